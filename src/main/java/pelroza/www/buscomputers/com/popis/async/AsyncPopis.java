/*
 * Loads inventories (Popis) from the local database, either all of them or only the unsent ones,
 * on a background thread. It then fills in each one's warehouse name with a MagacinDao lookup by
 * its sifra_magacina. The resulting list goes to the listener on the main thread.
 */
package pelroza.www.buscomputers.com.popis.async;

import android.content.Context;
import android.os.AsyncTask;

import pelroza.www.buscomputers.com.popis.Database.AppDatabase;
import pelroza.www.buscomputers.com.popis.Database.dao.MagacinDao;
import pelroza.www.buscomputers.com.popis.Database.dao.PopisDao;
import pelroza.www.buscomputers.com.popis.Database.entity.Popis;
import pelroza.www.buscomputers.com.popis.MainActivity;
import pelroza.www.buscomputers.com.popis.i.AsyncTaskCompleteListener;

import java.util.List;

public class AsyncPopis extends AsyncTask<String, String, String> {
    private Context context;
    private AsyncTaskCompleteListener<List<Popis>> cb;
    private PopisDao popisDao;
    private MagacinDao magacinDao;
    private List<Popis> list;

    public AsyncPopis(Context context, AsyncTaskCompleteListener<List<Popis>> cb)
    {
        this.context = context;
        this.cb = cb;
    }
    @Override
    protected String doInBackground(String... strings) {
        popisDao = AppDatabase.getInstance(context).popisDao();
        magacinDao = AppDatabase.getInstance(context).magacinDao();

        // GET_ALL loads every inventory and GET_UNSENT only the unsent ones.
        if(strings[0].equals(MainActivity.GET_ALL))
            list = popisDao.getAll();
        else if (strings[0].equals(MainActivity.GET_UNSENT))
            list = popisDao.findAllUnsent();

        // Runs one name query per inventory, so 20 inventories cost 20 extra lookups. Each name is
        // stored on its entity through setMagacin.
        for(int i = 0; list.size() > i; i++)
        {
            list.get(i).setMagacin(magacinDao.getName(list.get(i).getSifra_magacina()));
        }
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        cb.onTaskComplete(list);
    }
}
