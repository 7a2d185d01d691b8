/*
 * Shows a full-screen dialog for starting a new control inventory header and sends it to the
 * server. The constructor builds the dialog at once. A warehouse spinner is filled by
 * AsyncWarehouse. The send button checks that a warehouse and a committee member were entered,
 * builds a KontrolniPopisZGDTO and posts it with AsyncKontrolniPopisZGInsert. On success the
 * owning KontrolniPopisF is refreshed and the dialog closes. The dialog shares its state with
 * these callbacks through fields: sifraMagacina is written by the spinner listener and read by the
 * send button.
 */
package pelroza.www.buscomputers.com.popis.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import pelroza.www.buscomputers.com.popis.Database.dto.KontrolniPopisZGDTO;
import pelroza.www.buscomputers.com.popis.Database.entity.Magacin;
import pelroza.www.buscomputers.com.popis.MainActivity;
import pelroza.www.buscomputers.com.popis.R;
import pelroza.www.buscomputers.com.popis.async.AsyncKontrolniPopisZGInsert;
import pelroza.www.buscomputers.com.popis.async.AsyncWarehouse;
import pelroza.www.buscomputers.com.popis.fragments.KontrolniPopisF;
import pelroza.www.buscomputers.com.popis.i.AsyncTaskCompleteListener;
import pelroza.www.buscomputers.com.popis.i.AsyncTaskCompleteListenerBarcode;
import pelroza.www.buscomputers.com.popis.i.AsyncTaskCompleteListenerInsert;
import pelroza.www.buscomputers.com.popis.utils.Tool;

import java.sql.Date;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DialogNoviPopis implements AsyncTaskCompleteListener{


    private Dialog dialog;
    private Context context;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private Activity activity;
    private int user;
    String artikal, clan;
    Float lager,popisano;
    Integer sifra_radnika;
    private ArrayAdapter<Magacin> magaciniAdapter;
    private Spinner spinner;
    private List<Magacin> list;
    int sifraMagacina;
    int globalPosition;
    String JM;
    KontrolniPopisF fragment;
    Integer sifra_robe, sifra_mag, idpopis;


    /**
     * context must be an Activity, because it is cast to one. The whole dialog is built and shown
     * before the constructor returns.
     */
    public DialogNoviPopis(Context context, KontrolniPopisF fragmentPopis, Integer radnik) {
        this.context = context;
        this.fragment = fragmentPopis;
        this.activity = (Activity) context;
        // The preferences are loaded but not read in this class.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        this.sifra_radnika = radnik;


        InitializationDialog();

    }

    private void InitializationDialog() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_nov_popis);
        spinner = dialog.findViewById(R.id.spinner1);

        // sifraMagacina holds the selected warehouse code. A value of 0 means nothing is chosen and
        // blocks sending.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // An item whose toString() is "-" counts as no choice. Any other item is cast to
                // Magacin and its code is used.
                if (adapterView.getItemAtPosition(i).toString().equals("-")) {
                    sifraMagacina = 0;
                } else {
                    Magacin magacin = (Magacin) adapterView.getItemAtPosition(i);
                    sifraMagacina = magacin.getSifra_magacina();

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                sifraMagacina = 0;
            }
        });
        // Filled asynchronously. Until the warehouses arrive the spinner has no adapter, so
        // sifraMagacina stays 0.
        ArrayList magacini = new ArrayList<>();
        try {
            // The callback fills the shared magacini list and only then gives the spinner its
            // adapter. Selecting the first item then sets sifraMagacina.
            AsyncWarehouse asyncWarehouse = new AsyncWarehouse(activity, new AsyncTaskCompleteListenerBarcode<List<Magacin>>() {
                @Override
                public void onTaskComplete(List<Magacin> result) {
                    list = result;
                    magacini.addAll(list);

                    magaciniAdapter = new ArrayAdapter<>(context,android.R.layout.simple_spinner_dropdown_item,magacini);
                    spinner.setAdapter(magaciniAdapter);
                }
            });
            asyncWarehouse.execute();
        }catch (Exception e){

        }

        final EditText clanKomisije = dialog.findViewById(R.id.edtPopisano);


        final Button btnSalje = dialog.findViewById(R.id.btnSend);
        final Button btnOtkazi = dialog.findViewById(R.id.btnIzlaz);

        btnOtkazi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnSalje.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The warehouse is checked before the committee member, so only one message shows
                // at a time. Only an exactly empty name is rejected.
                if (sifraMagacina == 0){
                    Tool.ToastCenterLong(activity,"Niste odabrali magacin");
                }else if (clanKomisije.getText().toString().equals("")){
                    Tool.ToastCenterLong(activity,"Niste uneli popisivaca");
                }else {
                    KontrolniPopisZGDTO dto = new KontrolniPopisZGDTO();
                    dto.setSIFRA_MAGACINA(sifraMagacina);
                    // The entry time and the date come from two separate reads of the clock.
                    dto.setVREME_UNOSA(new Timestamp(System.currentTimeMillis()));
                    dto.setDATUM(new java.sql.Date(System.currentTimeMillis()));
                    dto.setCLAN_KOMISIJE(clanKomisije.getText().toString());
                    dto.setRADNIK_UNEO(sifra_radnika);
                    // A new header is always sent with ZAVRSEN set to 0.
                    dto.setZAVRSEN(0);

                    AsyncKontrolniPopisZGInsert asyncKontrolniPopis = new AsyncKontrolniPopisZGInsert(activity, dto, new AsyncTaskCompleteListenerInsert<KontrolniPopisZGDTO>() {
                        @Override
                        public void onInsertComplete(String result) {
                            // Only "1" closes the dialog. For "-3" or any other code the dialog
                            // stays open with its inputs, so the user can send again.
                            if (result.equals("1")) {
                                Snackbar.make(MainActivity.getDrawerObject(), "Kreiranje popisa je zavešeno.", Snackbar.LENGTH_LONG)
                                        .setAction("Action", null).show();
                                // Refreshing the fragment makes its list show the new header.
                                fragment.onRefresh();
                                dialog.dismiss();
                            } else if (result.equals("-3")){
                                Snackbar.make(MainActivity.getDrawerObject(), "Sve stavke  su vec poslate.", Snackbar.LENGTH_LONG)
                                        .setAction("Action", null).show();
                            }else {
                                Tool.ToastCenterLong(activity,"Došlo je do greške trebovanje nije poslato.");
                            }
                        }

                        @Override
                        public void onInsertCompleteList(KontrolniPopisZGDTO dtoList) {

                        }
                    });
                    asyncKontrolniPopis.execute();

                }

            }
        });

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Consuming the back key, together with setCancelable(false), makes the cancel
                // button the only way to close the dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        dialog.setCancelable(false);
        dialog.show();
        Window window = dialog.getWindow();
        // Uses the screen's full pixel width and height, so the dialog covers the whole display.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        // Set the width and height
        if (window != null) {
            window.setLayout(width, height);
        }
    }

    @Override
    public void onTaskComplete(Object result) {

    }

    @Override
    public void onQuantityExist(String type) {

    }

    // provide the desired format
    public String getCurrentDateAndTime(String dateFormat) {
        // Formats the current moment. An empty pattern falls back to
        // day.month.year with hours, minutes and seconds. An invalid pattern makes
        // SimpleDateFormat throw IllegalArgumentException.
        if(dateFormat.equals("")) dateFormat = "dd.MM.yyyy HH:mm:ss";
        // create instance of Calendar
        Calendar calendar = Calendar.getInstance();
        // The Calendar is set to the current moment only to read it back. With the pattern
        // "HH:mm", the result is hours and minutes such as "14:07".
        java.util.Date now = new java.util.Date();
        calendar.setTime(now);
        // create an instance of SimpleDateFormat used for formatting
        // the string representation of date according to the chosen pattern
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        // return the formatted date string
        return sdf.format(calendar.getTime());
    }




}
