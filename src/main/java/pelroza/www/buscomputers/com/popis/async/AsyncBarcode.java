/*
 * Loads the barcodes of one article from the local database on a background thread, then hands the
 * list to the listener on the main thread.
 */
package pelroza.www.buscomputers.com.popis.async;

import android.content.Context;
import android.os.AsyncTask;

import pelroza.www.buscomputers.com.popis.Database.AppDatabase;
import pelroza.www.buscomputers.com.popis.Database.dao.BarkodDao;
import pelroza.www.buscomputers.com.popis.Database.entity.Barkod;
import pelroza.www.buscomputers.com.popis.MainActivity;
import pelroza.www.buscomputers.com.popis.i.AsyncTaskCompleteListenerBarcode;

import java.util.List;

public class AsyncBarcode extends AsyncTask<String, String, String> {
    private Context context;
    private AsyncTaskCompleteListenerBarcode<List<Barkod>> cb;
    private BarkodDao barkodDao;
    /**
     * Stays null unless the mode is CHECH_ARTICAL, and in that case the listener receives null.
     */
    private List<Barkod> list;
    public AsyncBarcode(Context context, AsyncTaskCompleteListenerBarcode<List<Barkod>> cb)
    {
        this.context = context;
        this.cb = cb;
    }
    @Override
    protected String doInBackground(String... strings) {
        barkodDao = AppDatabase.getInstance(context).barkodDao();
        if(strings[0].equals(MainActivity.CHECH_ARTICAL)){
            // strings[1] must be an integer article id. Integer.valueOf throws
            // NumberFormatException on other text.
            list = barkodDao.getAllById(Integer.valueOf(strings[1]));
        }
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        cb.onTaskComplete(list);
    }
}
