package pelroza.www.buscomputers.com.popis.i;

import pelroza.www.buscomputers.com.popis.Database.dto.KontrolniPopisZGDTO;
import pelroza.www.buscomputers.com.popis.Database.entity.Popis;

/**
 * Click on a Popis row, passed along with its adapter position.
 */
public interface OnRecycleViewClick {
    void onItemClick(Popis popis, int position);

    /**
     * Click on a control inventory header row. Default does nothing, so listeners that show only
     * Popis rows need not implement it.
     */
    default void onItemClick(KontrolniPopisZGDTO item, int position) {
    }
}
