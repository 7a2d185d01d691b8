/*
 * Sends a list of OptZaliheDto items to the server as one JSON array in the background, with a
 * non-cancelable progress dialog shown meanwhile, and reports a text result code to the listener.
 * The dialog is created in onPreExecute and dismissed in onPostExecute, so the context must be
 * able to show a dialog when execute runs. Code 1 means a non-empty reply was parsed as an array,
 * -1 means serializing or parsing threw an IOException, -5 means the list was null, and 0 means
 * the reply was empty.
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

import pelroza.www.buscomputers.com.popis.Database.dto.OptZaliheDto;
import pelroza.www.buscomputers.com.popis.Database.entity.PopisStavke;
import pelroza.www.buscomputers.com.popis.Reqest;
import pelroza.www.buscomputers.com.popis.i.AsyncTaskCompleteListenerInsert;
import pelroza.www.buscomputers.com.popis.jsonparser.JsonParser2;
import pelroza.www.buscomputers.com.popis.utils.MyObjectMapper;

import java.io.IOException;
import java.util.List;

public class AsyncOptZaliheInsert extends AsyncTask<String, String, String> {

    private AsyncTaskCompleteListenerInsert<List<OptZaliheDto>> cb;
    private Context context;
    private ProgressDialog dialog = null;
    private PopisStavke popisStavke;
    private int id;
    private int result;
    private List<OptZaliheDto> dto;
    OptZaliheDto[] receivedItems;

    public AsyncOptZaliheInsert(Context context, List<OptZaliheDto> dtos, AsyncTaskCompleteListenerInsert<List<OptZaliheDto>> cb) {
        this.context = context;
        this.cb = cb;
        this.dto = dtos;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Indeterminate and not cancelable; it stays until onPostExecute dismisses it.
        this.dialog =  ProgressDialog.show(context, "Slanje..", "Molim vas sačekajte stavke predloga opt zaliha se šalju...", true, false);
    }

    @Override
    protected String doInBackground(String... params) {

        // Writing uses a new ObjectMapper, and reading uses the one from MyObjectMapper.
        ObjectWriter ow = new ObjectMapper().writer().withDefaultPrettyPrinter();
        JsonParser2 jsonParser = new JsonParser2();
        ObjectMapper mapper = MyObjectMapper.getMapper();
        // Changes the getMapper instance so unknown fields in the reply are ignored.
        mapper.configure(JsonParser.Feature.AUTO_CLOSE_SOURCE, true);
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        // Only a null list gives -5. An empty list is still sent, as "[]".
        if(dto != null){
            try {
                String json = ow.writeValueAsString(dto);
                String responseBody = jsonParser.getJSONFromUrl(Reqest.insertOptStavkeItems(),json,"");
                // An empty reply leaves result at 0 without parsing.
                if (!responseBody.equals("")){
                    // The reply is expected to be a JSON array and is kept in receivedItems. Only the code
                    // goes to the listener.
                    receivedItems = mapper.readValue(responseBody, OptZaliheDto[].class);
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



        // Returned as text, for example "1" after a parsed reply.
        return String.valueOf(result);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        this.dialog.dismiss();
        cb.onInsertComplete(result);
    }
}
