/*
 * Requests a price for two integer arguments on a background thread and delivers it to the
 * listener on the main thread. wantsCenovnik chooses between two request paths, and the chosen
 * result waits in a field until onPostExecute hands it over.
 */
package pelroza.www.buscomputers.com.popis.async;

import android.content.Context;
import android.os.AsyncTask;

import pelroza.www.buscomputers.com.popis.Database.dto.CenovnikDTO;
import pelroza.www.buscomputers.com.popis.Reqest;
import pelroza.www.buscomputers.com.popis.i.AsyncTaskCompleteListener;
import pelroza.www.buscomputers.com.popis.jsonparser.JsonParserGet;
import pelroza.www.buscomputers.com.popis.utils.MyObjectMapper;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Fetches a price and hands the callback either the raw response text or an error message.
 * A listener of CenovnikDTO gets the article's price-list row instead (null when it can't be read).
 */
public class SyncPrice extends AsyncTask<String, String, String> {

    private String result;
    private CenovnikDTO cenovnik;
    private Context context;
    private AsyncTaskCompleteListener cb;

    public SyncPrice(Context context, AsyncTaskCompleteListener cb) {
        this.context = context;
        this.cb = cb;
    }

    @Override
    protected String doInBackground(String... strings) {
        JsonParserGet jp = new JsonParserGet();
        if (wantsCenovnik()) {
            try {
                cenovnik = MyObjectMapper.getMapper().readValue(jp.getJSONFromUrl(Reqest.getCenovnik(Integer.parseInt(strings[0]), Integer.parseInt(strings[1])), "GET", ""), CenovnikDTO.class);
            } catch (IOException | NumberFormatException e) {
                e.printStackTrace();
            }
            return null;
        }
        result = jp.getJSONFromUrl(Reqest.getCena(Integer.parseInt(strings[0]),Integer.parseInt(strings[1])), "GET", "");

        try
        {
            // The parsed value is discarded; the parse only checks that the response is numeric,
            // so for example "12.50" is passed on as that same text.
            float price = Float.parseFloat(result);
        }
        catch (Exception e)
        {
            result="Ne mogu da dobijem cenu";
        }

        return null;

    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // wantsCenovnik is evaluated again here and gives the same answer as in doInBackground,
        // since cb never changes after construction.
        cb.onTaskComplete(wantsCenovnik() ? cenovnik : result);
    }

    private boolean wantsCenovnik() {
        // Only the first interface declared directly by the listener's own class is checked, so
        // that class must declare at least one; a raw or differently typed interface selects the
        // price-text path.
        Type listener = cb.getClass().getGenericInterfaces()[0];
        return listener instanceof ParameterizedType
                && ((ParameterizedType) listener).getActualTypeArguments()[0] == CenovnikDTO.class;
    }
}
