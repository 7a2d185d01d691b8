/*
 * Sends one KontrolniPopisDTO to the server as JSON in the background while a progress dialog
 * blocks the screen, then reports a text result code to the listener. The dialog is opened in
 * onPreExecute and closed in onPostExecute, so context must be able to show a dialog when execute
 * is called. Code 1 means a non-empty reply was parsed, -1 means serializing or parsing threw an
 * IOException, -5 means no dto was given, and 0 means the reply was empty.
 */
package pelroza.www.buscomputers.com.popis.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;

import pelroza.www.buscomputers.com.popis.Database.dto.KontrolniPopisDTO;
import pelroza.www.buscomputers.com.popis.Database.entity.PopisStavke;
import pelroza.www.buscomputers.com.popis.Reqest;
import pelroza.www.buscomputers.com.popis.i.AsyncTaskCompleteListenerInsert;
import pelroza.www.buscomputers.com.popis.jsonparser.JsonParser2;
import pelroza.www.buscomputers.com.popis.utils.MyObjectMapper;

import java.io.IOException;

public class AsyncKontrolniPopisInsert extends AsyncTask<String, String, String> {

    private AsyncTaskCompleteListenerInsert<KontrolniPopisDTO> cb;
    private Context context;
    private ProgressDialog dialog = null;
    private PopisStavke popisStavke;
    private int id;
    private int result;
    private KontrolniPopisDTO dto;
    KontrolniPopisDTO receivedItem;

    public AsyncKontrolniPopisInsert(Context context, KontrolniPopisDTO dto, AsyncTaskCompleteListenerInsert<KontrolniPopisDTO> cb) {
        this.context = context;
        this.cb = cb;
        this.dto = dto;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Indeterminate and not cancelable, so the user waits until onPostExecute dismisses it.
        this.dialog =  ProgressDialog.show(context, "Slanje..", "Molim vas sačekajte popisana stavka se salje", true, false);
    }

    @Override
    protected String doInBackground(String... params) {

        // The request JSON is written by a fresh ObjectMapper, while the reply is read with the
        // mapper from MyObjectMapper.
        ObjectWriter ow = new ObjectMapper().writer().withDefaultPrettyPrinter();
        JsonParser2 jsonParser = new JsonParser2();
        ObjectMapper mapper = MyObjectMapper.getMapper();
        // These calls change the mapper returned by getMapper. Unknown reply fields are then
        // skipped instead of failing the parse.
        mapper.configure(JsonParser.Feature.AUTO_CLOSE_SOURCE, true);
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        if(dto != null){
            try {
                String json = ow.writeValueAsString(dto);
                String responseBody = jsonParser.getJSONFromUrl(Reqest.insertKontrolniItems(),json,"");
                // An empty reply skips parsing and leaves result at its default of 0.
                if (!responseBody.equals("")){
                    // receivedItem keeps the parsed reply, but only the code goes to the listener.
                    receivedItem = mapper.readValue(responseBody, KontrolniPopisDTO.class);
                    result = 1;
                }
            } catch (JsonProcessingException e) {
                e.printStackTrace();
                result = -1;
            } catch (IOException e) {
                e.printStackTrace();
                result = -1;
            }
        }else {
            result = -5;
        }



        // The code goes back as text, for example "-5" when dto was null.
        return String.valueOf(result);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        this.dialog.dismiss();
        // The listener receives the text code from doInBackground.
        cb.onInsertComplete(result);
    }
}
