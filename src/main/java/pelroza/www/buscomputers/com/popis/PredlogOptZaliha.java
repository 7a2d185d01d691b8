/*
 * Lets a user build a list of proposed optimal stock quantities for articles in one warehouse and
 * send that list in one batch. Articles arrive either from a barcode receiver (clipboard or
 * broadcast intent, chosen from MainActivity settings) or from a text search, and each is priced
 * for the warehouse picked in the spinner. A dialog then asks for the quantity. Every confirmed
 * entry is appended to two parallel lists: OptZaliheDto rows for sending and TrebovanjeStavkeDto
 * rows for the RecyclerView adapter. Nothing is sent until the send button hands the whole
 * OptZaliheDto list to AsyncOptZaliheInsert.
 */
package pelroza.www.buscomputers.com.popis;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import pelroza.www.buscomputers.com.popis.Database.dao.MagacinDao;
import pelroza.www.buscomputers.com.popis.Database.dto.CenovnikDTO;
import pelroza.www.buscomputers.com.popis.Database.dto.OptZaliheDto;
import pelroza.www.buscomputers.com.popis.Database.dto.TrebovanjeStavkeDto;
import pelroza.www.buscomputers.com.popis.Database.entity.Artikli;
import pelroza.www.buscomputers.com.popis.Database.entity.Barkod;
import pelroza.www.buscomputers.com.popis.Database.entity.Magacin;
import pelroza.www.buscomputers.com.popis.adapters.ShowT;
import pelroza.www.buscomputers.com.popis.async.AsyncArtikli;
import pelroza.www.buscomputers.com.popis.async.AsyncBarcode;
import pelroza.www.buscomputers.com.popis.async.AsyncOptZaliheInsert;
import pelroza.www.buscomputers.com.popis.async.AsyncWarehouse;
import pelroza.www.buscomputers.com.popis.async.SyncPrice;
import pelroza.www.buscomputers.com.popis.barcode.BarcodeReceiver;
import pelroza.www.buscomputers.com.popis.barcode.ClipboardBarcodeReceiver;
import pelroza.www.buscomputers.com.popis.barcode.IntentBarcodeReceiver;
import pelroza.www.buscomputers.com.popis.dialog.DialogSerach;
import pelroza.www.buscomputers.com.popis.i.AsyncTaskCompleteListener;
import pelroza.www.buscomputers.com.popis.i.AsyncTaskCompleteListenerBarcode;
import pelroza.www.buscomputers.com.popis.i.AsyncTaskCompleteListenerInsert;
import pelroza.www.buscomputers.com.popis.utils.Tool;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements BarcodeReceiver.Listener so whichever receiver onCreate registers delivers scans to
 * onBarcode; onDestroy must unregister it again.
 */
public class PredlogOptZaliha extends Activity implements BarcodeReceiver.Listener {

    /**
     * Rows that the send button passes to AsyncOptZaliheInsert; one is appended per confirmed
     * quantity dialog, and duplicates of the same article are kept as separate rows.
     */
    private List<OptZaliheDto> trebstavke;
    /**
     * Display rows shown by showT; grows in step with trebstavke, one entry per confirmed dialog,
     * so index i in both lists describes the same entry.
     */
    private List<TrebovanjeStavkeDto> trebStavkeP;
    private ShowT showT;
    private TextView ukupnopopisano, textView9, title, poslednjpopisano;
    private EditText kolicina, etLocationWarehouse, editText,editText2;
    private ImageButton search, camera;
    private Button posalji;
    private RecyclerView recyclerView;
    private ArrayAdapter<Magacin> magacinAdapter;
    private List<Magacin> list;
    private Spinner spinner;
    /**
     * Holds the warehouse code from the spinner selection (getSifra_magacina), or null when
     * nothing is selected; it is both the price-lookup key and the SIFRA_MAGACINA stored on each
     * row.
     */
    private Integer id_cenovnika;
    private Bundle bundle;
    /**
     * Only one of the two receivers below is created in onCreate, or neither if setup throws; the
     * other stays null, which is why onDestroy checks both.
     */
    IntentBarcodeReceiver reciever;
    ClipboardBarcodeReceiver clipboardBarcodeReceiver;
    private MagacinDao magacinDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout's location field is hidden and the send button relabelled below so the same
        // views serve this screen.
        setContentView(R.layout.fragment_trebovanje);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        bundle = getIntent().getExtras();
        editText = findViewById(R.id.editText1);
        title = findViewById(R.id.title1);
        search = findViewById(R.id.search1);
        camera = findViewById(R.id.camera1);
        ukupnopopisano = findViewById(R.id.cena1);
        posalji = findViewById(R.id.button4);
        poslednjpopisano = findViewById(R.id.textView41);
        etLocationWarehouse = findViewById(R.id.etLocationWarehouse1);
        spinner = findViewById(R.id.my_spinner1);


        etLocationWarehouse.setVisibility(View.INVISIBLE);
        posalji.setText("Posalji predlog opt zaliha");
        posalji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sends the whole accumulated trebstavke list in one task; an empty list is passed
                // along as is, and the outcome arrives as a string code in onInsertComplete.
                new AsyncOptZaliheInsert(PredlogOptZaliha.this, trebstavke, new AsyncTaskCompleteListenerInsert<List<OptZaliheDto>>() {

                    @Override
                    public void onInsertComplete(String result) {
                        // Code "1" means the batch was stored: a snackbar is shown on
                        // MainActivity's drawer view and this screen closes, which drops both
                        // local lists.
                        if (result.equals("1")) {
                            Snackbar.make(MainActivity.getDrawerObject(), "Slanje trebovanja je zavešeno.", Snackbar.LENGTH_LONG)
                                    .setAction("Action", null).show();
                            finish();
                        } else if (result.equals("-3")) {
                            Snackbar.make(MainActivity.getDrawerObject(), "Sve stavke  su vec poslate.", Snackbar.LENGTH_LONG)
                                    .setAction("Action", null).show();
                        } else {
                            Tool.ToastCenterLong(PredlogOptZaliha.this, "Došlo je do greške trebovanje nije poslato.");
                        }
                    }

                    // The list form of the completion callback is not used by this screen; only
                    // the string code drives the UI.
                    @Override
                    public void onInsertCompleteList(List<OptZaliheDto> result) {

                    }
                }).execute();
            }
        });


        // The adapter starts without data; it receives trebStavkeP through updateList after each
        // confirmed entry.
        showT = new ShowT(null,1);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView = findViewById(R.id.rv21);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(showT);

        trebstavke = new ArrayList<>();
        trebStavkeP = new ArrayList<>();
        // Final so the warehouse callback below can fill it; the spinner adapter wraps this same
        // list object.
        final List<Magacin> magacins = new ArrayList<>();


        try {
            // Warehouses load asynchronously, so the spinner stays empty and id_cenovnika stays
            // null until onTaskComplete runs; a scan or search before then prices against a null
            // warehouse code.
            AsyncWarehouse asyncWarehouse = new AsyncWarehouse(this, new AsyncTaskCompleteListenerBarcode<List<Magacin>>() {
                @Override
                public void onTaskComplete(List<Magacin> result) {
                    list = result;


                    magacins.addAll(list);
                    // The adapter shows each Magacin through its toString, since ArrayAdapter with
                    // a plain layout has no other way to render the item.
                    magacinAdapter = new ArrayAdapter<Magacin>(getApplicationContext(),android.R.layout.simple_spinner_dropdown_item, magacins);
                    spinner.setAdapter(magacinAdapter);

                }
            });
            asyncWarehouse.execute();
        } catch (Exception e) {
            Tool.ToastCenterLong(this, e.getMessage());
        }


        // Every spinner change rewrites id_cenovnika, so entries made before and after a change
        // carry different warehouse codes within the same batch.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Magacin magacin = (Magacin) parent.getItemAtPosition(position);
                id_cenovnika = magacin.getSifra_magacina();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                id_cenovnika = null;

            }
        });

        try {
            // A clipboard action name selects the clipboard receiver; any other value builds an
            // intent receiver from MainActivity's action name, data key and category. Any
            // exception during setup leaves the screen without barcode input and only shows a
            // toast.
            if (MainActivity.getActionName().equals(MainActivity.CLIPBOARD))
            {
                clipboardBarcodeReceiver = new ClipboardBarcodeReceiver((ClipboardManager) getSystemService(CLIPBOARD_SERVICE));
                clipboardBarcodeReceiver.registerListener(this);
            }
            else {
                reciever = new IntentBarcodeReceiver(getApplicationContext(), MainActivity.actionName, MainActivity.dataKey, MainActivity.category);
                reciever.registerListener(this);
            }
        }
        catch (Exception e)
        {
            Tool.ToastCenterLong(this,"Barkod nije dobro podešen.");
        }

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Searches need at least two characters: "a" is rejected with a toast, while "ab"
                // starts an AsyncArtikli lookup by typed text.
                if (editText.getText().toString().length() < 2) {
                    Tool.ToastCenterLong(PredlogOptZaliha.this, "Morate uneti minimalno 2 karaktera");
                } else {

                    AsyncArtikli asyncArtikli = new AsyncArtikli(PredlogOptZaliha.this, new AsyncTaskCompleteListener<List<Artikli>>() {
                        @Override
                        public void onTaskComplete(List<Artikli> list) {

                            // More than one match goes through DialogSerach so the user picks one
                            // article, which is then priced and opens the quantity dialog; exactly
                            // one match only updates the info labels and does not open the dialog.
                            if (list.size() > 1) {

                                DialogSerach dialogSerach = new DialogSerach(PredlogOptZaliha.this, list, new AsyncTaskCompleteListener<Artikli>() {
                                    @Override
                                    public void onTaskComplete(final Artikli artikal) {

                                        try {
                                            // The price lookup for the picked article yields a
                                            // CenovnikDTO whose code, name, unit, quantity and
                                            // optimal quantity fill the quantity dialog below.
                                            SyncPrice syncPrice = new SyncPrice(PredlogOptZaliha.this, new AsyncTaskCompleteListener<CenovnikDTO>() {
                                                @Override
                                                public void onTaskComplete(final CenovnikDTO result) {



                                                    // Unos predloga za opt zalihe
                                                    final EditText predlog_treb = new EditText(PredlogOptZaliha.this);
                                                    predlog_treb.setHint("Predlog opt zaliha");
                                                    predlog_treb.requestFocus();
                                                    final LinearLayout linearLayout = new LinearLayout(PredlogOptZaliha.this);
                                                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                                                    linearLayout.addView(predlog_treb);
                                                    // Both buttons are created with null listeners; the
                                                    // positive one gets its real handler in onShow so
                                                    // that an invalid entry can leave the dialog open,
                                                    // while "Ponisti" keeps the default behaviour of
                                                    // dismissing it.
                                                    final AlertDialog dialog = new AlertDialog.Builder(PredlogOptZaliha.this)
                                                           .setTitle(result.getKOD() + " ")
                                                            .setMessage(result.getARTIKAL() + "\n JedMere:" + result.getJED_MERE()+"\n Kolicina u MG:"+result.getKOL()+"\n Optimalne zalihe:"+result.getOPT_KOL() + "\n " +
                                                                    " \n  Unesite   kolicinu za predlog optimalnih zaliha?")
                                                            .setView(linearLayout)
                                                            .setPositiveButton("Ok", null)
                                                            .setNegativeButton("Ponisti", null).create();

                                                    // AlertDialog buttons exist only once the dialog is
                                                    // shown, so the handler must be attached in the show
                                                    // listener; replacing the click listener this way
                                                    // also stops the automatic dismiss on "Ok".
                                                    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                                                        @Override
                                                        public void onShow(DialogInterface dialogInterface) {
                                                            Button btnPos = dialog.getButton(AlertDialog.BUTTON_POSITIVE);

                                                            btnPos.setOnClickListener(new View.OnClickListener() {

                                                                @Override
                                                                public void onClick(View view) {
                                                                    // insert predloga opt zaliha
                                                                    Double kolicina = 0.0;
                                                                    // An empty field keeps the quantity at 0.0 and still
                                                                    // adds a row; text such as "12.5" becomes 12.5, and
                                                                    // non-numeric text shows a toast and returns with
                                                                    // the dialog still open.
                                                                    String kol = String.valueOf(predlog_treb.getText());

                                                                    if (!kol.isEmpty())
                                                                    {
                                                                        try {
                                                                            kolicina = Double.valueOf(kol);
                                                                        }
                                                                        catch (Exception e)
                                                                        {
                                                                            Toast.makeText(PredlogOptZaliha.this,"Kolicina nije broj!",Toast.LENGTH_SHORT).show();
                                                                            return;
                                                                        }
                                                                    }
                                                                    // Every new row starts with 0 as its OBRADJENO value
                                                                    // and its display Idt.
                                                                    Integer obradjeno = 0;
                                                                    OptZaliheDto optZaliheDto = new OptZaliheDto();
                                                                    optZaliheDto.setOBRADJENO(obradjeno);
                                                                    // Here the article code comes from the article
                                                                    // picked in the search dialog, while the display row
                                                                    // below takes it from the price result.
                                                                    optZaliheDto.setSIFRA_ROBE(artikal.getSifra_robe());
                                                                    optZaliheDto.setSIFRA_MAGACINA(id_cenovnika);
                                                                    optZaliheDto.setOPT_KOLICINA(kolicina.floatValue());
                                                                    optZaliheDto.setRADNIK_UNEO(MainActivity.getSifra_radnika());
                                                                    // The entry time is taken when "Ok" is pressed, not
                                                                    // when the batch is sent.
                                                                    Timestamp vreme = new Timestamp(System.currentTimeMillis());
                                                                    optZaliheDto.setVREME_UNOSA(vreme);

                                                                    TrebovanjeStavkeDto trebovanjeStavkeDto = new TrebovanjeStavkeDto();
                                                                    trebovanjeStavkeDto.setIdt(obradjeno);
                                                                    trebovanjeStavkeDto.setSifra_robe(result.getSIFRA_ROBE());
                                                                    trebovanjeStavkeDto.setKolicina(kolicina.floatValue());
                                                                    trebovanjeStavkeDto.setJM(result.getJED_MERE());
                                                                    trebovanjeStavkeDto.setKod(result.getKOD());
                                                                    trebovanjeStavkeDto.setArtikal(result.getARTIKAL());

                                                                    // Both lists are appended before updateList so the
                                                                    // adapter sees the new display row in the same call.
                                                                    trebStavkeP.add(trebovanjeStavkeDto);

                                                                    trebstavke.add(optZaliheDto);
                                                                    showT.updateList(trebStavkeP);

                                                                    // Dismissing happens only after a valid or empty
                                                                    // quantity, because the non-numeric branch returns
                                                                    // first.
                                                                    dialog.dismiss();
                                                                }
                                                            });
                                                        }
                                                    });
                                                    dialog.show();
                                                }

                                                @Override
                                                public void onQuantityExist(String quantity) {

                                                }
                                            });
                                            // The lookup key is the current spinner code and the
                                            // article code, both as strings; a null code becomes
                                            // the text "null" through String.valueOf. Any
                                            // exception while creating or starting the lookup is
                                            // caught and nothing is shown.
                                            syncPrice.execute(String.valueOf(id_cenovnika), String.valueOf(artikal.getSifra_robe()));
                                        } catch (Exception e) {
                                        }

                                    }

                                    @Override
                                    public void onQuantityExist(String quantity) {

                                    }
                                });


                            } else if (list.size() == 1) {
                                // With exactly one match the screen shows the article name, its
                                // alternative barcodes and its price, and adds nothing to the
                                // lists.
                                title.setText(list.get(0).getArtikal());
                                AsyncBarcode asyncBarcode = new AsyncBarcode(PredlogOptZaliha.this, new AsyncTaskCompleteListenerBarcode<List<Barkod>>() {
                                    @Override
                                    public void onTaskComplete(List<Barkod> list) {
                                        writeAlternativeBarcodes(ukupnopopisano, list);
                                    }
                                });
                                // Loads the other barcodes of this article; the callback writes
                                // them into the ukupnopopisano label.
                                asyncBarcode.execute(MainActivity.CHECH_ARTICAL, String.valueOf(list.get(0).getSifra_robe()));

                                try {
                                    SyncPrice syncPrice = new SyncPrice(PredlogOptZaliha.this, new AsyncTaskCompleteListener<CenovnikDTO>() {
                                        @Override
                                        public void onTaskComplete(CenovnikDTO cenovnikDTO) {
                                            try {
                                                // A missing price throws; the label then says so
                                                // instead of keeping the previous text.
                                                poslednjpopisano.setText("Cena: " + cenovnikDTO.getCENAMP().toString());
                                            } catch (Exception e) {
                                                poslednjpopisano.setText("Ne mogu da dobijem cenu");
                                            }
                                        }

                                        @Override
                                        public void onQuantityExist(String quantity) {

                                        }
                                    });
                                    // Prices the single match for the currently selected
                                    // warehouse, in the same way as the dialog path.
                                    syncPrice.execute(String.valueOf(id_cenovnika), String.valueOf(list.get(0).getSifra_robe()));
                                } catch (Exception e) {

                                }
                            } else {
                                // An empty result replaces the title with the not-found message
                                // and also shows a toast.
                                title.setText("NEMA ARTIKLA SA UNETI BARKODOM, IMENOM ILI KOD-OM");
                                Tool.ToastCenterLong(PredlogOptZaliha.this, "Nije pronadjen artikal.");
                            }
                        }


                        @Override
                        public void onQuantityExist(String quantity) {

                        }
                    });
                    asyncArtikli.execute(MainActivity.GET_BY_TYPING, editText.getText().toString());
                }
            }
        });


        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }
    @Override
    public void  onDestroy()

    {
        // Each barcode receiver is released here so it stops calling onBarcode on a finished
        // activity; the null checks cover the receiver that was never created or a setup that
        // failed.
        super.onDestroy();

        if (reciever != null)
        {
            reciever.unRegisterListener(this);
        }
        if (clipboardBarcodeReceiver != null)
        {
            clipboardBarcodeReceiver.unRegisterListener(this);
        }
    }
    /**
     * Runs for each scan: looks the barcode up, prices the first matching article for the selected
     * warehouse and opens the same quantity dialog as the search path.
     */
    @Override
    public void onBarcode(String barcode) {

        AsyncArtikli asyncArtikli = new AsyncArtikli(PredlogOptZaliha.this,
                new AsyncTaskCompleteListener<List<Artikli>>() {
                    @Override
                    public void onTaskComplete(List<Artikli> result) {

                        // With several matches only the first article is used; no choice dialog is
                        // shown for scans.
                        if (result.size() > 0)

                        {
                            final Artikli artikal = result.get(0);
                            try {
                                // The price result both fills the dialog and supplies the article
                                // code for both rows, because this path never touches artikal
                                // inside the dialog.
                                SyncPrice syncPrice = new SyncPrice(PredlogOptZaliha.this, new AsyncTaskCompleteListener<CenovnikDTO>() {
                                    @Override
                                    public void onTaskComplete(final CenovnikDTO result) {


                                        // Unos predloga za opt zalihe
                                        final EditText predlog_treb = new EditText(PredlogOptZaliha.this);
                                        predlog_treb.setHint("Predlog opt zaliha");
                                        predlog_treb.requestFocus();
                                        final LinearLayout linearLayout = new LinearLayout(PredlogOptZaliha.this);
                                        linearLayout.setOrientation(LinearLayout.VERTICAL);
                                        linearLayout.addView(predlog_treb);
                                        // Built the same way as the search dialog: the positive
                                        // handler is attached in onShow so a non-numeric quantity
                                        // keeps it open.
                                        final AlertDialog dialog = new AlertDialog.Builder(PredlogOptZaliha.this)
                                                .setTitle(result.getKOD() + " ")
                                                .setMessage(result.getARTIKAL() + "\n JedMere:" + result.getJED_MERE()+"\n Kolicina u MG:"+result.getKOL()+"\n Optimalne zalihe:"+result.getOPT_KOL() + "\n " +
                                                        " \n  Unesite   kolicinu za predlog optimalnih zaliha?")
                                                .setView(linearLayout)
                                                .setPositiveButton("Ok", null)
                                                .setNegativeButton("Ponisti", null).create();

                                        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                                            @Override
                                            public void onShow(DialogInterface dialogInterface) {
                                                Button btnPos = dialog.getButton(AlertDialog.BUTTON_POSITIVE);

                                                btnPos.setOnClickListener(new View.OnClickListener() {

                                                    @Override
                                                    public void onClick(View view) {
                                                        // insert predloga opt zaliha
                                                        Double kolicina = 0.0;
                                                        String kol = String.valueOf(predlog_treb.getText());

                                                        // An empty field gives 0.0 and non-numeric text
                                                        // aborts with a toast, as in the search path.
                                                        if (!kol.isEmpty())
                                                        {
                                                            try {
                                                                kolicina = Double.valueOf(kol);
                                                            }
                                                            catch (Exception e)
                                                            {
                                                                Toast.makeText(PredlogOptZaliha.this,"Kolicina nije broj!",Toast.LENGTH_SHORT).show();
                                                                return;
                                                            }
                                                        }
                                                        Integer obradjeno = 0;
                                                        OptZaliheDto optZaliheDto = new OptZaliheDto();
                                                        optZaliheDto.setOBRADJENO(obradjeno);
                                                        // Unlike the search path, the stored article code
                                                        // comes from the price result rather than from the
                                                        // looked-up article.
                                                        optZaliheDto.setSIFRA_ROBE(result.getSIFRA_ROBE());
                                                        optZaliheDto.setSIFRA_MAGACINA(id_cenovnika);
                                                        optZaliheDto.setOPT_KOLICINA(kolicina.floatValue());
                                                        optZaliheDto.setRADNIK_UNEO(MainActivity.getSifra_radnika());
                                                        Timestamp vreme = new Timestamp(System.currentTimeMillis());
                                                        optZaliheDto.setVREME_UNOSA(vreme);

                                                        TrebovanjeStavkeDto trebovanjeStavkeDto = new TrebovanjeStavkeDto();
                                                        trebovanjeStavkeDto.setIdt(obradjeno);
                                                        trebovanjeStavkeDto.setSifra_robe(result.getSIFRA_ROBE());
                                                        trebovanjeStavkeDto.setKolicina(kolicina.floatValue());
                                                        trebovanjeStavkeDto.setJM(result.getJED_MERE());
                                                        trebovanjeStavkeDto.setKod(result.getKOD());
                                                        trebovanjeStavkeDto.setArtikal(result.getARTIKAL());

                                                        // Each "Ok" adds one row to each list, so scanning
                                                        // the same barcode twice gives two separate rows.
                                                        trebStavkeP.add(trebovanjeStavkeDto);

                                                        trebstavke.add(optZaliheDto);
                                                        showT.updateList(trebStavkeP);

                                                        dialog.dismiss();
                                                    }
                                                });
                                            }
                                        });
                                        dialog.show();
                                    }

                                    @Override
                                    public void onQuantityExist(String quantity) {

                                    }
                                });
                                // Throws inside creation or start of the lookup are caught and the
                                // scan then has no visible effect.
                                syncPrice.execute(String.valueOf(id_cenovnika), String.valueOf(artikal.getSifra_robe()));
                            } catch (Exception e) {

                            }
                        }
                        else {
                            // An unknown barcode is placed in the search field, so the user can
                            // edit it or run a text search with the search button.
                            editText.setText(barcode);


                            title.setText("NEMA ARTIKLA SA UNETI BARKODOM, IMENOM ILI KOD-OM");
                            Tool.ToastCenterLong(PredlogOptZaliha.this, "Nije pronadjen artikal.");

                        }


                    }

                    @Override
                    public void onQuantityExist(String quantity) {

                    }
                });
        // Barcode lookups use the GET_BYBARCODE mode, while the search button uses GET_BY_TYPING
        // with the typed text.
        asyncArtikli.execute(MainActivity.GET_BYBARCODE, barcode);
    }

    /**
     * Builds a fixed header followed by one line per barcode and writes it to the given view; an
     * empty list leaves only the header, and two barcodes give the header plus two lines.
     */
    private void writeAlternativeBarcodes(TextView view, List<Barkod> barcodes) {
        String pombarcode = "Alternativni barkodovi :";
        for (int i = 0; barcodes.size() > i; i++) {
            pombarcode = pombarcode + "\n" + barcodes.get(i).getBarkod();
        }
        view.setText(pombarcode);
    }

    /**
     * Returns true in every state of the screen, including before a warehouse is selected.
     */
    @Override
    public boolean isExpectingBarcode() {
        return true;
    }
}
