/*
 * Builds the configured barcode receiver from shared preferences. createBasedOnPreferences reads
 * the stored type index, and create maps the enum value to a receiver. The intent variant pulls
 * its action, extra key and category from further preference keys.
 */
package pelroza.www.buscomputers.com.popis.barcode.factory;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;

import pelroza.www.buscomputers.com.popis.barcode.BarcodeReceiver;
import pelroza.www.buscomputers.com.popis.barcode.BarcodeReceiverType;
import pelroza.www.buscomputers.com.popis.barcode.ClipboardBarcodeReceiver;
import pelroza.www.buscomputers.com.popis.barcode.IntentBarcodeReceiver;

public class BarcodeReceiverFactory {
    private Context applicationContext;
    private android.content.ClipboardManager clipboardManager;
    private SharedPreferences preferences;
    
    public BarcodeReceiverFactory(Context applicationContext,
                                  android.content.ClipboardManager clipboardManager,
                                  SharedPreferences preferences) {
        this.applicationContext = applicationContext;
        this.clipboardManager = clipboardManager;
        this.preferences = preferences;
    }

    public BarcodeReceiver create(BarcodeReceiverType type) {
        // Both enum constants are handled here; the trailing null is returned only for a constant
        // not listed in this switch.
        switch (type) {
            case INTENT:
                return createIntentBarcodeReceiver();
            case CLIPBOARD:
                return createClipboardBarcodeReceiver();
        }

        return null;
    }

    public BarcodeReceiver createBasedOnPreferences() {
        String receiverTypeAsString = preferences.getString("receiverType", "0");
        // The preference holds the enum ordinal as text: "0" (the default) yields INTENT and "1"
        // yields CLIPBOARD. Non-numeric text throws NumberFormatException, and an index outside
        // the enum throws ArrayIndexOutOfBoundsException.
        int receiverTypeIndex = Integer.parseInt(receiverTypeAsString);
        return create(BarcodeReceiverType.values()[receiverTypeIndex]);
    }

    private IntentBarcodeReceiver createIntentBarcodeReceiver() {
        // Missing keys default to empty strings, which are passed on to the receiver as they are.
        String barcodeAction   = preferences.getString("barcodeAction",    "");
        String barcodeKey      = preferences.getString("barcodeKey", "");
        String barcodeCategory = preferences.getString("barcodeCategory", "");
        return new IntentBarcodeReceiver(applicationContext, barcodeAction, barcodeKey, barcodeCategory);
    }

    private ClipboardBarcodeReceiver createClipboardBarcodeReceiver() {
        return new ClipboardBarcodeReceiver(clipboardManager);
    }
}
