package pelroza.www.buscomputers.com.popis.async;

import android.content.Context;
import android.os.AsyncTask;

import pelroza.www.buscomputers.com.popis.Reqest;
import pelroza.www.buscomputers.com.popis.i.AsyncTaskCompleteListener;
import pelroza.www.buscomputers.com.popis.jsonparser.JsonParserGet;

/**
 * Fetches a price and hands the callback either the raw response text or an error message.
 */
public class SyncPrice extends AsyncTask<String, String, String> {

    private String result;
    private Context context;
    private AsyncTaskCompleteListener<String> cb;

    public SyncPrice(Context context, AsyncTaskCompleteListener<String> cb) {
        this.context = context;
        this.cb = cb;
    }

    @Override
    protected String doInBackground(String... strings) {
        JsonParserGet jp = new JsonParserGet();
        // strings[0] and strings[1] must be integer text. A bad value throws here, outside the
        // try.
        result = jp.getJSONFromUrl(Reqest.getCena(Integer.parseInt(strings[0]),Integer.parseInt(strings[1])), "GET", "");

        try
        {
            // The parse only checks that the text is a number. The callback still gets the
            // original string.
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
        cb.onTaskComplete(result);
    }
}
