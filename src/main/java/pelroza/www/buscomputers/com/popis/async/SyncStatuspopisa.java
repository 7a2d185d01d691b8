/*
 * Fetches a status for one integer argument on a background thread and passes it to a String
 * listener on the main thread, through the result field set in doInBackground.
 */
package pelroza.www.buscomputers.com.popis.async;

import android.content.Context;
import android.os.AsyncTask;

import pelroza.www.buscomputers.com.popis.Reqest;
import pelroza.www.buscomputers.com.popis.i.AsyncTaskCompleteListener;
import pelroza.www.buscomputers.com.popis.jsonparser.JsonParserGet;

public class SyncStatuspopisa extends AsyncTask<String, String, String> {

    private String result;
    private Context context;
    private AsyncTaskCompleteListener<String> cb;

    public SyncStatuspopisa(Context context, AsyncTaskCompleteListener<String> cb) {
        this.context = context;
        this.cb = cb;
    }

    @Override
    protected String doInBackground(String... strings) {
        JsonParserGet jp = new JsonParserGet();
        result = jp.getJSONFromUrl(Reqest.getStatus(Integer.parseInt(strings[0])), "GET", "");
        try
        {
            // Only checks that the response is a whole number; for example "3" passes through as
            // text, while "3.0", an empty or a null response becomes the error message.
            int status = Integer.parseInt(result);
        }
        catch (Exception e)
        {
            result="Ne mogu da dobijem status";
        }
        return null;

    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        cb.onTaskComplete(result);
    }
}
