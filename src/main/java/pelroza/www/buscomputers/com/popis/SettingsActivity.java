/*
 * Lets the user choose the active barcode setting. On create it loads every BarcodeSettings row in
 * the background, shows their names in a spinner and preselects an entry whose active value is 1.
 * Choosing an entry marks it active and sends it with CLEAR_ALL_AND_UPDATE. When that finishes,
 * its action name and data key are copied into MainActivity's static fields. barcodeSettings and
 * the spinner share indexes because both are built from the same result in the same order.
 */
package pelroza.www.buscomputers.com.popis;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import pelroza.www.buscomputers.com.popis.Database.entity.Settings;
import pelroza.www.buscomputers.com.popis.settingsbarcode.db.AppSettingsDatabase;
import pelroza.www.buscomputers.com.popis.settingsbarcode.db.AsyncSettingsBarcode;
import pelroza.www.buscomputers.com.popis.settingsbarcode.db.entity.BarcodeSettings;
import pelroza.www.buscomputers.com.popis.settingsbarcode.db.inter.AsyncTCL;

import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends AppCompatActivity  {
    Spinner spinner;
    /**
     * Starts empty and is replaced by the loaded list; the spinner has no adapter until then, so
     * no selection can index into the empty list.
     */
    List<BarcodeSettings> barcodeSettings=new ArrayList<>();
    ArrayAdapter<String> dataAdapter;
    Settings settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        spinner = (Spinner)findViewById(R.id.spinner1);
        getData(getApplicationContext());
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i maps straight into barcodeSettings because the adapter list was built
                // from the same result in order. Setting the adapter or the initial selection can
                // also fire this listener, which re-sends the already active entry.
                BarcodeSettings selectedSettings=barcodeSettings.get(i);
                selectedSettings.setActive(1);
                AsyncSettingsBarcode asb=new AsyncSettingsBarcode(getApplicationContext(), selectedSettings, null, new AsyncTCL<List<BarcodeSettings>>() {


                    @Override
                    public void onTaskComplete(List<BarcodeSettings> result) {
                        // The result list is not read; the values come from the captured
                        // selection.
                        MainActivity.setActionName(selectedSettings.getActionName());
                        MainActivity.setDataKey(selectedSettings.getDataKey());
                    }

                    @Override
                    public void onInsertComplete(Long inserted, Long[] insertedAll) {

                    }

                    @Override
                    public void onUpdateComplete(int update) {

                    }
                });
                asb.execute(AppSettingsDatabase.CLEAR_ALL_AND_UPDATE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }
    /**
     * The callback replaces barcodeSettings and the adapter together, which keeps their indexes
     * aligned for onItemSelected.
     */
    private void getData(final Context context) {
        AsyncSettingsBarcode asb=new AsyncSettingsBarcode(context, null, null, new AsyncTCL<List<BarcodeSettings>>() {


            @Override
            public void onTaskComplete(List<BarcodeSettings> result) {
                List<String> list = new ArrayList<String>();
                for (BarcodeSettings bs:result){
                    list.add(bs.getName());
                }
                barcodeSettings = result;
                // The adapter is rebuilt on each load with the context passed in, which onCreate
                // supplies as the application context.
                dataAdapter =new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, list);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(dataAdapter);
                // Scans from the last index down and calls setSelection on every match, so the
                // last call, at the lowest matching index, wins. Example: active values [0,1,0,1]
                // select index 3 then 1, ending on 1. If getActive yields null, the equals check
                // is false instead of throwing.
                for (int i = result.size() - 1; i >= 0; i--) {
                    if (Integer.valueOf(1).equals(result.get(i).getActive())) {
                        spinner.setSelection(i);
                    }
                }
            }

            @Override
            public void onInsertComplete(Long inserted, Long[] insertedAll) {

            }

            @Override
            public void onUpdateComplete(int update) {

            }
        });
        asb.execute(AppSettingsDatabase.GET_ALL);

    }

}
