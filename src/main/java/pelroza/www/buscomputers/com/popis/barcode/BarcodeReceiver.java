/*
 * Keeps an ordered list of listeners and hands each incoming barcode string to those that say they
 * are expecting one. Subclasses decide where the data comes from and call dispatchBarcode when it
 * arrives.
 */
package pelroza.www.buscomputers.com.popis.barcode;

import java.util.ArrayList;
import java.util.List;

public abstract class BarcodeReceiver {

    private List<Listener> registeredListeners = new ArrayList<>();

    public void registerListener(Listener listener) {
        // Registering one listener is deduplicated by equals, but registerListeners below adds a
        // whole list without this check.
        if (!registeredListeners.contains(listener)) {
            registeredListeners.add(listener);
        }
    }

    public void unRegisterListener(Listener listener) {
        registeredListeners.remove(listener);
    }

    public void registerListeners(List<Listener> registeredListeners) {
        this.registeredListeners.addAll(registeredListeners);
    }

    public List<Listener> getRegisteredListeners(){
        // Returns the backing list itself, so edits made through it change which listeners receive
        // barcodes.
        return registeredListeners;
    }

    public abstract BarcodeReceiverType getType();

    void dispatchBarcode(String data) {
        for (Listener listener : registeredListeners) {
            if (listener != null && listener.isExpectingBarcode()) {
                listener.onBarcode(data);
            }
        }
    }

    public interface Listener {
        boolean isExpectingBarcode();
        void onBarcode(String data);
    }
}
