/*
 * Sends a list of requisition line items (TrebovanjeStavkeDto) to the server in the background and
 * reports an outcome code to an AsyncTaskCompleteListenerInsert. onPreExecute shows a blocking
 * progress dialog. doInBackground turns the list into JSON, posts it through JsonParser2 to the
 * address from Reqest.insertTrebovanjeStavkeItems(), and parses any non-empty reply back into
 * items. onPostExecute closes the dialog and passes the code to the callback. The code travels
 * between these steps in the int field result. createInsert separately converts PopisStavke
 * entities into PopisStavkeDto objects.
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

import pelroza.www.buscomputers.com.popis.Database.dto.PopisStavkeDto;
import pelroza.www.buscomputers.com.popis.Database.dto.TrebovanjeStavkeDto;
import pelroza.www.buscomputers.com.popis.Database.entity.PopisStavke;
import pelroza.www.buscomputers.com.popis.Reqest;
import pelroza.www.buscomputers.com.popis.i.AsyncTaskCompleteListenerInsert;
import pelroza.www.buscomputers.com.popis.jsonparser.JsonParser2;
import pelroza.www.buscomputers.com.popis.utils.DateUtils;
import pelroza.www.buscomputers.com.popis.utils.MyObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AsyncTrebovanjeStavkeInsert extends AsyncTask<String,String, String> {

    private ProgressDialog dialog = null;
    private Context context;
    private AsyncTaskCompleteListenerInsert<List<TrebovanjeStavkeDto>> cb;
    private PopisStavke popisStavke;
    private int id;
    /**
     * Outcome code filled by doInBackground: -5 for a null list, -1 when serializing, sending or
     * parsing throws, 1 when a reply is parsed, and 0 when the reply is empty, because the field
     * keeps its default.
     */
    private int result;
    private List<TrebovanjeStavkeDto> dto;
    TrebovanjeStavkeDto[] receivedItems;

    /**
     * The list is stored as given and is only read when the task runs.
     */
    public AsyncTrebovanjeStavkeInsert(Context context, List<TrebovanjeStavkeDto> dto, AsyncTaskCompleteListenerInsert<List<TrebovanjeStavkeDto>> cb) {
        this.context = context;
        this.cb = cb;
        this.dto = dto;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is indeterminate and cannot be cancelled, so the user waits until
        // onPostExecute dismisses it.
        dialog = ProgressDialog.show(context, "Slanje..", "Molim vas sačekajte stavke trebovanja se šalju...", true, false);
    }
    @Override
    protected String doInBackground(String... args) {
        // Serializes the whole list as one pretty-printed JSON array, which is the request body.
        ObjectWriter ow = new ObjectMapper().writer().withDefaultPrettyPrinter();
        JsonParser2 jparser = new JsonParser2();
        ObjectMapper mapper = MyObjectMapper.getMapper();
        mapper.configure(JsonParser.Feature.AUTO_CLOSE_SOURCE, true);
        // Ignoring unknown properties lets the reply carry fields that TrebovanjeStavkeDto lacks
        // without failing the parse.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
         try {
             // A null list is reported as -5 without any network call.
             if (dto == null) {
                 result = -5;
             } else {
                 String listaString = ow.writeValueAsString(dto);
                 // Posts the JSON array as the body, with an empty third argument.
                 String json = jparser.getJSONFromUrl(Reqest.insertTrebovanjeStavkeItems(), listaString, "");

                 if (!json.equals("")){
                     // The reply must be a JSON array of items. They are kept in receivedItems,
                     // and only the code 1 reaches the callback.
                     receivedItems  = mapper.readValue(json, TrebovanjeStavkeDto[].class);
                     result = 1;

                 }
             }
        }catch (JsonProcessingException e){
            e.printStackTrace();
            result = -1;
        }catch (IOException e){
            e.printStackTrace();
            result = -1;
        }
        // For example, a null list returns "-5" and a parsed reply returns "1".
        return String.valueOf(result);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        dialog.dismiss();
        // The dialog is dismissed before the callback runs, so the callback may open new UI.
        cb.onInsertComplete(result);
    }

    /**
     * Builds one PopisStavkeDto per entity, in the same order. Kolicina goes into popis_kol, and
     * the expiry string is read with the "dd.MM.yyyy" pattern. An empty input list gives an empty
     * result.
     */
    private List<PopisStavkeDto> createInsert (List<PopisStavke> list){
        List<PopisStavkeDto> list2 = new ArrayList<>();
        for (int i =0;list.size()>i;i++){
            PopisStavkeDto dto = new PopisStavkeDto();
            dto.setIdPopisa(list.get(i).getIdPopisa());
            dto.setPopis_kol(list.get(i).getKolicina());
            dto.setSifra_robe(list.get(i).getSifra_robe());
            dto.setSifra_radnika(list.get(i).getSifra_radnika());
            dto.setPozicija_u_magacinu(list.get(i).getPozicija_u_magacinu());
            dto.setSerija(list.get(i).getSerija());
            dto.setRokTrajanja(DateUtils.pareseStringToDate(list.get(i).getRokTrajanja(),"dd.MM.yyyy"));
            list2.add(dto);
        }
        return list2;
    }

}
