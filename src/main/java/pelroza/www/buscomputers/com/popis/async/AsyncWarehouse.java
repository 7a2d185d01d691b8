/*
 * Loads every warehouse row from the local database on a background thread and hands the list to
 * the listener on the main thread. The list is kept in a field between the two steps, because
 * doInBackground only returns null.
 */
package pelroza.www.buscomputers.com.popis.async;

import android.content.Context;
import android.os.AsyncTask;

import pelroza.www.buscomputers.com.popis.Database.AppDatabase;
import pelroza.www.buscomputers.com.popis.Database.dao.MagacinDao;
import pelroza.www.buscomputers.com.popis.Database.entity.Magacin;
import pelroza.www.buscomputers.com.popis.i.AsyncTaskCompleteListenerBarcode;

import java.util.List;

public class AsyncWarehouse extends AsyncTask<String, String, String> {
    private MagacinDao magacinDao;
    private List<Magacin> list;
    private Context context;
    private AsyncTaskCompleteListenerBarcode<List<Magacin>> cb;
    public AsyncWarehouse(Context context,AsyncTaskCompleteListenerBarcode<List<Magacin>> cb){
        this.context = context;
        this.cb = cb;
    }
    @Override
    protected String doInBackground(String... strings) {
        magacinDao = AppDatabase.getInstance(context).magacinDao();
        list = magacinDao.getAll();
        return null;
    }
    @Override
    protected void onPostExecute(String s){
        super.onPostExecute(s);

        // The listener gets the DAO's list as it is. This class adds no handling for an empty or
        // null list.
        cb.onTaskComplete(list);
    }
}
