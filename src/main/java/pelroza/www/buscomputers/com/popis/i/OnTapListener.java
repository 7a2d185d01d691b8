/*
 * Tap callback that passes either an ID or an item's adapter position.
 */
package pelroza.www.buscomputers.com.popis.i;

public interface OnTapListener {
    void onTapView(int ID);
    void onTapName(int itemAdapterPosition);

}
