/*
 * Turns text copied to the system clipboard into barcode events. The constructor attaches a
 * clip-change listener, which reads the first clip item's text, dispatches it if it is non-empty
 * and then empties the clipboard.
 */
package pelroza.www.buscomputers.com.popis.barcode;

import android.content.ClipData;
import android.content.ClipboardManager;

public class ClipboardBarcodeReceiver extends BarcodeReceiver {

    private ClipboardManager clipboardManager;
    private ClipboardManager.OnPrimaryClipChangedListener clipboardChangedListener =
            () -> {
                // A clip without text (an image or a URI), or none at all, is no barcode.
                ClipData clip = clipboardManager.getPrimaryClip();
                CharSequence text = clip == null ? null : clip.getItemAt(0).getText();
                String barcode = text == null ? "" : text.toString();
                if (!barcode.equals("")) {
                    dispatchBarcode(barcode);
                    // Clearing the clipboard lets the same code count as a fresh change when it is
                    // copied again. The empty clip this produces fires the listener once more and
                    // is dropped by the empty check above.
                    ClipData clipData = ClipData.newPlainText("", "");
                    clipboardManager.setPrimaryClip(clipData);
                }
            };

    public ClipboardBarcodeReceiver(ClipboardManager clipboardManager) {
        this.clipboardManager = clipboardManager;
        clipboardManager.addPrimaryClipChangedListener(clipboardChangedListener);
    }

    @Override
    public void unRegisterListener(Listener listener) {
        super.unRegisterListener(listener);
        // Detaches from the clipboard manager as a whole, so after any unregister no further clips
        // reach the remaining listeners.
        clipboardManager.removePrimaryClipChangedListener(clipboardChangedListener);
    }


    @Override
    public BarcodeReceiverType getType() {
        return BarcodeReceiverType.CLIPBOARD;
    }
}
