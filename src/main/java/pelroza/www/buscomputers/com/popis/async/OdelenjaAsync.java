/*
 * Fetches the departments (OdelenjaDto) for an ID in the background with a GET request and hands
 * the parsed list to an AsyncTaskCompleteListenerBarcode in onPostExecute. The list passes between
 * the two steps through the list field, not through the task's return value.
 */
package pelroza.www.buscomputers.com.popis.async;

import android.content.Context;
import android.os.AsyncTask;


import pelroza.www.buscomputers.com.popis.Database.dto.OdelenjaDto;
import pelroza.www.buscomputers.com.popis.Reqest;
import pelroza.www.buscomputers.com.popis.i.AsyncTaskCompleteListenerBarcode;
import pelroza.www.buscomputers.com.popis.jsonparser.JsonParserGet;
import pelroza.www.buscomputers.com.popis.utils.MyObjectMapper;

import java.util.Arrays;
import java.util.List;

public class OdelenjaAsync extends AsyncTask<String,String, String> {

    private Context context;
    private String result;
    private AsyncTaskCompleteListenerBarcode<List<OdelenjaDto>> cb;
    private Integer ID;
    private List<OdelenjaDto> list;


    public OdelenjaAsync(Context context, AsyncTaskCompleteListenerBarcode<List<OdelenjaDto>> cb, Integer ID) {
        this.context = context;
        this.cb = cb;
        this.ID = ID;
    }

    @Override
    protected String doInBackground(String... args) {
        JsonParserGet jsonParserGet = new JsonParserGet();
        // The raw reply is kept in result only until it is parsed.
        result = jsonParserGet.getJSONFromUrl(Reqest.getOdelenja(ID),"GET","");

        try {
            // The reply must be a JSON array. Arrays.asList wraps the parsed array in a fixed-size
            // list.
            list = Arrays.asList(MyObjectMapper.getMapper().readValue(result, OdelenjaDto[].class));

        }catch (Exception e){
            result = "Ne mogu da dobijem pozicije";
        }
        // The return value is unused because onPostExecute reads the list field.
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        cb.onTaskComplete(list);
    }
}
