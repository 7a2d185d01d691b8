/*
 * Receives barcodes sent as broadcast intents. The constructor registers a receiver for the
 * configured action, plus the category when one is given. For each matching broadcast, the extra
 * stored under dataKey is turned into a string and dispatched.
 */
package pelroza.www.buscomputers.com.popis.barcode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

public class IntentBarcodeReceiver extends BarcodeReceiver {
    private Context applicationContext;
    private String dataKey;
    private String category;

    public IntentBarcodeReceiver(Context applicationContext,
                                 String actionName,
                                 String dataKey,
                                 String category) {
        this.applicationContext = applicationContext;
        this.dataKey  = dataKey;
        this.category = category;

        IntentFilter intentFilter = new IntentFilter(actionName);
        if (category != null) {
            intentFilter.addCategory(category);
        }
        // receiver is an instance field, and its initializer runs before this constructor body, so
        // it is non-null here even though it is declared further down.
        applicationContext.registerReceiver(receiver, intentFilter);
    }
    /**
     * Takes effect on the next broadcast, because onReceive reads the field each time, so no
     * re-registration is needed.
     */
    public void setDataKey(String dataKey) { this.dataKey = dataKey;}
    public void setActionName(String actionName) {
        // Changing the action means swapping the filter, so the receiver is unregistered and then
        // registered again with the stored category.
        applicationContext.unregisterReceiver(receiver);
        IntentFilter intentFilter = new IntentFilter(actionName);
        intentFilter.addCategory(category);
        applicationContext.registerReceiver(receiver, intentFilter);
    }

    @Override
    public BarcodeReceiverType getType() {
        return BarcodeReceiverType.INTENT;
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            Object dataObject = null;

            if(extras != null) {
                // The extra may be of any type and its toString form becomes the barcode. Missing
                // extras or a missing key dispatch nothing.
                dataObject = extras.get(dataKey);
            }

            if(dataObject != null) {
                dispatchBarcode(dataObject.toString());
            }
        }
    };
}
