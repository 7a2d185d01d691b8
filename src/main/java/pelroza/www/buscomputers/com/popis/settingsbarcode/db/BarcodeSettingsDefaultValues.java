/*
 * Builds the built-in scanner broadcast settings used to seed or reset the BarcodeSettings table.
 * Each call returns a new list of five new entities with fixed ids 1 to 5. Two of them, ids 1 and
 * 5, start with active set to 1.
 */
package pelroza.www.buscomputers.com.popis.settingsbarcode.db;

import pelroza.www.buscomputers.com.popis.settingsbarcode.db.entity.BarcodeSettings;

import java.util.ArrayList;
import java.util.List;

public class BarcodeSettingsDefaultValues {

    public static List<BarcodeSettings> defaulValue(){

        List<BarcodeSettings> values =new ArrayList<>();

        BarcodeSettings barcodeSettings = new BarcodeSettings();
        barcodeSettings.setName("Honeywell");
        barcodeSettings.setActionName("com.datalogic.decodewedge.decode_action");
        barcodeSettings.setCategory("com.datalogic.decodewedge.decode_category");
        barcodeSettings.setDataKey("com.datalogic.decode.intentwedge.barcode_string");
        barcodeSettings.setActive(1);
        // Fixed ids let the updateList fallback in AsyncSettingsBarcode overwrite these same rows
        // instead of adding new ones.
        barcodeSettings.setId(1L);
        values.add(barcodeSettings);



        BarcodeSettings barcodeSettings1 = new BarcodeSettings();
        barcodeSettings1.setName("Zebra");
        // This entry and the next two set no category, so category keeps whatever value
        // BarcodeSettings starts with.
        barcodeSettings1.setActionName("bc");
        barcodeSettings1.setDataKey("com.symbol.datawedge.data_string");
        barcodeSettings1.setActive(0);
        barcodeSettings1.setId(2L);
        values.add(barcodeSettings1);


        BarcodeSettings barcodeSettings2 = new BarcodeSettings();
        barcodeSettings2.setName("Clipboard ");
        // The same text, trailing space included, fills name, action name and data key.
        barcodeSettings2.setActionName("Clipboard ");
        barcodeSettings2.setDataKey("Clipboard ");
        barcodeSettings2.setActive(0);
        barcodeSettings2.setId(3L);
        values.add(barcodeSettings2);

        BarcodeSettings barcodeSettings3 = new BarcodeSettings();
        barcodeSettings3.setName("M3");
        barcodeSettings3.setActionName("com.android.server.scannerservice.broadcast");
        barcodeSettings3.setDataKey("m3scannerdata");
        barcodeSettings3.setActive(0);
        barcodeSettings3.setId(4L);
        values.add(barcodeSettings3);

        BarcodeSettings barcodeSettings4 = new BarcodeSettings();
        barcodeSettings4.setName("X5");
        barcodeSettings4.setActionName("com.datalogic.decodewedge.decode_action");
        barcodeSettings4.setCategory("com.datalogic.decodewedge.decode_category");
        barcodeSettings4.setDataKey("com.datalogic.decode.intentwedge.barcode_string");
        // Uses the same action, category and data key as the first entry, and is also active, so
        // two rows carry active 1.
        barcodeSettings4.setActive(1);
        barcodeSettings4.setId(5L);
        values.add(barcodeSettings4);

        return values;

    }


}
