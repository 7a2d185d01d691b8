/*
 * Sends unsent inventory-count lines to the server in the background, one inventory header at a
 * time, and reports a single status code to a listener. For each header the DAO lists as unsent,
 * it first asks the server for that header's status and continues only when the reply starts with
 * the digit 0. It then turns the header's unsent lines into DTOs, posts them, and marks them sent
 * locally when the server returns the same number of items. A progress dialog that cannot be
 * cancelled is opened in onPreExecute and closed in onPostExecute, just before the listener gets
 * the result string.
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

import pelroza.www.buscomputers.com.popis.Database.AppDatabase;
import pelroza.www.buscomputers.com.popis.Database.dao.ArtikliDao;
import pelroza.www.buscomputers.com.popis.Database.dao.PopisDao;
import pelroza.www.buscomputers.com.popis.Database.dao.PopisStavkeDao;
import pelroza.www.buscomputers.com.popis.Database.dto.PopisStavkeDto;
import pelroza.www.buscomputers.com.popis.Database.entity.Popis;
import pelroza.www.buscomputers.com.popis.Database.entity.PopisStavke;
import pelroza.www.buscomputers.com.popis.Reqest;
import pelroza.www.buscomputers.com.popis.i.AsyncTaskCompleteListenerInsert;
import pelroza.www.buscomputers.com.popis.jsonparser.JsonParser2;
import pelroza.www.buscomputers.com.popis.jsonparser.JsonParserGet;
import pelroza.www.buscomputers.com.popis.utils.DateUtils;
import pelroza.www.buscomputers.com.popis.utils.MyObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AsyncPopisStavkeInsert extends AsyncTask<String, String, String> {
    private PopisStavkeDao popisStavkeDao;
    private PopisStavke popisStavke;
    private AsyncTaskCompleteListenerInsert<List<PopisStavke>> cb;
    private ProgressDialog dialog = null;
    private Context context;
    /**
     * Status that is returned as text: 1 means posted, 0 an empty reply, -1 a JSON or I/O error,
     * -2 a count mismatch, -3 no unsent headers, and -5 a server status other than 0. Each later
     * header overwrites this value, except that a success after a non-1 value leaves that value in
     * place.
     */
    private int result;
    private int id;
    private PopisDao popisDao;
    private ArtikliDao artikliDao;
    public AsyncPopisStavkeInsert(Context context,AsyncTaskCompleteListenerInsert<List<PopisStavke>> cb){
        this.context = context;
        this.cb = cb;
    }
    @Override
    protected void onPreExecute(){
        super.onPreExecute();
        dialog = ProgressDialog.show(context, "Slanje..",
                "Molim vas sačekajte stavke popisa se šalju...", true,
                false);


    }
    @Override
    protected String doInBackground(String... strings) {

    // Writer for the outgoing request body. Pretty printing only adds whitespace to the JSON.
    final ObjectWriter ow=new ObjectMapper().writer().withDefaultPrettyPrinter();
    JsonParser2 jParser = new JsonParser2();
    ObjectMapper objectMapper = MyObjectMapper.getMapper();
    objectMapper.configure(JsonParser.Feature.AUTO_CLOSE_SOURCE, true);
    // Reader for the server's reply. Unknown properties in the returned DTOs are ignored instead
    // of failing the parse.
    objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    popisStavkeDao = AppDatabase.getInstance(context).popisStavkeDao();
    popisDao = AppDatabase.getInstance(context).popisDao();
    List<Popis> popisi = popisDao.getAllUnsendIds();
    if(!popisi.isEmpty()){
        for(int i=0;popisi.size()>i;i++) {
            JsonParserGet jsonParserGet = new JsonParserGet();
            // Asks the server for this header's status. Only the first character of the reply is
            // used.
            String status = jsonParserGet.getJSONFromUrl(Reqest.getStatus(popisi.get(i).getId()), "GET", "");
            Integer stat = -1;
            try {
                // stat stays -1 when the reply is null, empty or does not start with a digit,
                // because any exception here is swallowed. For example, "0..." continues, while
                // "1" or "x" goes to the -5 branch.
                stat = Integer.parseInt(status.substring(0, 1));
            }catch (Exception e){}
            if(stat==0) {

                // Only this header's lines that are not yet flagged as sent.
                List<PopisStavke> ps = popisStavkeDao.findAllUnsent(popisi.get(i).getId());


                    try {


                    // Posts the DTO list as a JSON array. An empty reply gives result 0 and leaves
                    // every line unsent.
                    String responseBody = jParser.getJSONFromUrl(Reqest.insertListItems(), ow.writeValueAsString(createInsert(ps)),"");
                    if (!responseBody.equals("")) {
                        PopisStavkeDto[] returnedItems = objectMapper.readValue(responseBody, PopisStavkeDto[].class);
                        // Lines are marked sent only when the server returns exactly as many items
                        // as were posted. With 5 posted and 5 returned all 5 are flagged. With 5
                        // posted and 4 returned the result is -2 and all 5 stay unsent, so they
                        // are sent again on the next run.
                        if (ps.size() == returnedItems.length) {
                            // A failure of an earlier header is kept, not reported as sent.
                            if (i == 0 || result == 1)
                                result = 1;
                            for (int k = 0; ps.size() > k; k++) {
                                ps.get(k).setSent(1);
                            }
                            // Persists the sent flag so that findAllUnsent skips these lines next
                            // time.
                            popisStavkeDao.update(ps);
                        } else
                            result = -2;
                    } else
                        result = 0;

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
        }
    }else{
        result = -3;
    }

        return String.valueOf(result);
    }
    @Override
    protected void onPostExecute(String s){
        super.onPostExecute(s);
        // The dialog is closed before the listener runs, so the listener can show its own UI.
        dialog.dismiss();
        cb.onInsertComplete(s);
    }
    /**
     * Maps each entity line to one DTO in the same order, so the size check above compares like
     * with like. The expiry string is parsed with a two-digit day, a two-digit month and a
     * four-digit year separated by dots.
     */
    private List<PopisStavkeDto> createInsert(List<PopisStavke> ps){
        List<PopisStavkeDto> psd = new ArrayList<>();
        for(int i=0;ps.size()>i;i++){
            PopisStavkeDto popisStavkeDto = new PopisStavkeDto();
            popisStavkeDto.setIdPopisa(ps.get(i).getIdPopisa());
            popisStavkeDto.setPopis_kol(ps.get(i).getKolicina());
            popisStavkeDto.setSifra_robe(ps.get(i).getSifra_robe());
            popisStavkeDto.setSifra_radnika(ps.get(i).getSifra_radnika());
            popisStavkeDto.setPozicija_u_magacinu(ps.get(i).getPozicija_u_magacinu());
            popisStavkeDto.setSerija(ps.get(i).getSerija());
            popisStavkeDto.setRokTrajanja(DateUtils.pareseStringToDate(ps.get(i).getRokTrajanja(),"dd.MM.yyyy"));
            psd.add(popisStavkeDto);
        }

        return psd;
    }
}
