/*
 * Looks up an article from a scanned barcode or from typed text, then shows its name, its
 * alternative barcodes and its price for the warehouse chosen in the spinner. onCreate loads the
 * warehouses into the spinner in the background. The spinner's selection sets id_cenovnika, which
 * every price lookup sends. Scanned codes come from either a clipboard receiver or an intent
 * receiver, picked by MainActivity's action name; both call onBarcode, and onDestroy unregisters
 * whichever one exists. Each found article goes through the same steps: set the title, run
 * AsyncBarcode to list alternative barcodes, then run SyncPrice to show the price.
 */
package pelroza.www.buscomputers.com.popis;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import pelroza.www.buscomputers.com.popis.Database.dao.MagacinDao;
import pelroza.www.buscomputers.com.popis.Database.entity.Artikli;
import pelroza.www.buscomputers.com.popis.Database.entity.Barkod;
import pelroza.www.buscomputers.com.popis.Database.entity.Magacin;
import pelroza.www.buscomputers.com.popis.async.AsyncArtikli;
import pelroza.www.buscomputers.com.popis.async.AsyncBarcode;
import pelroza.www.buscomputers.com.popis.async.AsyncWarehouse;
import pelroza.www.buscomputers.com.popis.async.SyncPrice;
import pelroza.www.buscomputers.com.popis.barcode.BarcodeReceiver;
import pelroza.www.buscomputers.com.popis.barcode.ClipboardBarcodeReceiver;
import pelroza.www.buscomputers.com.popis.barcode.IntentBarcodeReceiver;
import pelroza.www.buscomputers.com.popis.dialog.DialogSerach;
import pelroza.www.buscomputers.com.popis.i.AsyncTaskCompleteListener;
import pelroza.www.buscomputers.com.popis.i.AsyncTaskCompleteListenerBarcode;
import pelroza.www.buscomputers.com.popis.utils.Tool;

import java.util.ArrayList;
import java.util.List;

public class CheckBarcodeActivity extends Activity implements BarcodeReceiver.Listener {
    /**
     * editText holds the search text and also gets each scanned barcode; editText2 and
     * etLocationWarehouse are hidden in onCreate, so editText is the only input here.
     */
    private EditText editText,editText2,etLocationWarehouse;
    private ImageButton   search, camera;
    /**
     * title shows the article name, ukupnopopisano shows the alternative barcodes and
     * poslednjpopisano shows the price.
     */
    private TextView title,ukupnopopisano,poslednjpopisano,textView9;
    private Bundle bundle;

    private MagacinDao magacinDao;
    /**
     * list holds the warehouses most recently returned by AsyncWarehouse.
     */
    private List<Magacin> list;
    private ArrayAdapter<Magacin> magacinAdapter;

    private Spinner spinner;
    /**
     * Code of the selected warehouse, sent as the first argument to SyncPrice. It is null before
     * the adapter is set and after onNothingSelected; String.valueOf then passes the text "null".
     */
    private Integer id_cenovnika;
    /**
     * onCreate creates only one of these two receivers, so the other stays null; both stay null if
     * setup throws.
     */
    IntentBarcodeReceiver reciever;
    ClipboardBarcodeReceiver clipboardBarcodeReceiver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_popis_stavke);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        bundle = getIntent().getExtras();
        editText = (EditText) findViewById(R.id.editText);
        title =(TextView) findViewById(R.id.title);
        search = (ImageButton) findViewById(R.id.search);
        camera = (ImageButton)findViewById(R.id.camera);
        ukupnopopisano = (TextView) findViewById(R.id.cena);
        textView9= (TextView) findViewById(R.id.textView9);
        poslednjpopisano = (TextView) findViewById(R.id.textView4);
        editText2= (EditText)findViewById(R.id.editText2);
        etLocationWarehouse = (EditText)findViewById(R.id.etLocationWarehouse);
        spinner = (Spinner) findViewById(R.id.my_spinner);

        // These views are hidden because this screen uses only the search field.
        etLocationWarehouse.setVisibility(View.INVISIBLE);
        editText2.setVisibility(View.INVISIBLE);
        textView9.setVisibility(View.INVISIBLE);

        // The list is final so the anonymous callback can fill it, and the spinner adapter wraps
        // this same list.
        final ArrayList<Magacin> magacini = new ArrayList<>();
        try {
            // The spinner has no adapter until this callback runs, so no item can be selected and
            // id_cenovnika stays null until the warehouses arrive.
            final AsyncTaskCompleteListenerBarcode listListenerMagacin = new AsyncTaskCompleteListenerBarcode<List<Magacin>>() {
                @Override
                public void onTaskComplete(List<Magacin> result) {

                    list = result;
                    magacini.addAll(list);
                    magacinAdapter = new ArrayAdapter<Magacin>(getApplicationContext(),
                            android.R.layout.simple_spinner_dropdown_item, magacini);
                    spinner.setAdapter(magacinAdapter);

                }
            };

            // The catch covers only exceptions thrown while the task is created and started, and
            // it shows the exception message in a toast.
            new AsyncWarehouse(this, listListenerMagacin).execute();
        } catch (Exception e) {
            Tool.ToastCenterLong(this,e.getMessage());
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The cast holds because the adapter contains only Magacin items. For example,
                // picking a warehouse whose code is 5 makes later price lookups send "5".
                Magacin mag = (Magacin)parent.getItemAtPosition(position);
                id_cenovnika = mag.getSifra_magacina();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                id_cenovnika = null;
            }
        });

      try{
            // Any exception while choosing or building the receiver, including a null action name,
            // lands in the catch below, and no receiver is registered.
            if(MainActivity.getActionName().equals(MainActivity.CLIPBOARD)) {
                ClipboardManager cm = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardBarcodeReceiver = new ClipboardBarcodeReceiver(cm);
                clipboardBarcodeReceiver.registerListener(this);
            }else{
                // The intent receiver is set up with the action name, data key and category stored
                // in MainActivity.
                reciever = new IntentBarcodeReceiver(getApplicationContext(),MainActivity.actionName, MainActivity.dataKey,MainActivity.category);
                reciever.registerListener(this);
            }

        }catch (Exception e){
          Tool.ToastCenterLong(this,"Barkod nije dobro podešen.");
         }
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text shorter than two characters is rejected before any query: "7" only shows a
                // toast, while "78" starts a search.
                if(editText.getText().toString().length() < 2) {
                    Tool.ToastCenterLong(CheckBarcodeActivity.this,"Morate uneti minimalno 2 karaktera");
                }else {
                    // AsyncArtikli runs in GET_BY_TYPING mode with the typed text, and the size of
                    // its result picks the branch below.
                    new AsyncArtikli(CheckBarcodeActivity.this, new AsyncTaskCompleteListener<List<Artikli>>() {
                        @Override
                        public void onQuantityExist(String numberID) {

                        }

                        @Override
                        public void onTaskComplete(final List<Artikli> result) {
                            if (result.size() > 1) {
                                // With several matches the user picks one in DialogSerach, and the
                                // picked article then goes through the same steps as a single
                                // match.
                                DialogSerach dialogSerach = new DialogSerach(CheckBarcodeActivity.this, result, new AsyncTaskCompleteListener<Artikli>() {
                                    @Override
                                    public void onQuantityExist(String numberID) {

                                    }

                                    @Override
                                    public void onTaskComplete(final Artikli artikal) {
                                        title.setText(artikal.getArtikal());
                                        // AsyncBarcode in CHECH_ARTICAL mode gets the article's
                                        // barcodes by its sifra_robe.
                                        new AsyncBarcode(CheckBarcodeActivity.this, new AsyncTaskCompleteListenerBarcode<List<Barkod>>() {
                                            @Override
                                            public void onTaskComplete(List<Barkod> result) {

                                                writeAlternativeBarcodes(ukupnopopisano, result);
                                            }
                                        }).execute(MainActivity.CHECH_ARTICAL,String.valueOf(artikal.getSifra_robe()));
                                        try {
                                            // The price lookup starts right after the barcode
                                            // lookup without waiting for it; each callback writes
                                            // a different view, so the order in which they finish
                                            // does not matter.
                                            new SyncPrice(CheckBarcodeActivity.this, new AsyncTaskCompleteListener<String>() {
                                                @Override
                                                public void onTaskComplete(String result) {

                                                    poslednjpopisano.setText("Cena: " + result);
                                                }

                                                @Override
                                                public void onQuantityExist(String numberID) {

                                                }
                                            }).execute(String.valueOf(id_cenovnika), String.valueOf(artikal.getSifra_robe()));
                                        }catch (Exception e) {
                                        
                                        }
                                    }
                                });
                            } else if(result.size() == 1) {

                                // With exactly one match, that article is shown directly without a
                                // dialog.
                                title.setText(result.get(0).getArtikal());
                                new AsyncBarcode(CheckBarcodeActivity.this, new AsyncTaskCompleteListenerBarcode<List<Barkod>>() {
                                    @Override
                                    public void onTaskComplete(List<Barkod> result) {

                                        writeAlternativeBarcodes(ukupnopopisano, result);
                                    }
                                }).execute(MainActivity.CHECH_ARTICAL,String.valueOf(result.get(0).getSifra_robe()));
                                try {
                                    // Sends the selected warehouse code and the article's
                                    // sifra_robe; the price text is replaced when the result
                                    // arrives.
                                    new SyncPrice(CheckBarcodeActivity.this, new AsyncTaskCompleteListener<String>() {
                                        @Override
                                        public void onTaskComplete(String result) {

                                            poslednjpopisano.setText("Cena: " + result);
                                        }

                                        @Override
                                        public void onQuantityExist(String numberID) {

                                        }
                                    }).execute(String.valueOf(id_cenovnika), String.valueOf(result.get(0).getSifra_robe()));
                                } catch (Exception e){
                                   
                                }
                                }else {
                                // An empty result resets the title to a not-found message, so the
                                // previous article's name is not left on screen.
                                title.setText("NEMA ARTIKLA SA UNETI BARKODOM, IMENOM ILI KOD-OM");
                                Tool.ToastCenterLong(CheckBarcodeActivity.this,"Nije pronadjen artikal.");
                            }
                        }
                    }).execute(MainActivity.GET_BY_TYPING, editText.getText().toString());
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
    public void onBarcode(final String barcode) {
        new AsyncArtikli(CheckBarcodeActivity.this, new AsyncTaskCompleteListener<List<Artikli>>() {
            @Override
            public void onQuantityExist(String number) {

            }

            @Override
            public void onTaskComplete(List<Artikli> result) {
                if(result.size() > 0) {
                title.setText(result.get(0).getArtikal());
                // The scanned code is copied into the search field so the user can see it;
                // pressing search then runs a typed search with the same text.
                editText.setText(barcode);
                new AsyncBarcode(CheckBarcodeActivity.this, new AsyncTaskCompleteListenerBarcode<List<Barkod>>() {
                    @Override
                    public void onTaskComplete(List<Barkod> result) {

                        writeAlternativeBarcodes(ukupnopopisano,result);
                    }
                }).execute(MainActivity.CHECH_ARTICAL,String.valueOf(result.get(0).getSifra_robe()));
                try {
                    // As in typed search, the price comes from the currently selected warehouse,
                    // so a scan made before the warehouses load sends "null".
                    new SyncPrice(CheckBarcodeActivity.this, new AsyncTaskCompleteListener<String>() {
                        @Override
                        public void onTaskComplete(String result) {

                            poslednjpopisano.setText("Cena: " + result);
                        }

                        @Override
                        public void onQuantityExist(String numberID) {

                        }
                    }).execute(String.valueOf(id_cenovnika),String.valueOf(result.get(0).getSifra_robe()));
                }  catch (Exception e){
                  
                }
            }else {
                    // The code is written into the field even when nothing matches, so the user
                    // can see what was scanned.
                    editText.setText(barcode);
                    title.setText("NEMA ARTIKLA SA UNETI BARKODOM, IMENOM ILI KOD-OM");
                    Tool.ToastCenterLong(CheckBarcodeActivity.this,"Nije pronadjen artikal.");
                }
            }
        }).execute(MainActivity.GET_BYBARCODE,barcode);
    }

    @Override
    public boolean isExpectingBarcode() {
        return true;
    }
    /**
     * Builds a header line followed by one line per barcode and replaces the view's whole text
     * with it. Two barcodes "123" and "456" give the header, then "123", then "456" on separate
     * lines; an empty list leaves only the header.
     */
    private void writeAlternativeBarcodes(TextView textView, List<Barkod> result){
        String rez = "Alternativni barkodovi :";
        for (int i =0; result.size() > i; i++) {
            rez += "\n" +  result.get(i).getBarkod();
        }

        textView.setText(rez);

    }

}
