package pelroza.www.buscomputers.com.popis.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.design.widget.Snackbar;

import pelroza.www.buscomputers.com.popis.Database.AppDatabase;
import pelroza.www.buscomputers.com.popis.Database.dao.BarkodDao;
import pelroza.www.buscomputers.com.popis.Database.entity.Barkod;
import pelroza.www.buscomputers.com.popis.MainActivity;
import pelroza.www.buscomputers.com.popis.Reqest;
import pelroza.www.buscomputers.com.popis.jsonparser.JsonParserGet;
import pelroza.www.buscomputers.com.popis.utils.MyObjectMapper;

import java.io.IOException;
import java.util.Arrays;

/**
 * Replaces the local barcode table with the server's list, then closes the progress dialog the
 * caller passed in.
 */
public class SyncBarkod extends AsyncTask<String, String, String> {

    private BarkodDao barkodDao;
    private Context context;
    private ProgressDialog progressDialog;

    public SyncBarkod(Context context, ProgressDialog progressDialog) {
        this.context = context;
        this.progressDialog=progressDialog;
    }

    @Override
    protected String doInBackground(String... strings) {
        barkodDao = AppDatabase.getInstance(context).barkodDao();

        JsonParserGet jp = new JsonParserGet();
        String result = jp.getJSONFromUrl(Reqest.getBarcode(), "GET", "");
        try {
            // The response is parsed before the table is cleared, so a response that fails to
            // parse leaves the stored barcodes in place.
            Barkod[] barkodi = MyObjectMapper.getMapper().readValue(result, Barkod[].class);
            barkodDao.deleteAll();
            barkodDao.insertAll(Arrays.asList(barkodi));
        } catch (IOException e) {
            e.printStackTrace();
            return "-1";
        }


        return null;

    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);

        // This runs on the main thread whether or not the sync worked; s is "-1" when the
        // barcodes could not be read.
        progressDialog.dismiss();

        // showing a snackbar
        Snackbar.make(MainActivity.getDrawerObject(), s == null ? "Sinhronizacija je zavrsena." : "Došlo je do greške sinhronizacija nije završena.", Snackbar.LENGTH_LONG)
                .setAction("Action", null).show();
    }
}
