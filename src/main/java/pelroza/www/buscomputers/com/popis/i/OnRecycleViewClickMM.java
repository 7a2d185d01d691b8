/*
 * Click callback for a list row bound to a MainMenu entry, with its position.
 */
package pelroza.www.buscomputers.com.popis.i;

import pelroza.www.buscomputers.com.popis.Database.entity.MainMenu;

public interface OnRecycleViewClickMM {
    void onItemClick(MainMenu mainMenu, int position);
}
