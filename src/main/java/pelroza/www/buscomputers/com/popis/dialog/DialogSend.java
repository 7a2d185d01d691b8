/*
 * Shows a full-screen dialog for entering one article's counted quantity in a control inventory,
 * with a spinner of storage positions that a background load fills. The chosen position id is kept
 * in pozicijasp. The constructor seeds it, the spinner listener and the load callback update it,
 * and the Send button reads it. Send needs a nonzero position and a quantity that parses as a
 * float; it then builds a KontrolniPopisDTO from the constructor values and inserts it in the
 * background. The insert's result code decides whether the dialog closes, and the position used is
 * reported back to the hosting KontrolniPopisActivity.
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
import android.widget.TextView;

import pelroza.www.buscomputers.com.popis.Database.dto.KontrolniPopisDTO;
import pelroza.www.buscomputers.com.popis.Database.dto.PozicijeDTO;
import pelroza.www.buscomputers.com.popis.KontrolniPopisActivity;
import pelroza.www.buscomputers.com.popis.MainActivity;
import pelroza.www.buscomputers.com.popis.R;
import pelroza.www.buscomputers.com.popis.async.AsyncKontrolniPopisInsert;
import pelroza.www.buscomputers.com.popis.async.AsyncPozicije;
import pelroza.www.buscomputers.com.popis.i.AsyncTaskCompleteListener;
import pelroza.www.buscomputers.com.popis.i.AsyncTaskCompleteListenerBarcode;
import pelroza.www.buscomputers.com.popis.i.AsyncTaskCompleteListenerInsert;
import pelroza.www.buscomputers.com.popis.utils.Tool;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Builds and shows its dialog from the constructor, so creating an instance is all a caller does;
 * the interface methods it implements are empty.
 */
public class DialogSend implements AsyncTaskCompleteListener {
    /**
     * Holds the positions returned by the last load, without the prompt entry that the spinner
     * list puts in front of them.
     */
    private List<PozicijeDTO> list;
    private Context context;
    private Activity activity;
    private Dialog dialog;
    private Spinner spinner;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private int user;
    private KontrolniPopisActivity kontrpopis;
    private ArrayAdapter<PozicijeDTO> pozicijeAdapter;

    String artikal;
    String JM;
    Float lager;
    Float popisano;
    Integer sifra_mag;
    Integer sifra_radnika;
    Integer sifra_robe;
    Integer idpopis;
    /**
     * Id of the chosen position; 0 means none is chosen and makes Send refuse to insert.
     */
    int pozicijasp;
    String clan;

    int globalPosition;



    public DialogSend(Context context, String artikal, String jm, Float lager, Float popisano, Integer sifra_robe, Integer sifra_radnika,
                      Integer sifra_mag, Integer pozicija, String clan, Integer idpopis) {
        this.context = context;
        // The context must be a KontrolniPopisActivity, because the insert callback calls
        // setPoslednjaPozicija on it; any other context makes this cast throw ClassCastException.
        this.kontrpopis = (KontrolniPopisActivity) context;
        activity = (Activity) context;

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        this.artikal = artikal;
        JM = jm;
        this.lager = lager;
        this.popisano = popisano;
        this.sifra_mag = sifra_mag;
        this.sifra_radnika = sifra_radnika;
        this.sifra_robe = sifra_robe;
        this.idpopis = idpopis;
        // Unboxes the Integer, so a null pozicija throws NullPointerException here.
        this.pozicijasp = pozicija;
        this.clan = clan;
        // Runs last so the dialog already has every article value when its labels are filled.
        InitializationDialog();
    }


    private void InitializationDialog() {


        this.dialog = new Dialog(context);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(R.layout.dialog_weight);
        this.spinner = (Spinner) dialog.findViewById(R.id.spinner1);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The prompt entry has id 0, so selecting it sets pozicijasp to 0 whichever branch
                // runs.
                if (parent.getItemAtPosition(position).equals("Odaberite poziciju")) {
                    pozicijasp=0;
                } else {
                    PozicijeDTO pozicija = (PozicijeDTO) parent.getItemAtPosition(position);
                    pozicijasp =pozicija.getId();

                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                pozicijasp = 0;
            }
        });
        // Filled only inside the load callback, so the spinner has no entries until the position
        // load completes.
        List<PozicijeDTO> pozicije = new ArrayList<>();
        // Any exception thrown while starting the load is caught and ignored, which leaves the
        // spinner with no entries.
        try {
            new AsyncPozicije(activity, new AsyncTaskCompleteListenerBarcode<List<PozicijeDTO>>() {


                @Override
                public void onTaskComplete(List<PozicijeDTO> result) {
                    list = result;
                    PozicijeDTO pozicijeDTO = new PozicijeDTO();
                    pozicijeDTO.setId(0);

                    pozicijeDTO.setLokacija("Odaberite poziciju");
                    pozicijeDTO.setOpis("Odaberite poziciju");
                    // Index 0 always holds the prompt entry, and the loaded positions follow from
                    // index 1.
                    pozicije.add(pozicijeDTO);
                    pozicije.addAll(list);

                    pozicijeAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, pozicije);
                    spinner.setAdapter(pozicijeAdapter);
                    // Restores the position passed to the constructor. With pozicija 7 stored at
                    // adapter index 3, the loop stops there and calls setSelection(3); if no entry
                    // has that id, the spinner stays on the prompt.
                    if (pozicijasp>0){
                        for (int l = 0; l < pozicijeAdapter.getCount(); l++) {
                            if (pozicijeAdapter.getItem(l).getId()==pozicijasp) {
                                spinner.setSelection(l);
                                break;
                            }
                        }

                    }
                }


            }).execute();
        } catch (Exception e) {

        }

        TextView txArtikal = (TextView) dialog.findViewById(R.id.txtArtikal);
        TextView txtJM = (TextView) dialog.findViewById(R.id.txtJM);
        TextView txtLager = (TextView) dialog.findViewById(R.id.txtLager);
        TextView txtPopisano = (TextView) dialog.findViewById(R.id.txtPopisano);
        final EditText popisanaKol = (EditText) dialog.findViewById(R.id.edtPopisano);

        // Labels are set once from the constructor values; lager and popisano print as Float text
        // such as 12.5, or as null when absent.
        txArtikal.setText("Arikal: " + artikal);
        txtJM.setText("JM: " + JM);
        txtLager.setText("Kolicina u MG: " + lager);
        txtPopisano.setText("Popisano: " + popisano);


        Button butIzlaz = (Button) dialog.findViewById(R.id.btnIzlaz);
        Button butSend = (Button) dialog.findViewById(R.id.btnSend);

        butIzlaz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        butSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  // Covers both the prompt entry and no selection at all; in that case the
                  // quantity field is not read.
                  if (pozicijasp==0){
                      Tool.ToastCenterLong(activity, "Niste uneli poziciju artikla");
                      return;
                  }

                    KontrolniPopisDTO kontrolniPopisDTO = new KontrolniPopisDTO();
                    kontrolniPopisDTO.setSIFRA_MAGACINA(sifra_mag);
                    kontrolniPopisDTO.setLAGER_KOL(lager);
                    kontrolniPopisDTO.setSIFRA_ROBE(sifra_robe);
                    kontrolniPopisDTO.setSIFRA_RADNIKA(sifra_radnika);
                    // The entry time is taken when Send is pressed, not when the dialog opened.
                    kontrolniPopisDTO.setVREME_UNOSA(new Timestamp(System.currentTimeMillis()));
                    kontrolniPopisDTO.setCLAN_KOMISIJE(clan);
                    kontrolniPopisDTO.setIDZG(idpopis);
                    Float kolicina = 0.0f;
                    try {
                        // Parses the typed text, so "12.5" gives 12.5, while an empty field or
                        // "abc" throws, shows a toast and returns without sending; the partly
                        // filled DTO is then dropped.
                        kolicina = Float.valueOf(popisanaKol.getText().toString());
                    } catch (Exception ex) {
                        Tool.ToastCenterLong(activity, "Uneta vrednost za kolicinu nije broj.");

                        return;
                    }
                    kontrolniPopisDTO.setPOPIS_KOL(kolicina);
                    kontrolniPopisDTO.setIDLOKACIJE(pozicijasp);

                    // Each Send press starts a new insert, and the reply arrives as a string code
                    // in onInsertComplete.
                    new AsyncKontrolniPopisInsert(activity, kontrolniPopisDTO, new AsyncTaskCompleteListenerInsert<KontrolniPopisDTO>() {
                        @Override
                        public void onInsertComplete(String message) {
                             // Records the position on the activity before the code is checked, so
                             // it is stored even when the insert reports an error.
                             kontrpopis.setPoslednjaPozicija(pozicijasp);
                            // "1" confirms and closes the dialog, while "-3" and any other code
                            // leave it open so the entry can be retried or left with the Izlaz
                            // button.
                            if (message.equals("1")) {
                                Snackbar.make(MainActivity.getDrawerObject(), "Slanje trebovanja je zavešeno.", Snackbar.LENGTH_LONG)
                                        .setAction("Action", null).show();
                                dialog.dismiss();
                            } else if (message.equals("-3")) {
                                Snackbar.make(MainActivity.getDrawerObject(), "Sve stavke  su vec poslate.", Snackbar.LENGTH_LONG)
                                        .setAction("Action", null).show();
                            } else {
                                Tool.ToastCenterLong(activity, "Došlo je do greške trebovanje nije poslato.");
                            }
                        }

                        @Override
                        public void onInsertCompleteList(KontrolniPopisDTO result) {
                        }
                    }).execute();

                }



        });

        // Consuming the back key, together with setCancelable(false) below, leaves the Izlaz
        // button and a successful send as the only ways to close the dialog.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK)
                    return true;
                return false;
            }
        });

        dialog.setCancelable(false);
        dialog.show();

        // Stretches the shown window to the display's full width and height in pixels.
        Window window = dialog.getWindow();
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;

        if (window != null) {
            window.setLayout(width, height);
        }
    }

    /**
     * Required by AsyncTaskCompleteListener; the loads this dialog starts use their own anonymous
     * listeners instead.
     */
    @Override
    public void onTaskComplete(Object result) {

    }

    /**
     * Formats the current time with the given pattern, or with day, month, year and 24-hour time
     * ("dd.MM.yyyy HH:mm:ss") when the pattern is empty. It uses the default locale and time zone,
     * and a null pattern throws NullPointerException at the equals call.
     */
    public String getCurrentDateAndTime(String dateFormat) {
        String pattern = "";
        if (dateFormat.equals("")) {
            pattern = "dd.MM.yyyy HH:mm:ss";
        } else {
            pattern = dateFormat;
        }

        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(cal.getTime());
    }

    /**
     * Required by the interface; nothing in this dialog reacts to it.
     */
    @Override
    public void onQuantityExist(String result) {

    }
}
