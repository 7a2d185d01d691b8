/*
 * Checks whether an HTTP server at a host and an optional port answers a plain GET with status
 * 200. The check runs off the main thread and the result goes to the listener as a Boolean.
 */
package pelroza.www.buscomputers.com.popis.async;

import android.os.AsyncTask;

import pelroza.www.buscomputers.com.popis.i.AsyncTaskCompleteListener;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class AsyncCheck extends AsyncTask<String, String, String>{

    private AsyncTaskCompleteListener<Boolean> cb;

    public AsyncCheck( AsyncTaskCompleteListener<Boolean> cb)
    {
        this.cb = cb;
    }
    /**
     * Stays false on any IOException or any status other than 200.
     */
    boolean isReachable = false;

    @Override
    protected String doInBackground(String... strings) {
        String urlString ="";
        if(strings[1].isEmpty())
            urlString = "http://" + strings[0];
        else
            urlString = "http://" + strings[0] + ":" + strings[1];
        try {
            URL url = new URL(urlString);
            HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
            urlc.setRequestProperty("User-Agent", "Android Application");
            urlc.setRequestProperty("Connection", "close");
            // Only the connect step has an 8-second limit, because no read timeout is set.
            urlc.setConnectTimeout(8000);
            urlc.connect();
            // Only 200 counts as reachable, so redirects and error codes give false.
            isReachable = urlc.getResponseCode() == HttpURLConnection.HTTP_OK;
            urlc.disconnect();
        } catch (IOException e) {
        }
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        cb.onTaskComplete(isReachable);
    }
}
