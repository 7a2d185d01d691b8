/*
 * Loads the list of warehouse positions from the server with a GET request in the background and
 * passes it to the listener on the UI thread. If the reply cannot be parsed into a PozicijeDTO
 * array, list stays null and the listener gets null.
 */
package pelroza.www.buscomputers.com.popis.async;

import android.content.Context;
import android.os.AsyncTask;

import pelroza.www.buscomputers.com.popis.Database.dao.MagacinDao;
import pelroza.www.buscomputers.com.popis.Database.dto.PozicijeDTO;
import pelroza.www.buscomputers.com.popis.Reqest;
import pelroza.www.buscomputers.com.popis.i.AsyncTaskCompleteListenerBarcode;
import pelroza.www.buscomputers.com.popis.jsonparser.JsonParserGet;
import pelroza.www.buscomputers.com.popis.utils.MyObjectMapper;

import java.util.Arrays;
import java.util.List;

public class AsyncPozicije extends AsyncTask<String, String, String> {

    private AsyncTaskCompleteListenerBarcode<List<PozicijeDTO>> cb;
    private Context context;
    private List<PozicijeDTO> list;
    private MagacinDao magacinDao;
    private String result;

    public AsyncPozicije(Context context, AsyncTaskCompleteListenerBarcode<List<PozicijeDTO>> cb){
        this.context = context;
        this.cb = cb;
    }
    @Override
    protected String doInBackground(String... uri) {

        JsonParserGet jsonParserGet = new JsonParserGet();
        result = jsonParserGet.getJSONFromUrl(Reqest.getPozicije(),"GET","");
        try {
            // Arrays.asList gives a fixed-size list backed by the array, so receivers can replace
            // elements but not add or remove them.
            list = Arrays.asList(MyObjectMapper.getMapper().readValue(result, PozicijeDTO[].class));
        }catch (Exception e){
            result = "Ne mogu da dobijem cenu";
        }

        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // The list goes to the listener as parsed, or null after a parse failure.
        cb.onTaskComplete(list);
    }

}
