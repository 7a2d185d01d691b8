/*
 * Replaces the local article table with the server's full article list in one background pass.
 */
package pelroza.www.buscomputers.com.popis.async;

import android.content.Context;
import android.os.AsyncTask;

import pelroza.www.buscomputers.com.popis.Database.AppDatabase;
import pelroza.www.buscomputers.com.popis.Database.dao.ArtikliDao;
import pelroza.www.buscomputers.com.popis.Database.entity.Artikli;
import pelroza.www.buscomputers.com.popis.Reqest;
import pelroza.www.buscomputers.com.popis.jsonparser.JsonParserGet;
import pelroza.www.buscomputers.com.popis.utils.MyObjectMapper;

import java.io.IOException;
import java.util.Arrays;

public class SyncArtikli extends AsyncTask<String,String,String> {
    private Context context;
    private ArtikliDao artikliDao;
    public SyncArtikli(Context context){
        this.context = context;}
    @Override
    protected String doInBackground(String... strings) {
    artikliDao = AppDatabase.getInstance(context).artikliDao();

    JsonParserGet jsonParserGet = new JsonParserGet();
    // The whole catalogue is fetched with a GET request and parsed as a JSON array of Artikli.
    String result = jsonParserGet.getJSONFromUrl(Reqest.getArtikli(), "GET", "");
    try {
        Artikli[] artikli = MyObjectMapper.getMapper().readValue(result,Artikli[].class);
        // A parse error throws before deleteAll, so the existing rows are left in place.
        artikliDao.deleteAll();
        // deleteAll and insertAll are separate calls, so the table is empty for a moment between
        // them.
        artikliDao.insertAll(Arrays.asList(artikli));
    } catch (IOException e) {
        e.printStackTrace();
    }
        return null;
    }
    @Override
    protected void onPostExecute(String s){
        super.onPostExecute(s);
    }
}
