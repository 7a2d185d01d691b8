/*
 * Fetches control-inventory headers for one user from the server in the background. It then fills
 * in each header's warehouse name from the local MagacinDao and hands the list to the listener on
 * the UI thread. The user code is the first argument to execute. If fetching or parsing fails, the
 * listener gets null.
 */
package pelroza.www.buscomputers.com.popis.async;

import android.content.Context;
import android.os.AsyncTask;

import pelroza.www.buscomputers.com.popis.Database.AppDatabase;
import pelroza.www.buscomputers.com.popis.Database.dao.MagacinDao;
import pelroza.www.buscomputers.com.popis.Database.dao.PopisDao;
import pelroza.www.buscomputers.com.popis.Database.dto.KontrolniPopisZGDTO;
import pelroza.www.buscomputers.com.popis.Reqest;
import pelroza.www.buscomputers.com.popis.i.AsyncTaskCompleteListener;
import pelroza.www.buscomputers.com.popis.jsonparser.JsonParserGet;
import pelroza.www.buscomputers.com.popis.utils.MyObjectMapper;

import java.util.Arrays;
import java.util.List;

public class AsyncKontrolniPopis extends AsyncTask<String, String, String> {

    private AsyncTaskCompleteListener<List<KontrolniPopisZGDTO>> cb;
    private Context context;
    private List<KontrolniPopisZGDTO> list;
    private MagacinDao magacinDao;
    private PopisDao popisDao ;

    public AsyncKontrolniPopis(Context context, AsyncTaskCompleteListener<List<KontrolniPopisZGDTO>> cb){
        this.context = context;
        this.cb = cb;

    }
    @Override
    protected String doInBackground(String... args) {

        // The DAO is taken here so the name lookups below run on the worker thread.
        magacinDao = AppDatabase.getInstance(context).magacinDao();
        try {
            // args[0] must be the user code as a decimal number. A bad value is caught like any
            // other failure and leaves list null.
            long sifraUsera = Long.valueOf(args[0]);
            JsonParserGet jsonParserGet = new JsonParserGet();
            // The request is sent with method "POST" and an empty third argument.
            String responseBody = jsonParserGet.getJSONFromUrl(Reqest.getKontrolniPopis(sifraUsera),"POST","");
            list = Arrays.asList(MyObjectMapper.getMapper().readValue(responseBody, KontrolniPopisZGDTO[].class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs only after a successful parse. Each item's SIFRA_MAGACINA is looked up and the
        // name is stored in MAGACIN, one query per item.
        if(list != null){
            for(int i = 0; list.size() > i; i++){
                list.get(i).setMAGACIN(magacinDao.getName(list.get(i).getSIFRA_MAGACINA()));
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // list is null here when the request or parsing threw.
        cb.onTaskComplete(list);
    }

}
