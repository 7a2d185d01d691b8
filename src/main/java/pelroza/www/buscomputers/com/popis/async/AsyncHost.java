/*
 * Reads the stored Host record through HostDao.getHost on a background thread, then passes it to
 * the listener on the main thread.
 */
package pelroza.www.buscomputers.com.popis.async;

import android.content.Context;
import android.os.AsyncTask;

import pelroza.www.buscomputers.com.popis.Database.AppDatabase;
import pelroza.www.buscomputers.com.popis.Database.dao.HostDao;
import pelroza.www.buscomputers.com.popis.Database.entity.Host;
import pelroza.www.buscomputers.com.popis.i.AsyncTaskCompleteListener;

public class AsyncHost extends AsyncTask<String, String, String> {
    private Context context;
    private AsyncTaskCompleteListener<Host> cb;
    private HostDao hostDao;
    private Host host;
    public AsyncHost(Context context, AsyncTaskCompleteListener<Host> cb)
    {
        this.context = context;
        this.cb = cb;
    }
    @Override
    protected String doInBackground(String... strings) {
        hostDao = AppDatabase.getInstance(context).hostDao();
        // No arguments are read, so any execute arguments are ignored.
        host = hostDao.getHost();
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        cb.onTaskComplete(host);
    }
}
