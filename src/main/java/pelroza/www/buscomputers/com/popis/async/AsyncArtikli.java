/*
 * Looks up articles in the local database on a background thread, using a scanned code or typed
 * text, and may also read a quantity out of the code. doInBackground returns that quantity as a
 * string and leaves the matches in list. onPostExecute then passes the quantity, and after it the
 * matches, to the listener on the main thread.
 */
package pelroza.www.buscomputers.com.popis.async;

import android.content.Context;
import android.os.AsyncTask;

import pelroza.www.buscomputers.com.popis.Database.AppDatabase;
import pelroza.www.buscomputers.com.popis.Database.dao.ArtikliDao;
import pelroza.www.buscomputers.com.popis.Database.entity.Artikli;
import pelroza.www.buscomputers.com.popis.MainActivity;
import pelroza.www.buscomputers.com.popis.i.AsyncTaskCompleteListener;

import java.util.ArrayList;
import java.util.List;

public class AsyncArtikli extends AsyncTask<String, String, String> {

    private Context context;
    private AsyncTaskCompleteListener<List<Artikli>> cb;
    private ArtikliDao artikliDao;
    /**
     * Starts empty, so a mode matching neither branch delivers an empty list rather than null.
     */
    private List<Artikli> list = new ArrayList<>();
    public AsyncArtikli(Context context, AsyncTaskCompleteListener<List<Artikli>> cb)
    {
        this.context = context;
        this.cb = cb;
    }

    @Override
    protected String doInBackground(String... strings) {
        // Returned as is unless a 27- or 28-prefixed code matches an article.
        String quantity = "-100";
        artikliDao = AppDatabase.getInstance(context).artikliDao();

        // strings[0] picks the mode and strings[1] holds the scanned or typed text.
        if(strings[0].equals(MainActivity.GET_BYBARCODE)){
            // Codes starting with 27 or 28 hold an article code and a quantity. For
            // "2812345001503": code "12345" (chars 2–6), then "2812345" (chars 0–6), quantity
            // "00150" (chars 7–11). Shorter codes are looked up like any other.
            if((strings[1].startsWith("27") || strings[1].startsWith("28")) && strings[1].length() >= 12){
                //parsing barcode
                list = artikliDao.getArtikalByKodInfo(strings[1].substring(2, 7));
                if(list.isEmpty())
                    list = artikliDao.getArtikalByKodInfo(strings[1].substring(0, 7));
                if(!list.isEmpty())
                    quantity = strings[1].substring(7, 12);
            }
            else {
                // A plain code is tried as an article code first, then as a barcode.
                list = artikliDao.getArtikalByKod(strings[1]);
                if (list.isEmpty()) {
                    list = artikliDao.getArtikalByBarkod(strings[1]);
                }

            }
        }
        else if (strings[0].equals(MainActivity.GET_BY_TYPING)) {

            // Typed text goes through the same prefix parsing, but falls back to the searches
            // below when it finds nothing.
            if((strings[1].startsWith("27") || strings[1].startsWith("28")) && strings[1].length() >= 12){
                //parsing barcode
                list = artikliDao.getArtikalByKodInfo(strings[1].substring(2, 7));
                if(list.isEmpty())
                    list = artikliDao.getArtikalByKodInfo(strings[1].substring(0, 7));
                if(!list.isEmpty())
                    quantity = strings[1].substring(7, 12);
            }

            // Each fallback runs only if every earlier search came back empty: prefix parse, then
            // code LIKE, then name.
            if (list.isEmpty())
                list = artikliDao.getArtikalKodLike(strings[1]);

            if (list.isEmpty()) {
                list = artikliDao.getArtikalByName(strings[1]);
            }
        }
        return quantity;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // The quantity goes first, so the listener has it when the matching articles arrive.
        cb.onQuantityExist(s);
        cb.onTaskComplete(list);
    }
}
