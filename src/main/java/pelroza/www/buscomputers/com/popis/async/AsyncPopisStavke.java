/*
 * Runs one inventory-entry operation on a background thread, picked by strings[0]: load, insert,
 * last added, last five, delete, preview or mark sent. Afterwards, if an entry is known, either
 * passed in or loaded by the mode, it computes the sum and last value for that entry's inventory
 * and article and loads the article. onPostExecute always calls the listener's four callbacks in a
 * fixed order, whatever the mode.
 */
package pelroza.www.buscomputers.com.popis.async;

import android.content.Context;
import android.os.AsyncTask;

import pelroza.www.buscomputers.com.popis.Database.AppDatabase;
import pelroza.www.buscomputers.com.popis.Database.dao.ArtikliDao;
import pelroza.www.buscomputers.com.popis.Database.dao.PopisStavkeDao;
import pelroza.www.buscomputers.com.popis.Database.entity.Artikli;
import pelroza.www.buscomputers.com.popis.Database.entity.PopisStavke;
import pelroza.www.buscomputers.com.popis.Database.entity.PopisStavkeSaArtiklima;
import pelroza.www.buscomputers.com.popis.MainActivity;
import pelroza.www.buscomputers.com.popis.i.AsyncTaskCompleteListener1;

import java.util.ArrayList;
import java.util.List;

public class AsyncPopisStavke extends AsyncTask<String, String, String> {
    private Context context;
    private AsyncTaskCompleteListener1<List<PopisStavke>> cb;
    private PopisStavkeDao popisStavkeDao;
    private List<PopisStavke> list;
    /**
     * Starts empty, so getPreview gets an empty list unless the mode loads one.
     */
    private List<PopisStavkeSaArtiklima> popisStavkeSaArtiklimas = new ArrayList<>();

    /**
     * In DELETE_ID mode this is the entry's own id, whose getIdPopisa then feeds getLast5Added.
     * Other modes pass it straight to their DAO call.
     */
    private int id;
    private PopisStavke popisStavke;
    /**
     * Holds the insert's returned row id. It stays null otherwise, so String.valueOf makes it the
     * text "null" for onTaskComplete.
     */
    private Long result;
    private ArtikliDao artikliDao;
    private double last;
    private double sum;
    /**
     * Starts as a new Artikli, so getLastAddedPopisStavka gets a non-null article even when no
     * entry is known.
     */
    private Artikli artical = new Artikli();

    public AsyncPopisStavke(Context context, int id, PopisStavke popisStavke, AsyncTaskCompleteListener1<List<PopisStavke>> cb)
    {

        this.context = context;
        this.cb = cb;
        this.id = id;
        this.popisStavke = popisStavke;

    }
    @Override
    protected String doInBackground(String... strings) {
        popisStavkeDao = AppDatabase.getInstance(context).popisStavkeDao();
        artikliDao = AppDatabase.getInstance(context).artikliDao();
        if(strings[0].equals(MainActivity.GET_UNSENT))
            list = popisStavkeDao.findAllUnsent(id);
        else if (strings[0].equals(MainActivity.GET_ALL))
            list = popisStavkeDao.findById(id);
        else if(strings[0].equals(MainActivity.INSERT))
        {
            // Inserts only an entry with a positive sifra_robe. Otherwise result stays null.
            if(this.popisStavke != null && this.popisStavke.getSifra_robe() > 0)
                result = popisStavkeDao.insert(this.popisStavke);
        }
        else if (strings[0].equals(MainActivity.GET_LAST_ADDED))
        {
            popisStavke = popisStavkeDao.getLastAdded(id);
        }
        else if(strings[0].equals(MainActivity.GET_LAST_5_ADDED))
        {
            popisStavkeSaArtiklimas = popisStavkeDao.getLast5Added(id);
        }
        else if(strings[0].equals(MainActivity.DELETE_ID))
        {
            // Reads the entry before deleting it, so its inventory id is still known for the
            // reload below.
            popisStavke = popisStavkeDao.findByIdS(id);
            popisStavkeDao.deleteByID(id);
            popisStavkeSaArtiklimas = popisStavkeDao.getLast5Added(popisStavke.getIdPopisa());
        }
        else if (strings[0].equals(MainActivity.GET_PREVIEW_PS))
        {
            popisStavkeSaArtiklimas = popisStavkeDao.findAllWithArticalAndId(id);
        }
        else if(strings[0].equals(MainActivity.UPDATE_SENT))
        {
            popisStavkeDao.UpdateSent(id);
        }
        // Runs whenever an entry is known: a passed-in entry, GET_LAST_ADDED, or DELETE_ID. After
        // a delete, the totals cover the rows left for that article.
        if(popisStavke != null)
        {
            sum = popisStavkeDao.findSumArtical(popisStavke.getIdPopisa(), popisStavke.getSifra_robe());
            last = popisStavkeDao.findArtical(popisStavke.getIdPopisa(), popisStavke.getSifra_robe());
            artical =  artikliDao.getArticalName(popisStavke.getSifra_robe());
        }
        return String.valueOf(result);
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);

        // list is set only by GET_UNSENT and GET_ALL and is null for every other mode. getPreview
        // is called last, after the other three callbacks.
        cb.onTaskComplete(list, s);

        cb.onTaskCompletePopis(last, sum);
        cb.getLastAddedPopisStavka(popisStavke, artical);
        cb.getPreview(popisStavkeSaArtiklimas);
    }
}
