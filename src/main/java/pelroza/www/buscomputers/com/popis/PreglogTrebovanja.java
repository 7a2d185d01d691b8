/*
 * Builds a list of proposed requisition quantities for the warehouse chosen in a spinner, then
 * sends them as one batch. Articles are found either by typed text (the search button) or by a
 * scanned code arriving in onBarcode. A price lookup then supplies stock figures, and a dialog
 * asks for the quantity. Each confirmed quantity appends one entry to two parallel lists:
 * trebstavke holds the records that are sent, and trebStavkeP holds the rows the RecyclerView
 * shows. The spinner keeps id_cenovnika current, and every lookup and record reads it at that
 * moment. The barcode receiver registered in onCreate is released in onDestroy.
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
 * Implements BarcodeReceiver.Listener so that scanned codes are delivered to onBarcode by
 * whichever receiver onCreate registers.
 */
public class PreglogTrebovanja extends Activity implements BarcodeReceiver.Listener {
    private ArrayAdapter<Magacin> magacinAdapter;
    /**
     * editText holds the text for the search button, and it also receives a scanned code that
     * matched no article.
     */
    private EditText editText, editText2, kolicina;
    /**
     * The warehouse list as last delivered by AsyncWarehouse.
     */
    private List<Magacin> list;
    /**
     * Set only when MainActivity's action name is CLIPBOARD; otherwise reciever is set instead. If
     * registration throws, both may stay null.
     */
    ClipboardBarcodeReceiver clipboardBarcodeReceiver;
    /**
     * Adapter for the RecyclerView, fed with trebStavkeP after every confirmed quantity.
     */
    private ShowT showT;
    IntentBarcodeReceiver reciever;
    private ImageButton search, camera;
    /**
     * title shows the article name or the not-found text, ukupnopopisano shows alternative
     * barcodes, and poslednjpopisano shows the price.
     */
    private TextView title, ukupnopopisano, poslednjpopisano, textView9;
    private RecyclerView recyclerView;
    private Button posalji;
    private EditText etLocationWarehouse;
    private Spinner spinner;
    private Bundle bundle;
    private MagacinDao magacinDao;
    /**
     * Display rows, kept in step with trebstavke: each confirmed dialog adds one entry to each
     * list, in the same order.
     */
    private List<TrebovanjeStavkeDto> trebStavkeP;
    /**
     * Records passed to AsyncOptZaliheInsert when the send button is pressed; the list grows for
     * the life of the screen.
     */
    private List<OptZaliheDto> trebstavke;

    /**
     * Holds the getSifra_magacina value of the spinner's selected warehouse, or null before any
     * selection. It is used both as the first SyncPrice argument and as SIFRA_MAGACINA in each
     * record.
     */
    private Integer id_cenovnika;

    @Override
    public boolean isExpectingBarcode() {
        return true;
    }

    /**
     * Wires the views, the send and search actions, the asynchronous warehouse load and the
     * barcode source. Lookups run as async tasks whose callbacks update the views.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_trebovanje);
        // Fixes the screen to portrait orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.bundle = this.getIntent().getExtras();
        editText = (EditText) this.findViewById(R.id.editText1);

        title = (TextView) this.findViewById(R.id.title1);
        search = (ImageButton) this.findViewById(R.id.search1);
        camera = (ImageButton) this.findViewById(R.id.camera1);
        ukupnopopisano = (TextView) this.findViewById(R.id.cena1);
        posalji = (Button) findViewById(R.id.button4);
        poslednjpopisano = (TextView) this.findViewById(R.id.textView41);
        etLocationWarehouse = (EditText) this.findViewById(R.id.etLocationWarehouse1);
        spinner = (Spinner) findViewById(R.id.my_spinner1);

        // The location field from the layout is hidden; nothing on this screen reads it.
        etLocationWarehouse.setVisibility(View.INVISIBLE);
        posalji.setText("Posalji predlog trebovanja");

        // Sends the whole trebstavke list as it stands at click time. The result string decides
        // what happens next.
        posalji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AsyncOptZaliheInsert(PreglogTrebovanja.this, trebstavke, new AsyncTaskCompleteListenerInsert<List<OptZaliheDto>>() {
                    @Override
                    public void onInsertComplete(String result) {


                        // "1" shows a completion snackbar on MainActivity's drawer view and then
                        // closes the screen, which discards both lists.
                        if (result.equals("1")) {
                            Snackbar.make(MainActivity.getDrawerObject(), "Slanje trebovanja je zavešeno.", Snackbar.LENGTH_LONG)
                                    .setAction("Action", null).show();
                            finish();
                        } else if (result.equals("-3")) {
                            Snackbar.make(MainActivity.getDrawerObject(), "Sve stavke  su vec poslate.", Snackbar.LENGTH_LONG)
                                    .setAction("Action", null).show();
                        } else {
                            // Any other code shows an error toast and keeps the lists, so the user
                            // can press send again.
                            Tool.ToastCenterLong(PreglogTrebovanja.this, "Došlo je do greške trebovanje nije poslato.");
                        }

                    }

                    // Only the string outcome is used here; the list callback does nothing.
                    @Override
                    public void onInsertCompleteList(List<OptZaliheDto> result) {

                    }
                }).execute();
            }
        });
        // The adapter starts with no rows; updateList supplies trebStavkeP later.
        this.showT = new ShowT(null, 1);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView = (RecyclerView) this.findViewById(R.id.rv21);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(this.showT);



        // Both lists are created before any dialog callback can append to them.
        this.trebstavke = new ArrayList<OptZaliheDto>();
        trebStavkeP = new ArrayList<TrebovanjeStavkeDto>();
        // A final local, so the anonymous callback can fill it once the warehouses arrive.
        final List<Magacin> magacini = new ArrayList<Magacin>();
        // The catch only covers creating and starting the task; errors inside the callback are not
        // caught here.
        try {
            new AsyncWarehouse(PreglogTrebovanja.this, new AsyncTaskCompleteListenerBarcode<List<Magacin>>() {
                @Override
                public void onTaskComplete(List<Magacin> result) {

                    list = result;
                    magacini.addAll(list);
                    // The adapter is built only inside the callback, because the warehouse data
                    // arrives asynchronously.
                    magacinAdapter = new ArrayAdapter<Magacin>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, magacini);
                    spinner.setAdapter(magacinAdapter);

                }

            }).execute();
        } catch (Exception e) {
            Tool.ToastCenterLong(PreglogTrebovanja.this, e.getMessage());
        }

        // A Spinner reports its initial position once an adapter is set, so id_cenovnika normally
        // takes the first warehouse's code as soon as the list loads.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Magacin item = (Magacin) parent.getItemAtPosition(position);
                // Until then id_cenovnika is null, and String.valueOf turns it into the text
                // "null" for any price lookup started earlier.
                id_cenovnika = item.getSifra_magacina();
            }

            public void onNothingSelected(AdapterView<?> parent) {
                id_cenovnika = null;
            }
        });
        try {
            // Picks the barcode source from MainActivity's settings. Any exception, such as a
            // missing action name, ends in the setup-error toast.
            if (MainActivity.getActionName().equals(MainActivity.CLIPBOARD)) {
                ClipboardManager cp = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

                clipboardBarcodeReceiver = new ClipboardBarcodeReceiver(cp);
                clipboardBarcodeReceiver.registerListener(this);

            } else {
                // Listens for broadcast intents that use the action, data key and category
                // configured in MainActivity.
                reciever = new IntentBarcodeReceiver(getApplicationContext(), MainActivity.actionName, MainActivity.dataKey, MainActivity.category);
                reciever.registerListener(this);
            }

        } catch (Exception e) {
            Tool.ToastCenterLong(PreglogTrebovanja.this, "Barkod nije dobro podešen.");
        }
        // Typed search with a minimum of 2 characters. The number of matches chooses the branch:
        // more than one opens a picker, exactly one only displays details, and none shows a
        // not-found message.
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (editText.getText().toString().length() < 2) {
                    Tool.ToastCenterLong(PreglogTrebovanja.this, "Morate uneti minimalno 2 karaktera");
                    return;
                }
                new AsyncArtikli(PreglogTrebovanja.this, new AsyncTaskCompleteListener<List<Artikli>>() {

                    @Override
                    public void onTaskComplete(List<Artikli> result) {
                        // With several matches, DialogSerach hands the chosen article to the
                        // callback below. That starts the price lookup, and then the quantity
                        // dialog.
                        if (result.size() > 1) {

                            DialogSerach ds = new DialogSerach(PreglogTrebovanja.this, result, new AsyncTaskCompleteListener<Artikli>() {

                                @Override
                                public void onTaskComplete(final Artikli artikal) {

                                    try {

                                        // SyncPrice takes the warehouse code and the article code
                                        // as strings, and returns the code, name, unit, stock and
                                        // optimal quantity shown in the dialog.
                                        new SyncPrice(PreglogTrebovanja.this, new AsyncTaskCompleteListener<CenovnikDTO>() {

                                            @Override
                                            public void onTaskComplete(final CenovnikDTO result) {



                                                final EditText predlog_treb = new EditText(PreglogTrebovanja.this);
                                                predlog_treb.setHint("Predlog trebovanja");
                                                predlog_treb.requestFocus();
                                                LinearLayout layout= new LinearLayout(PreglogTrebovanja.this);
                                                layout.setOrientation(LinearLayout.VERTICAL);
                                                layout.addView(predlog_treb);
                                                final AlertDialog dialog = new AlertDialog.Builder(PreglogTrebovanja.this)
                                                        .setTitle(result.getKOD() + " ")
                                                        .setMessage(result.getARTIKAL() + "\n JedMere:" + result.getJED_MERE() + "\n Kolicina u MG:" + result.getKOL()+ "\n Optimalne zalihe:" + result.getOPT_KOL()+ "\n \n  Unesite   kolicinu za predlog trebovanja?")
                                                        .setView(layout)
                                                        .setPositiveButton("Ok", null)
                                                        .setNegativeButton("Ponisti",null)
                                                        .create();

                                                // The positive button is wired after showing so the dialog stays open on invalid input
                                                dialog.setOnShowListener(new DialogInterface.OnShowListener() {

                                                    @Override
                                                    public void onShow(DialogInterface dialogInterface) {

                                                        Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                                                        b.setOnClickListener(new View.OnClickListener() {

                                                            @Override
                                                            public void onClick(View view) {

                                                                // An empty field counts as 0.0. Text that is not a
                                                                // number shows a toast and returns, leaving the
                                                                // dialog open. For example, "2.5" becomes 2.5 and is
                                                                // stored as 2.5f, and "1e3" parses to 1000.0.
                                                                Double kolic;
                                                                String numberAsString = String.valueOf(predlog_treb.getText());
                                                                if (!numberAsString.isEmpty()) {
                                                                    try {
                                                                        kolic = Double.valueOf(numberAsString);
                                                                    } catch (Exception e) {
                                                                        Toast.makeText(PreglogTrebovanja.this, "Kolicina nije broj!", Toast.LENGTH_SHORT).show();
                                                                        return;
                                                                    }
                                                                } else {
                                                                    kolic = 0.0;
                                                                }
                                                                // Zero is used both as the OBRADJENO flag of the
                                                                // record and as the display row's Idt.
                                                                Integer obradjeno=0;
                                                                OptZaliheDto optDto=new OptZaliheDto();
                                                                optDto.setOBRADJENO(obradjeno);
                                                                // The record takes its article code from the article
                                                                // picked in DialogSerach, while the display row
                                                                // below takes it from the price result.
                                                                optDto.setSIFRA_ROBE(artikal.getSifra_robe());
                                                                optDto.setSIFRA_MAGACINA(id_cenovnika);
                                                                optDto.setPREDLOG_TREB(kolic.floatValue());
                                                                optDto.setRADNIK_UNEO(MainActivity.getSifra_radnika());
                                                                // Stamps the record with the device's current time.
                                                                optDto.setVREME_UNOSA(new Timestamp(System.currentTimeMillis()));



                                                                TrebovanjeStavkeDto tDto = new TrebovanjeStavkeDto();
                                                                tDto.setIdt(obradjeno);
                                                                tDto.setSifra_robe(result.getSIFRA_ROBE());
                                                                tDto.setKolicina(kolic.floatValue());
                                                                tDto.setJM(result.getJED_MERE());
                                                                tDto.setKod(result.getKOD());
                                                                tDto.setArtikal(result.getARTIKAL());
                                                                // Both lists grow together, and updateList receives
                                                                // the same trebStavkeP instance each time.
                                                                trebStavkeP.add(tDto);



                                                                trebstavke.add(optDto);
                                                                showT.updateList(trebStavkeP);
                                                                // The dialog closes only after both entries have
                                                                // been added; the Ponisti button closes it without
                                                                // adding anything.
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

                                    } catch (Exception e) {


                                    }
                                }

                                @Override
                                public void onQuantityExist(String result) {

                                }
                            });

                        } else if (result.size() == 1) {
                            title.setText(result.get(0).getArtikal());

                            // Alternative barcodes are looked up with the CHECH_ARTICAL mode and
                            // the article code, then written into ukupnopopisano.
                            new AsyncBarcode(PreglogTrebovanja.this, new AsyncTaskCompleteListenerBarcode<List<Barkod>>() {

                                @Override
                                public void onTaskComplete(List<Barkod> result) {
                                    writeAlternativeBarcodes(ukupnopopisano, result);
                                }

                            }).execute(MainActivity.CHECH_ARTICAL, String.valueOf(result.get(0).getSifra_robe()));

                            try {
                                // The price goes into poslednjpopisano. A missing price says so
                                // there instead of leaving the previous text.
                                new SyncPrice(PreglogTrebovanja.this, new AsyncTaskCompleteListener<CenovnikDTO>() {

                                    @Override
                                    public void onTaskComplete(CenovnikDTO result) {

                                        try {
                                            // Fails into the catch when the result or its CENAMP
                                            // price is null.
                                            poslednjpopisano.setText("Cena: " + result.getCENAMP().toString());
                                        } catch (Exception e) {
                                            poslednjpopisano.setText("Ne mogu da dobijem cenu");
                                        }
                                    }

                                    @Override
                                    public void onQuantityExist(String result) {

                                    }
                                }).execute(String.valueOf(id_cenovnika), String.valueOf(result.get(0).getSifra_robe()));
                            } catch (Exception e) {
                            }
                        } else {
                            // Zero matches: the title and a toast both report that no article was
                            // found.
                            title.setText("NEMA ARTIKLA SA UNETI BARKODOM, IMENOM ILI KOD-OM");
                            Tool.ToastCenterLong(PreglogTrebovanja.this, "Nije pronadjen artikal.");
                        }
                    }

                    @Override
                    public void onQuantityExist(String result) {

                    }
                }).execute(MainActivity.GET_BY_TYPING, editText.getText().toString());
            }
        });


        camera.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

            }

        });
    }


    /**
     * Builds a header followed by one line per code. For example, codes A and B give "Alternativni
     * barkodovi :\nA\nB", and an empty list leaves only the header. The parameter shadows the
     * field of the same name.
     */
    private void writeAlternativeBarcodes(TextView ukupnopopisano, List<Barkod> barkodList) {
        String barkodoviText = "Alternativni barkodovi :";
        for (int i = 0; barkodList.size() > i; i++) {
            barkodoviText = barkodoviText + "\n" + barkodList.get(i).getBarkod();
        }

        ukupnopopisano.setText(barkodoviText);
    }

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

    @Override
    public void onBarcode(final String barcodeValue) {

        new AsyncArtikli(this, new AsyncTaskCompleteListener<List<Artikli>>() {

            @Override
            public void onTaskComplete(List<Artikli> result) {
                if (result.size() > 0) {

                    try {

                        // Started with the outer list's first article code, because execute is
                        // called outside the callback, where result still means the article list.
                        new SyncPrice(PreglogTrebovanja.this, new AsyncTaskCompleteListener<CenovnikDTO>() {

                            @Override
                            public void onTaskComplete(final CenovnikDTO result) {



                                final EditText predlog_treb = new EditText(PreglogTrebovanja.this);
                                predlog_treb.setHint("Predlog trebovanja");
                                predlog_treb.requestFocus();
                                LinearLayout layout= new LinearLayout(PreglogTrebovanja.this);
                                layout.setOrientation(LinearLayout.VERTICAL);
                                layout.addView(predlog_treb);
                                final AlertDialog dialog = new AlertDialog.Builder(PreglogTrebovanja.this)
                                        .setTitle(result.getKOD() + " ")
                                        .setMessage(result.getARTIKAL() + "\n JedMere:" + result.getJED_MERE() + "\n Kolicina u MG:" + result.getKOL()+ "\n Optimalne zalihe:" + result.getOPT_KOL()+ "\n \n  Unesite   kolicinu za  predlog trebovanja?")
                                        .setView(layout)
                                        .setPositiveButton("Ok", null)
                                        .setNegativeButton("Ponisti",null)
                                        .create();

                                // The positive button is wired after showing so the dialog stays open on invalid input
                                dialog.setOnShowListener(new DialogInterface.OnShowListener() {

                                    @Override
                                    public void onShow(DialogInterface dialogInterface) {

                                        Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                                        b.setOnClickListener(new View.OnClickListener() {

                                            @Override
                                            public void onClick(View view) {

                                                Double kolic;
                                                String numberAsString = String.valueOf(predlog_treb.getText());
                                                if (!numberAsString.isEmpty()) {
                                                    try {
                                                        kolic = Double.valueOf(numberAsString);
                                                    } catch (Exception e) {
                                                        Toast.makeText(PreglogTrebovanja.this, "Kolicina nije broj!", Toast.LENGTH_SHORT).show();
                                                        return;
                                                    }
                                                } else {
                                                    kolic = 0.0;
                                                }
                                                Integer obradjeno=0;
                                                OptZaliheDto optDto=new OptZaliheDto();
                                                optDto.setOBRADJENO(obradjeno);
                                                // Unlike the typed-search path, both the record and
                                                // the display row take their article code from the
                                                // price result.
                                                optDto.setSIFRA_ROBE(result.getSIFRA_ROBE());
                                                optDto.setSIFRA_MAGACINA(id_cenovnika);
                                                optDto.setPREDLOG_TREB(kolic.floatValue());
                                                optDto.setRADNIK_UNEO(MainActivity.getSifra_radnika());
                                                optDto.setVREME_UNOSA(new Timestamp(System.currentTimeMillis()));



                                                TrebovanjeStavkeDto tDto = new TrebovanjeStavkeDto();
                                                tDto.setIdt(obradjeno);
                                                tDto.setSifra_robe(result.getSIFRA_ROBE());
                                                tDto.setKolicina(kolic.floatValue());
                                                tDto.setJM(result.getJED_MERE());
                                                tDto.setKod(result.getKOD());
                                                tDto.setArtikal(result.getARTIKAL());
                                                trebStavkeP.add(tDto);



                                                trebstavke.add(optDto);
                                                showT.updateList(trebStavkeP);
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

                    } catch (Exception e) {

                    }
                } else {
                    // The unmatched code is copied into the search field, so the user can edit it
                    // and search by text.
                    editText.setText(barcodeValue);
                    title.setText("NEMA ARTIKLA SA UNETI BARKODOM, IMENOM ILI KOD-OM");
                    Tool.ToastCenterLong(PreglogTrebovanja.this, "Nije pronadjen artikal.");
                }
            }

            @Override
            public void onQuantityExist(String result) {

            }

        }).execute(MainActivity.GET_BYBARCODE, barcodeValue);
    }




}
