/*
 * Asks the server to update the header identified by an id and reports whether the server answered
 * exactly "OK". A non-cancellable progress dialog is shown first. doInBackground calls the address
 * from Reqest.updateZG(id) through JsonParser2 with an empty body. onPostExecute closes the dialog
 * and hands the code from the result field to the callback.
 */
package pelroza.www.buscomputers.com.popis.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import pelroza.www.buscomputers.com.popis.Database.dto.TrebovanjeDTO;
import pelroza.www.buscomputers.com.popis.Database.entity.PopisStavke;
import pelroza.www.buscomputers.com.popis.Reqest;
import pelroza.www.buscomputers.com.popis.i.AsyncTaskCompleteListenerInsert;
import pelroza.www.buscomputers.com.popis.jsonparser.JsonParser2;
import pelroza.www.buscomputers.com.popis.utils.MyObjectMapper;

public class AsyncUpdateZG extends AsyncTask<String,String, String> {

    private ProgressDialog dialog = null;
    private Context context;
    private AsyncTaskCompleteListenerInsert<String> cb;
    private PopisStavke popisStavke;
    private int id;
    /**
     * 1 when the reply is "OK", and -1 for any other non-empty reply or any exception. An empty
     * reply leaves the default 0.
     */
    private int result;
    private TrebovanjeDTO dto;
    TrebovanjeDTO receivedHeader;

    /**
     * The Integer id is unboxed into the int field, so a null id throws NullPointerException here.
     */
    public AsyncUpdateZG(Context context, Integer id, AsyncTaskCompleteListenerInsert<String> cb) {
        this.context = context;
        this.cb = cb;
        this.id = id;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog = ProgressDialog.show(context, "Slanje..", "Molim vas sačekajte zaglavlje se salje...", true, false);
    }
    @Override
    protected String doInBackground(String... args) {
        JsonParser2 jparser = new JsonParser2();
        ObjectMapper mapper = MyObjectMapper.getMapper();
        mapper.configure(JsonParser.Feature.AUTO_CLOSE_SOURCE, true);
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            // All request data is in the address built from id, and the body is empty.
            String json = jparser.getJSONFromUrl(Reqest.updateZG(id), "","");
                if (!json.equals("")){
                    if (json.equals("OK")){
                        result = 1;

                    }else result = -1;
                }

        }catch (Exception e){
            e.printStackTrace();
            result=-1;
        }

        return String.valueOf(result);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        dialog.dismiss();
        // The callback receives this.result as a string, which is the same value as the result
        // parameter.
        cb.onInsertComplete(String.valueOf(this.result));
    }

}
