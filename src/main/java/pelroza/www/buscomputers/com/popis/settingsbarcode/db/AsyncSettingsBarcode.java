/*
 * Runs one barcode-settings database command off the main thread and reports the outcome to an
 * AsyncTCL listener. The caller gives the constructor the entity or list the command needs, and
 * passes one AppSettingsDatabase key as the first execute argument. doInBackground tests that key
 * against each command and stores results in fields. onPostExecute then hands all of those fields
 * to the listener on the main thread.
 */
package pelroza.www.buscomputers.com.popis.settingsbarcode.db;

import android.content.Context;
import android.os.AsyncTask;

import pelroza.www.buscomputers.com.popis.settingsbarcode.db.dao.BarcodeSettingsDao;
import pelroza.www.buscomputers.com.popis.settingsbarcode.db.entity.BarcodeSettings;
import pelroza.www.buscomputers.com.popis.settingsbarcode.db.inter.AsyncTCL;

import java.util.List;

public class AsyncSettingsBarcode extends AsyncTask<String, String, String> {

    private Context context;
    private AsyncTCL<List<BarcodeSettings>> asyncTCL;
    private BarcodeSettingsDao barcodeSettingsDao;
    private BarcodeSettings barcodeSettings;
    private int update;
    private Long[] insertAll;
    private Long insert;
    private List<BarcodeSettings> barcodeSettingsList;
    private List<BarcodeSettings> bcUpdateSettingsList;

    /**
     * barcodeSettings is read by INSERT, UPDATE, DELETE, GET_ONE and CLEAR_ALL_AND_UPDATE, and
     * bcUpdateSettingsList only by UPDATE_ALL.
     */
    public AsyncSettingsBarcode(Context context,BarcodeSettings barcodeSettings, List<BarcodeSettings> bcUpdateSettingsList, AsyncTCL<List<BarcodeSettings>> asyncTCL){
        this.context = context;
        this.asyncTCL = asyncTCL;
        this.barcodeSettings = barcodeSettings;
        this.bcUpdateSettingsList = bcUpdateSettingsList;
    }

    @Override
    protected String doInBackground(String... strings) {
        // strings[0] must be present and non-null. Each equals test below is separate, so only the
        // branch whose key matches does any work.
        barcodeSettingsDao = AppSettingsDatabase.getInstance(context).barcodeSettingsDao();
        try {
            if (strings[0].equals(AppSettingsDatabase.INSERT_DEFAULT)) {
                // The defaults are inserted only while the table is empty. If getAll or the insert
                // throws, the catch rewrites the five default rows by id instead.
                if (barcodeSettingsDao.getAll().isEmpty())
                    insertAll = barcodeSettingsDao.insertList(BarcodeSettingsDefaultValues.defaulValue());
            }
        } catch (Exception ex){
            barcodeSettingsDao.updateList(BarcodeSettingsDefaultValues.defaulValue());
        }

        if (strings[0].equals(AppSettingsDatabase.INSERT))
            insert = barcodeSettingsDao.insertOne(barcodeSettings);

        if (strings[0].equals(AppSettingsDatabase.UPDATE))
            update = barcodeSettingsDao.updateOne(barcodeSettings);

        if (strings[0].equals(AppSettingsDatabase.UPDATE_ALL))
            update = barcodeSettingsDao.updateList(bcUpdateSettingsList);

        if (strings[0].equals(AppSettingsDatabase.DELETE))
            barcodeSettingsDao.deleteOne(barcodeSettings);

        if (strings[0].equals(AppSettingsDatabase.DELETE_ALL))
            barcodeSettingsDao.deleteAll();

        if (strings[0].equals(AppSettingsDatabase.GET_ALL))
            barcodeSettingsList = barcodeSettingsDao.getAll();

        if (strings[0].equals(AppSettingsDatabase.GET_ONE))
            barcodeSettingsList = barcodeSettingsDao.getOne(barcodeSettings.getId());

        // Passes 1 as the active flag, the same value the default entries use for enabled
        // scanners.
        if (strings[0].equals(AppSettingsDatabase.GET_ACTIVE))
            barcodeSettingsList = barcodeSettingsDao.getActive(1);

        if (strings[0].equals(AppSettingsDatabase.CLEAR_ALL_AND_UPDATE)){
            // The reset runs first so that it does not overwrite updateOne's write to the passed
            // row.
            barcodeSettingsDao.setActiveToZero();
            update = barcodeSettingsDao.updateOne(barcodeSettings);
        }


        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // All three callbacks fire for every command, and fields the command did not set arrive as
        // null, or 0 for update. For example, GET_ALL delivers the list, then null and null, then
        // 0.
        asyncTCL.onTaskComplete(barcodeSettingsList);
        asyncTCL.onInsertComplete(insert, insertAll);
        asyncTCL.onUpdateComplete(update);
    }
}
