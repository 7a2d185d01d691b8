/*
 * Builds a stock-request document in memory and sends it. A header (trebZag) is filled at creation
 * with the current date and time, the worker code and fixed document and source-warehouse codes. A
 * list of lines (trebstavke) grows as the user scans a barcode or picks an article from a text
 * search and enters a quantity in a dialog. A spinner, loaded asynchronously, selects the
 * warehouse. Its code is written into the header and passed as id_cenovnika to every price lookup.
 * Sending inserts the header first, then stamps the returned id on every line and inserts the
 * lines; the screen closes only when that second insert reports "1".
 */
package pelroza.www.buscomputers.com.popis;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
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
import pelroza.www.buscomputers.com.popis.Database.dto.TrebovanjeDTO;
import pelroza.www.buscomputers.com.popis.Database.dto.TrebovanjeStavkeDto;
import pelroza.www.buscomputers.com.popis.Database.entity.Artikli;
import pelroza.www.buscomputers.com.popis.Database.entity.Barkod;
import pelroza.www.buscomputers.com.popis.Database.entity.Magacin;
import pelroza.www.buscomputers.com.popis.adapters.ShowT;
import pelroza.www.buscomputers.com.popis.async.AsyncArtikli;
import pelroza.www.buscomputers.com.popis.async.AsyncBarcode;
import pelroza.www.buscomputers.com.popis.async.AsyncTrebovanjeInsert;
import pelroza.www.buscomputers.com.popis.async.AsyncTrebovanjeStavkeInsert;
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
import java.util.Calendar;
import java.util.List;

/**
 * Implements BarcodeReceiver.Listener so the clipboard or intent receiver registered in onCreate
 * can hand scans to onBarcode.
 */
public class TrebovanjeActivity extends Activity implements BarcodeReceiver.Listener {
    private Button posalji;
    private EditText editText;
    private ImageButton search, camera;
    private TextView title,ukupnopopisano,poslednjpopisano,textView9;
    private RecyclerView recyclerView;
    /**
     * Recycler adapter, constructed with null and 1, and refreshed through updateList with the
     * whole line list after each added line.
     */
    private ShowT showT;
    private EditText etLocationWarehouse, editText2;
    private Spinner spinner;
    /**
     * Created only when MainActivity's action name is not CLIPBOARD, and otherwise left null,
     * which onDestroy checks before unregistering.
     */
    IntentBarcodeReceiver reciever;
    private MagacinDao magacinDao;
    /**
     * Lines collected on this screen, in the order they were added; the send flow overwrites the
     * idt of every element with the id returned by the header insert.
     */
    private List<TrebovanjeStavkeDto> trebstavke;
    /**
     * Header document created in onCreate; spinner selection changes its warehouse code, and its
     * id is set only after the header insert returns.
     */
    private TrebovanjeDTO trebZag;
    private Bundle bundle;
    /**
     * Code of the selected warehouse. Each SyncPrice call turns it into a string with
     * String.valueOf, so before any selection or after onNothingSelected it is passed as the text
     * "null".
     */
    private Integer id_cenovnika;

    /**
     * Created only when MainActivity's action name equals CLIPBOARD; null otherwise.
     */
    ClipboardBarcodeReceiver clipboardBarcodeReceiver;
    private ArrayAdapter<Magacin> magacinAdapter;
    /**
     * Warehouse list delivered by AsyncWarehouse; its items are also copied into the spinner
     * adapter's own backing list.
     */
    private List<Magacin> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_trebovanje);
        // Locking to portrait avoids the activity being recreated on rotation, which would rebuild
        // trebZag and trebstavke as new, empty objects.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        bundle = this.getIntent().getExtras();
        editText = (EditText) this.findViewById(R.id.editText1);
        title = (TextView) this.findViewById(R.id.title1);
        search = (ImageButton) this.findViewById(R.id.search1);
        camera = (ImageButton) this.findViewById(R.id.camera1);
        ukupnopopisano = (TextView) this.findViewById(R.id.cena1);
        posalji = (Button) this.findViewById(R.id.button4);
        poslednjpopisano = (TextView) this.findViewById(R.id.textView41);
        etLocationWarehouse = (EditText) this.findViewById(R.id.etLocationWarehouse1);
        spinner=(Spinner)findViewById(R.id.my_spinner1);
        // The location field is kept in the layout but hidden on this screen.
        etLocationWarehouse.setVisibility(View.INVISIBLE);

        // Sending is two chained async inserts: the header first, and the lines only from inside
        // the header's completion callback, once its id is known.
        posalji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AsyncTrebovanjeInsert asyncTrebInsert=new AsyncTrebovanjeInsert(TrebovanjeActivity.this,trebZag, new AsyncTaskCompleteListenerInsert<TrebovanjeDTO>() {
                    @Override
                    public void onInsertCompleteList(TrebovanjeDTO trebovanjeDTO) {
                        // Copies the generated id back so the in-memory header matches the stored
                        // row.
                        trebZag.setId(trebovanjeDTO.getId());
                        // Lines added before sending took trebZag.getId() at that moment, before
                        // any id was assigned, so each one is rewritten here; for example, with
                        // three lines and a returned id of 57, all three get idt 57.
                        for(int i=0;i<trebstavke.size();i++){
                            trebstavke.get(i).setIdt(trebovanjeDTO.getId());
                        }

                        // The line insert runs only when the header task reports through
                        // onInsertCompleteList; its own onInsertCompleteList is empty, and the
                        // outcome is read from the string in onInsertComplete.
                        new AsyncTrebovanjeStavkeInsert(TrebovanjeActivity.this,trebstavke
                            ,new AsyncTaskCompleteListenerInsert<List<TrebovanjeStavkeDto>>(){


                            @Override
                            public void onInsertCompleteList(List<TrebovanjeStavkeDto> trebovanjeStavkeDtos) {

                            }

                            @Override
                            public void onInsertComplete(String result ) {
                                // Result strings: "1" shows a snackbar on MainActivity's drawer
                                // view and closes this screen; "-3" shows that all lines were
                                // already sent and keeps the screen open; any other value shows an
                                // error toast, and the lines stay in memory.
                                if (result.equals("1")) {
                                    Snackbar.make(MainActivity.getDrawerObject(), "Slanje trebovanja je zavešeno.", Snackbar.LENGTH_LONG).setAction("Action", null).show();
                                    finish();
                                } else if (result.equals("-3")) {
                                    Snackbar.make(MainActivity.getDrawerObject(), "Sve stavke  su vec poslate.", Snackbar.LENGTH_LONG).setAction("Action", null).show();
                                } else {
                                    Tool.ToastCenterLong(TrebovanjeActivity.this, "Došlo je do greške trebovanje nije poslato.");
                                }
                            }
                        }).execute();
                    }


                    @Override
                    public void onInsertComplete(String result) {
                    }
                });

                asyncTrebInsert.execute();
            }
        });

        // The adapter starts without a list; the first updateList call hands it trebstavke.
        showT = new ShowT(null, 1);

        LinearLayoutManager llm = new LinearLayoutManager(this);

        recyclerView = (RecyclerView) findViewById(R.id.rv21);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(showT);

        // Header defaults are set once per activity creation and are not refreshed when the user
        // sends.
        trebZag = new TrebovanjeDTO();
        trebZag.setDatum(Calendar.getInstance().getTime());
        trebZag.setSifra_dokumenta(900);
        trebZag.setSifra_magacina_iz(1); // sifra magacina sa kog se trebuje

        // The time stamp, like the date above, records when the screen was opened, not when the
        // document is sent.
        Timestamp currentTimeStamp = new Timestamp(System.currentTimeMillis());
        trebZag.setVreme(currentTimeStamp);
        // Worker code is read from MainActivity's static state at creation.
        trebZag.setSifra_radnika(MainActivity.getSifra_radnika());
        trebstavke = new ArrayList<>();

        // Backing list for the spinner adapter; final so the anonymous callback can fill it.
        final ArrayList<Magacin> magacini=new ArrayList<>();
        try {
            // The spinner has no adapter until this callback runs, so there is no selection before
            // then and id_cenovnika stays null.
            AsyncWarehouse magacinAsyncTask = new AsyncWarehouse(this, new AsyncTaskCompleteListenerBarcode<List<Magacin>>() {
                @Override
                public void onTaskComplete(List<Magacin> list) {
                        TrebovanjeActivity.this.list=list;
                      magacini.addAll(TrebovanjeActivity.this.list);
                     // ArrayAdapter displays each Magacin through its toString, using the
                     // platform's dropdown row layout.
                     magacinAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item,magacini);
                     spinner.setAdapter(magacinAdapter);

                }

            });
            magacinAsyncTask.execute();

        }catch (Exception ex){

            // Only exceptions thrown while creating or starting the task land here; errors inside
            // the task are not reported through this catch.
            Tool.ToastCenterLong(TrebovanjeActivity.this,ex.getMessage());
        }
        // Selection drives two values: the header's warehouse code and the code used for price
        // lookups.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                Magacin magacin = (Magacin) parent.getItemAtPosition(position);
                id_cenovnika = magacin.getSifra_magacina();
                // A code of -1 is not written into the header, so the header keeps the previous
                // warehouse, while id_cenovnika still becomes -1 for price lookups.
                if (id_cenovnika != -1) {
                    trebZag.setSifra_magacina(id_cenovnika);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Clears only the price-lookup code; the header keeps the last warehouse it was
                // given.
                id_cenovnika = null;
            }
        });



        try {
            // The barcode source is chosen once per creation from MainActivity's settings: a
            // clipboard watcher, or an intent receiver built from MainActivity's action name, data
            // key and category.
            if (MainActivity.getActionName().equals(MainActivity.CLIPBOARD)) {
                clipboardBarcodeReceiver = new ClipboardBarcodeReceiver((ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE));
                clipboardBarcodeReceiver.registerListener(this);
            } else {
                reciever = new IntentBarcodeReceiver(this.getApplicationContext(), MainActivity.actionName, MainActivity.dataKey, MainActivity.category);
                reciever.registerListener(this);
            }
        } catch (Exception ex) {
            // Any exception during setup shows this toast and leaves no receiver registered; text
            // search still works.
            Tool.ToastCenterLong(TrebovanjeActivity.this, "Barkod nije dobro podešen.");
        }



        // Text search has three outcomes by result count: several matches open a picker, one match
        // shows details only, none shows a not-found message.
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input shorter than two characters is rejected before any query: "a" is stopped,
                // "ab" is sent.
                if (editText.getText().toString().length() < 2) {
                    Tool.ToastCenterLong(TrebovanjeActivity.this, "Morate uneti minimalno 2 karaktera");
                    return;
                }

                final AsyncArtikli asyncArtikli = new AsyncArtikli(TrebovanjeActivity.this, new AsyncTaskCompleteListener<List<Artikli>>() {
                    @Override
                    public void onTaskComplete(List<Artikli> result) {

                        // Several matches: picker dialog, then price lookup, then quantity dialog,
                        // and only then a new line.
                        if (result.size() > 1) {
                            new DialogSerach(TrebovanjeActivity.this, result, new AsyncTaskCompleteListener<Artikli>() {
                                @Override
                                public void onTaskComplete(final Artikli artikal) {


                                    try {
                                        // Price is looked up by the selected warehouse code and
                                        // the picked article's code; the result fills the quantity
                                        // dialog's title and message.
                                        new SyncPrice(TrebovanjeActivity.this, new AsyncTaskCompleteListener<CenovnikDTO>() {
                                            @Override
                                            public void onTaskComplete(final CenovnikDTO result) {
                                                final EditText kolicina = new EditText(TrebovanjeActivity.this);
                                                kolicina.setHint("Kolicina");
                                                kolicina.requestFocus();
                                                LinearLayout layout = new LinearLayout(TrebovanjeActivity.this);
                                                layout.setOrientation(LinearLayout.VERTICAL);
                                                layout.addView(kolicina);
                                                // The positive button gets no listener at build
                                                // time, so the default dismiss-on-click is replaced
                                                // by the handler attached in onShow.
                                                final AlertDialog dialog = new AlertDialog.Builder(TrebovanjeActivity.this)
                                                        .setTitle(result.getKOD() + " ")
                                                        .setMessage(result.getARTIKAL() + "\n JedMere:" + result.getJED_MERE() + "\n Cena:" + result.getCENAMP() + "\n Kolicina u MG:" + result.getKOL() + "\n  Unesite   kolicinu koju hocete da trebujete?"
                                                        ).setView(layout)
                                                        .setPositiveButton("Ok", null)
                                                        .setNegativeButton("Ponisti", null)
                                                        .create();

                                                // the positive button is wired here so an invalid quantity keeps the dialog open
                                                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                                                    @Override
                                                    public void onShow(DialogInterface dialogInterface) {
                                                        // The dialog's buttons are only available once it is
                                                        // shown, which is why the handler is attached here
                                                        // rather than after create().
                                                        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                                                        button.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {

                                                                // Reads the typed text of the quantity field as a
                                                                // plain string.
                                                                String kolicinaText = String.valueOf(kolicina.getText());

                                                                // Any text Double.valueOf accepts becomes the
                                                                // quantity; empty text or a comma decimal such as
                                                                // "2,5" throws, shows a toast and keeps the dialog
                                                                // open, while "2.5" is accepted as 2.5.
                                                                Double kolicinad = 0.000D;
                                                                try {

                                                                    kolicinad = Double.valueOf(kolicinaText);
                                                                } catch (Exception ex) {
                                                                    Toast.makeText(TrebovanjeActivity.this, "Kolicina nije broj!", Toast.LENGTH_SHORT).show();
                                                                    return;
                                                                }


                                                                // On this path the line takes its code, unit and
                                                                // name from the picked article, not from the price
                                                                // result.
                                                                TrebovanjeStavkeDto ts=new TrebovanjeStavkeDto();
                                                                ts.setIdt(trebZag.getId());
                                                                ts.setSifra_robe(artikal.getSifra_robe());
                                                                // Stored as float, so the parsed double is narrowed
                                                                // here.
                                                                ts.setKolicina(kolicinad.floatValue());
                                                                ts.setKod(artikal.getKod());
                                                                ts.setJM(artikal.getJm());
                                                                ts.setArtikal(artikal.getArtikal());
                                                                // Appends without merging: choosing the same article
                                                                // twice gives two separate lines.
                                                                trebstavke.add(ts);
                                                                showT.updateList(trebstavke);
                                                                // The dialog closes only after a line was added; the
                                                                // negative button closes it without adding anything.
                                                                dialog.dismiss();
                                                            }

                                                        });
                                                    }
                                                });
                                                dialog.show();
                                            }

                                            @Override
                                            public void onQuantityExist(String result) {

                                            }
                                        }).execute(String.valueOf(id_cenovnika), String.valueOf(artikal.getSifra_robe()));
                                    } catch (Exception ex) {
                                    }
                                }



                                @Override
                                public void onQuantityExist(String result) {

                                }
                            });
                        } else if (result.size() == 1) {
                            // Exactly one match: its name, alternative barcodes and price are
                            // shown, but no line is added on this path.
                            title.setText(result.get(0).getArtikal());


                            // Alternative barcodes for the article are written into the
                            // ukupnopopisano view.
                            AsyncBarcode barkodAsyncTask = new AsyncBarcode(TrebovanjeActivity.this, new AsyncTaskCompleteListenerBarcode<List<Barkod>>() {
                                @Override
                                public void onTaskComplete(List<Barkod> result) {
                                    writeAlternativeBarcodes(ukupnopopisano, result);
                                }
                            });

                            // Queries in CHECH_ARTICAL mode with the single match's article code.
                            barkodAsyncTask.execute(MainActivity.CHECH_ARTICAL, String.valueOf(result.get(0).getSifra_robe()));

                            try {
                                new SyncPrice(TrebovanjeActivity.this, new AsyncTaskCompleteListener<CenovnikDTO>() {
                                    @Override
                                    public void onTaskComplete(final CenovnikDTO result) {

                                        try {
                                            // Shows the price; any exception here, such as a null
                                            // price, falls back to the could-not-get-price text.
                                            poslednjpopisano.setText("Cena: " + result.getCENAMP().toString());
                                        } catch (Exception ex) {
                                            poslednjpopisano.setText("Ne mogu da dobijem cenu");
                                        }

                                    }

                                    @Override
                                    public void onQuantityExist(String result) {

                                    }
                                }).execute(String.valueOf(id_cenovnika), String.valueOf(result.get(0).getSifra_robe()));
                            } catch (Exception ex) {

                            }

                        } else {
                            // No match: the title and a toast both report that the article was not
                            // found.
                            title.setText("NEMA ARTIKLA SA UNETI BARKODOM, IMENOM ILI KOD-OM");
                            Tool.ToastCenterLong(TrebovanjeActivity.this, "Nije pronadjen artikal.");
                        }
                    }

                    @Override
                    public void onQuantityExist(String result) {

                    }
                });

                // Searches in GET_BY_TYPING mode with the full typed text.
                asyncArtikli.execute(MainActivity.GET_BY_TYPING, editText.getText().toString());
            }
        });

        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    /**
     * At most one of the two receivers was created in onCreate, so each is unregistered only if it
     * exists.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (reciever != null) {
            reciever.unRegisterListener(this);
        }
        if (clipboardBarcodeReceiver != null) {
            clipboardBarcodeReceiver.unRegisterListener(this);
        }
    }

    /**
     * Scans follow the same price and quantity dialog flow as a picked search result, without a
     * picker. With several matches, only the first is used.
     */
    @Override
    public void onBarcode(final String barcode) {
        final AsyncArtikli asyncArtikli = new AsyncArtikli(this, new AsyncTaskCompleteListener<List<Artikli>>() {
            @Override
            public void onTaskComplete(List<Artikli> result) {
                // Any non-empty result goes straight to the price lookup for its first article.
                if (result.size() > 0) {


                    try {
                        new SyncPrice(TrebovanjeActivity.this, new AsyncTaskCompleteListener<CenovnikDTO>() {
                            @Override
                            public void onTaskComplete(final CenovnikDTO result) {
                                final EditText kolicina = new EditText(TrebovanjeActivity.this);
                                kolicina.setHint("Kolicina");
                                kolicina.requestFocus();
                                LinearLayout layout = new LinearLayout(TrebovanjeActivity.this);
                                layout.setOrientation(LinearLayout.VERTICAL);
                                layout.addView(kolicina);

                                final AlertDialog dialog = new AlertDialog.Builder(TrebovanjeActivity.this)
                                        .setTitle(result.getKOD() + " ")
                                        .setMessage(result.getARTIKAL() + "\n JedMere:" + result.getJED_MERE() + "\n Cena:" + result.getCENAMP() + "\n Kolicina u MG:" + result.getKOL() + "\n  Unesite   kolicinu koju hocete da trebujete?"
                                        ).setView(layout)
                                        .setPositiveButton("Ok", null)
                                        .setNegativeButton("Ponisti", null)
                                        .create();

                                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                                    @Override
                                    public void onShow(DialogInterface dialogInterface) {
                                        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                                        button.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {

                                                String kolicinaText = String.valueOf(kolicina.getText());

                                                Double kolicinad = 0.000D;
                                                try {

                                                    kolicinad = Double.valueOf(kolicinaText);
                                                } catch (Exception ex) {
                                                    Toast.makeText(TrebovanjeActivity.this, "Kolicina nije broj!", Toast.LENGTH_SHORT).show();
                                                    return;
                                                }


                                                TrebovanjeStavkeDto ts=new TrebovanjeStavkeDto();
                                                // On this path the line's article code, unit,
                                                // barcode-code and name come from the price result
                                                // rather than from the matched article.
                                                ts.setIdt(trebZag.getId());
                                                ts.setSifra_robe(result.getSIFRA_ROBE());
                                                ts.setKolicina(kolicinad.floatValue());
                                                ts.setJM(result.getJED_MERE());
                                                ts.setKod(result.getKOD());
                                                ts.setArtikal(result.getARTIKAL());
                                                // As in search, repeated scans of one article add
                                                // separate lines.
                                                trebstavke.add(ts);
                                                showT.updateList(trebstavke);
                                                dialog.dismiss();
                                            }

                                        });
                                    }
                                });
                                dialog.show();
                            }

                            @Override
                            public void onQuantityExist(String result) {

                            }
                        }).execute(String.valueOf(id_cenovnika), String.valueOf(result.get(0).getSifra_robe()));
                    } catch (Exception ex) {
                    }

                } else {
                    // An unmatched barcode is copied into the search field so it stays visible and
                    // can be edited and searched by text.
                    editText.setText(barcode);
                    title.setText("NEMA ARTIKLA SA UNETI BARKODOM, IMENOM ILI KOD-OM");
                    Tool.ToastCenterLong(TrebovanjeActivity.this, "Nije pronadjen artikal.");
                }
            }

            @Override
            public void onQuantityExist(String result) {

            }
        });

        // Looks the scanned value up in GET_BYBARCODE mode.
        asyncArtikli.execute(MainActivity.GET_BYBARCODE, barcode);

    }

    /**
     * Returns true unconditionally, regardless of the screen's state.
     */
    @Override
    public boolean isExpectingBarcode() {
        return true;
    }

    /**
     * Builds the label followed by one line per barcode; for barcodes A and B the view shows the
     * label, then A, then B on separate lines, and an empty list shows the label only.
     */
    private void writeAlternativeBarcodes(

            TextView view,
            List<Barkod> alternativeBarcodes) {



        String barcods = "Alternativni barkodovi :";

        for (int i = 0; alternativeBarcodes.size() > i; i++) {

            // Each barcode is appended after a newline, in list order.
            barcods += "\n" + alternativeBarcodes.get(i).getBarkod();

        }
        view.setText(barcods);
    }
}
