/*
 * Names the two barcode sources. The factory picks one by the ordinal stored in preferences, so
 * INTENT must stay 0 and CLIPBOARD 1.
 */
package pelroza.www.buscomputers.com.popis.barcode;

public enum BarcodeReceiverType {
    INTENT,
    CLIPBOARD;

    @Override
    public String toString() {
        switch (this) {
            case INTENT:
                return "Intent";
            case CLIPBOARD:
                return "Clipboard";
        }
        return "";
    }
}
