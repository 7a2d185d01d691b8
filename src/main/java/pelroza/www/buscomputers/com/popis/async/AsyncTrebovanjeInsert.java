/*
 * Sends one TrebovanjeDTO header to the server as JSON in the background behind a non-cancelable
 * progress dialog, then hands the parsed reply object to the listener. onPreExecute shows the
 * dialog and onPostExecute dismisses it, so the context must be able to show a dialog when execute
 * is called. doInBackground returns 0 when the request goes through, whether or not the reply is
 * empty, -1 when serializing or parsing throws an IOException, and -5 without a dto. The listener
 * receives the parsed reply through onInsertCompleteList.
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
import pelroza.www.buscomputers.com.popis.Database.dto.TrebovanjeDTO;
import pelroza.www.buscomputers.com.popis.Database.entity.PopisStavke;
import pelroza.www.buscomputers.com.popis.Reqest;
import pelroza.www.buscomputers.com.popis.i.AsyncTaskCompleteListenerInsert;
import pelroza.www.buscomputers.com.popis.jsonparser.JsonParser2;
import pelroza.www.buscomputers.com.popis.utils.DateUtils;
import pelroza.www.buscomputers.com.popis.utils.MyObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AsyncTrebovanjeInsert extends AsyncTask<String, String, String> {

    private AsyncTaskCompleteListenerInsert<TrebovanjeDTO> cb;
    private Context context;
    private ProgressDialog dialog = null;
    private PopisStavke popisStavke;
    private int id;
    private int result;
    private TrebovanjeDTO dto;
    TrebovanjeDTO receivedHeader;

    public AsyncTrebovanjeInsert(Context context, TrebovanjeDTO dto, AsyncTaskCompleteListenerInsert<TrebovanjeDTO> cb) {
        this.context = context;
        this.cb = cb;
        this.dto = dto;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Indeterminate and not cancelable, so the screen stays blocked until onPostExecute.
        this.dialog =  ProgressDialog.show(context, "Slanje..", "Molim vas sačekajte zaglavlje se salje...", true, false);
    }

    @Override
    protected String doInBackground(String... params) {

        // A fresh ObjectMapper writes the request, and the MyObjectMapper instance reads the
        // reply.
        ObjectWriter ow = new ObjectMapper().writer().withDefaultPrettyPrinter();
        JsonParser2 jsonParser = new JsonParser2();
        ObjectMapper mapper = MyObjectMapper.getMapper();
        // Configures the getMapper instance so extra fields in the reply do not fail the parse.
        mapper.configure(JsonParser.Feature.AUTO_CLOSE_SOURCE, true);
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        if(dto != null){
            try {
                String json = ow.writeValueAsString(dto);
                String responseBody = jsonParser.getJSONFromUrl(Reqest.insertTrebovanjeItems(),json,"");
                // No success code is set here, so result stays 0 both after a parsed reply and
                // after an empty one.
                if (!responseBody.equals("")){
                    receivedHeader = mapper.readValue(responseBody, TrebovanjeDTO.class);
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



        return String.valueOf(result);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        this.dialog.dismiss();
        // receivedHeader is null when there was no dto, the reply was empty, or sending failed. The returned
        // code is not passed on.
        cb.onInsertCompleteList(receivedHeader);
    }

    /**
     * Turns stored PopisStavke rows into PopisStavkeDto objects. Each field is copied across,
     * kolicina becomes popis_kol, and rokTrajanja is parsed as a day.month.year string with
     * two-digit day and month and a four-digit year.
     */
    private List<PopisStavkeDto> createInsert(List<PopisStavke> popisStavke) {
        List<PopisStavkeDto> ob;
        ob = new ArrayList<>();
        // Makes one DTO per entry in input order, so empty input gives an empty list.
        for (int i = 0; popisStavke.size() > i; i++) {
            PopisStavkeDto o = new PopisStavkeDto();
            o.setIdPopisa(popisStavke.get(i).getIdPopisa());
            o.setPopis_kol(popisStavke.get(i).getKolicina());
            o.setSifra_robe(popisStavke.get(i).getSifra_robe());
            o.setSifra_radnika(popisStavke.get(i).getSifra_radnika());
            o.setPozicija_u_magacinu(popisStavke.get(i).getPozicija_u_magacinu());
            o.setSerija(popisStavke.get(i).getSerija());
            o.setRokTrajanja(DateUtils.pareseStringToDate(popisStavke.get(i).getRokTrajanja(), "dd.MM.yyyy"));
            ob.add(o);
        }
        return ob;
    }
}
