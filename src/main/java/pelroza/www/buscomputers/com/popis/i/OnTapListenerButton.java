/*
 * Callback for a button tap that passes the tapped item's ID.
 */
package pelroza.www.buscomputers.com.popis.i;

public interface OnTapListenerButton {
    void onTapButton(int ID);
}
