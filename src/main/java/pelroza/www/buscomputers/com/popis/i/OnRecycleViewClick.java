package pelroza.www.buscomputers.com.popis.i;

import pelroza.www.buscomputers.com.popis.Database.entity.Popis;

/**
 * Click on a Popis row, passed along with its adapter position.
 */
public interface OnRecycleViewClick {
    void onItemClick(Popis popis, int position);
}
