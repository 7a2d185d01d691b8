/*
 * Runs a control inventory-count screen where an article is found by typed text or by a scanned
 * barcode, priced for a warehouse, checked against the worker's departments and then handed to a
 * send dialog together with its stock and counted quantities. onCreate reads the warehouse code
 * and count id from the launching intent and starts background loads of warehouses and
 * departments. It also wires up the barcode source and the search button. Lookups chain callbacks:
 * AsyncArtikli finds articles, SyncPrice fetches the price row, and only inside that callback are
 * the warehouse and department rules applied. The odelenja list and id_cenovnika are shared state
 * that these callbacks read when they fire, so their values at that moment decide the outcome.
 */
package pelroza.www.buscomputers.com.popis;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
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
import android.widget.Spinner;
import android.widget.TextView;

import pelroza.www.buscomputers.com.popis.Database.dao.MagacinDao;
import pelroza.www.buscomputers.com.popis.Database.dto.CenovnikDTO;
import pelroza.www.buscomputers.com.popis.Database.dto.OdelenjaDto;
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
import pelroza.www.buscomputers.com.popis.async.OdelenjaAsync;
import pelroza.www.buscomputers.com.popis.async.SyncPrice;
import pelroza.www.buscomputers.com.popis.barcode.BarcodeReceiver;
import pelroza.www.buscomputers.com.popis.barcode.ClipboardBarcodeReceiver;
import pelroza.www.buscomputers.com.popis.barcode.IntentBarcodeReceiver;
import pelroza.www.buscomputers.com.popis.dialog.DialogSend;
import pelroza.www.buscomputers.com.popis.dialog.DialogSerach;
import pelroza.www.buscomputers.com.popis.i.AsyncTaskCompleteListener;
import pelroza.www.buscomputers.com.popis.i.AsyncTaskCompleteListenerBarcode;
import pelroza.www.buscomputers.com.popis.i.AsyncTaskCompleteListenerInsert;
import pelroza.www.buscomputers.com.popis.utils.Tool;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the BarcodeReceiver listener in onCreate. From then on onBarcode receives
 * every delivered scan until onDestroy unregisters it.
 */
public class KontrolniPopisActivity extends Activity implements BarcodeReceiver.Listener {
    /**
     * At most one of these two receivers is created in onCreate, chosen by the configured action
     * name; the other stays null, which the null checks in onDestroy rely on.
     */
    IntentBarcodeReceiver reciever;
    ClipboardBarcodeReceiver clipboardBarcodeReceiver;
    private EditText editText;
    private EditText editText2;
    private Spinner spinner;
    private TextView title;
    private TextView ukupnopopisano;
    private TextView poslednjpopisano;
    /**
     * Warehouse code used as the price lookup key and as the target passed to DialogSend. Null or
     * -1 makes the price callbacks stop before the dialog, and the spinner listener can replace
     * the value taken from the intent.
     */
    private Integer id_cenovnika;
    private TextView textView9;
    private EditText kolicina;
    private ImageButton search;
    private Button posalji;
    private ImageButton camera;
    private EditText etLocationWarehouse;
    private Bundle bundle;
    private ShowT showT;
    private RecyclerView recyclerView;
    /**
     * Starts at 0 and is passed unchanged into every DialogSend created here; only the public
     * setter changes it.
     */
    private int poslednjaPozicija;
    private List<TrebovanjeStavkeDto> trebStavkeP;
    /**
     * The list handed to AsyncOptZaliheInsert when the send button is pressed; it starts empty in
     * onCreate.
     */
    private List<OptZaliheDto> trebstavke;
    private MagacinDao magacinDao;
    private List<Magacin> list;
    private ArrayAdapter<Magacin> magacinAdapter;
    /**
     * Departments the worker may count. It stays null until OdelenjaAsync completes, and while it
     * is null every article fails the group check and is refused.
     */
    List<OdelenjaDto> odelenja;
    private Integer idpopisa;
    private EditText predlog_treb;
    public Integer getPoslednjaPozicija() {
        return poslednjaPozicija;
    }

    /**
     * The argument is unboxed into an int field, so passing null throws a NullPointerException.
     */
    public void setPoslednjaPozicija(Integer poslednjaPozicija) {
        this.poslednjaPozicija = poslednjaPozicija;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_trebovanje);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The screen depends on extras being present; if getExtras returned null, the next line
        // would throw before any view is set up.
        bundle = getIntent().getExtras();
        // Bundle.getInt returns 0 for an absent key, so a missing code becomes 0, not null, and
        // passes the null and -1 checks in the price callbacks.
        id_cenovnika=bundle.getInt(MainActivity.SIFRA_MAGACINA_KEY);
        idpopisa=bundle.getInt(MainActivity.ID_POPISA_KEY);
        editText=(EditText)findViewById(R.id.editText1);
        title=(TextView)findViewById(R.id.title1);
        search=(ImageButton)findViewById(R.id.search1);
        camera=(ImageButton)findViewById(R.id.camera1);
        ukupnopopisano=(TextView)findViewById(R.id.cena1);
        posalji=(Button)findViewById(R.id.button4);
        poslednjpopisano=(TextView)findViewById(R.id.textView41);
        etLocationWarehouse=(EditText)findViewById(R.id.etLocationWarehouse1);
        spinner=(Spinner)findViewById(R.id.my_spinner1);
        // The spinner, location field and send button are hidden, but their values still matter:
        // the spinner listener can change id_cenovnika and the location text is passed to
        // DialogSend.
        spinner.setVisibility(View.GONE);
        // Prefills the hidden field with the commission member from the intent; its text is later
        // passed to every DialogSend as given.
        etLocationWarehouse.setText(bundle.getString(MainActivity.CLAN_KOMISIJE));
        etLocationWarehouse.setVisibility(View.GONE);
        etLocationWarehouse.setHint("Popisivac");
        posalji.setText("Posalji predlog opt zaliha");
        posalji.setVisibility(View.GONE);
        posalji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The insert result is a status string. "1" reports success and closes the
                // activity, "-3" reports that everything was already sent and keeps the screen
                // open, and any other value shows an error toast.
                new AsyncOptZaliheInsert(KontrolniPopisActivity.this, trebstavke, new AsyncTaskCompleteListenerInsert<List<OptZaliheDto>>() {
                    @Override
                    public void onInsertCompleteList(List<OptZaliheDto> object) {
                    }
                    @Override
                    public void onInsertComplete(String object) {
                        if(object.equals("1")){
                            // The Snackbar is anchored to the view returned by
                            // MainActivity.getDrawerObject rather than to a view from this layout.
                            Snackbar.make(MainActivity.getDrawerObject(), "Slanje trebovanja je zave\u0161eno.", Snackbar.LENGTH_LONG)
                                    .setAction("Action", null).show();
                            KontrolniPopisActivity.this.finish();
                        }
                        else if(object.equals("-3")){
                            Snackbar.make(MainActivity.getDrawerObject(), "Sve stavke  su vec poslate.", Snackbar.LENGTH_LONG)
                                    .setAction("Action", null).show();                        }else {
                            Tool.ToastCenterLong(KontrolniPopisActivity.this,"Došlo je do greške trebovanje nije poslato.");

                        }
                    }
                }).execute();
            }
        });
        /*
            Show recycler view with list of products
         */
        showT=new ShowT(null,1);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        recyclerView=(RecyclerView)findViewById(R.id.rv21);
        // setHasFixedSize tells RecyclerView that adapter changes do not alter the view's own
        // size, so it can skip relayout of the list container.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(showT);

        /*
               Init dates
        */
        final ArrayList<Magacin> magacini= new ArrayList<>();
        trebstavke=new ArrayList<OptZaliheDto>();
        trebStavkeP=new ArrayList<>();

            try {
                // Warehouses arrive asynchronously. The callback copies them into the final local
                // list backing a new adapter, then installs that adapter on the hidden spinner.
                // The catch only sees exceptions thrown while starting the task, not failures
                // inside it.
                new AsyncWarehouse(KontrolniPopisActivity.this, new AsyncTaskCompleteListenerBarcode<List<Magacin>>() {
                    @Override
                    public void onTaskComplete(List<Magacin> object) {
                        KontrolniPopisActivity.this.list = object;
                        magacini.addAll(KontrolniPopisActivity.this.list);
                        KontrolniPopisActivity.this.magacinAdapter = new ArrayAdapter<Magacin>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, magacini);
                        KontrolniPopisActivity.this.spinner.setAdapter(KontrolniPopisActivity.this.magacinAdapter);
                    }

                }).execute();
            } catch (Exception e){
                Tool.ToastCenterLong(KontrolniPopisActivity.this,e.getMessage());
            }
        try {
                    // Departments are requested for the current worker code and replace odelenja
                    // when they arrive. Exceptions while starting the task are ignored, which
                    // leaves odelenja null so every later group check refuses the article.
                    new OdelenjaAsync(this, new AsyncTaskCompleteListenerBarcode<List<OdelenjaDto>>() {
                        @Override
                        public void onTaskComplete(List<OdelenjaDto> object) {
                            KontrolniPopisActivity.this.odelenja = object;
                        }
                    }, MainActivity.getSifra_radnika()).execute();
            } catch (Exception e){

            }
            // Choosing a warehouse overwrites id_cenovnika with its code. Losing the selection
            // sets it to null, after which every price callback stops at the warehouse check.
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
                    Magacin sel =(Magacin)parent.getItemAtPosition(position);
                    id_cenovnika=sel.getSifra_magacina();
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    id_cenovnika=null;
                }
            });
        try {
            // The barcode source is picked by MainActivity's action name: CLIPBOARD reads scans
            // through the clipboard manager, and any other value listens for intents with the
            // configured action, data key and category. Any exception here, including a null
            // action name, is reported only with a setup toast.
            if (MainActivity.getActionName().equals(MainActivity.CLIPBOARD)) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardBarcodeReceiver = new ClipboardBarcodeReceiver(clipboardManager);
                clipboardBarcodeReceiver.registerListener(this);
            } else {
                reciever = new IntentBarcodeReceiver(getApplicationContext(), MainActivity.actionName, MainActivity.dataKey, MainActivity.category);
                reciever.registerListener(this);
            }
        }catch (Exception e){
            Tool.ToastCenterLong(KontrolniPopisActivity.this, "Barkod nije dobro podešen.");
        }
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Queries shorter than two characters are refused before any lookup; for example
                // "7" only shows the toast, while "72" is searched.
                if(editText.getText().toString().length()<2){
                    Tool.ToastCenterLong(KontrolniPopisActivity.this,"Morate uneti minimalno 2 karaktera");
                    return;
                }
                // The typed text is searched with GET_BY_TYPING, and the result size picks the
                // branch. Several matches open a picker, exactly one match only shows details, and
                // none shows a not-found message.
                new AsyncArtikli(KontrolniPopisActivity.this, new AsyncTaskCompleteListener<List<Artikli>>() {
                    @Override
                    public void onTaskComplete(final List<Artikli> object) {
                        if(object.size()>1){
                            // Only the article picked in DialogSerach goes on to the price lookup,
                            // keyed by the current warehouse code and that article's code.
                            // Exceptions while starting SyncPrice are swallowed silently.
                            DialogSerach dialogSerach=new DialogSerach(KontrolniPopisActivity.this, object, new AsyncTaskCompleteListener<Artikli>() {
                                @Override
                                public void onTaskComplete(Artikli object) {
                                    try {
                                        new SyncPrice(KontrolniPopisActivity.this, new AsyncTaskCompleteListener<CenovnikDTO>() {
                                            @Override
                                            public void onTaskComplete(CenovnikDTO object) {
                                                // No code or -1 ends the flow with a toast before the
                                                // group check or any dialog.
                                                if(id_cenovnika==null||id_cenovnika==-1){
                                                    Tool.ToastCenterLong(KontrolniPopisActivity.this,"Nije odabran magacin.");
                                                    return;
                                                }
                                                // GRUPA from the price row is compared with every
                                                // department id, and a match on any entry allows the
                                                // article. With departments 3 and 7, grupa 7 passes
                                                // and grupa 5 is refused with a toast.
                                                int grupa = object.getGRUPA();
                                                boolean pripadaGrupi=false;
                                                if (odelenja!=null) {
                                                    for (int i = 0; i<odelenja.size(); i++) {
                                                        if(grupa ==odelenja.get(i).getId()){
                                                            pripadaGrupi=true;
                                                        }
                                                    }
                                                }
                                                if(!pripadaGrupi){
                                                    Tool.ToastCenterLong(KontrolniPopisActivity.this,"Artikal ne pripada grupi za koju korisnik ima pravo");
                                                    return;
                                                }

                                                Float kolicina;
                                                Float trebKol;
                                                // A missing stock quantity (a null value or a
                                                // failing getter) becomes 0 instead of stopping the
                                                // flow. The counted quantity below follows the same
                                                // rule.
                                                try{
                                                    kolicina=object.getKOL().floatValue();
                                                }catch (Exception e){
                                                    kolicina=Float.valueOf(0);
                                                }
                                                try{
                                                trebKol=object.getPOPIS_KOL().floatValue();
                                                }catch (Exception e){
                                                    trebKol=Float.valueOf(0);
                                                }

                                                // DialogSend receives a label built from code and
                                                // name, the unit, both quantities, the article and
                                                // worker codes, the warehouse, the last position,
                                                // the hidden location text and the count id. This
                                                // code neither stores the instance nor shows it.
                                                DialogSend dialogSend=new DialogSend(KontrolniPopisActivity.this,object.getKOD()+" "+object.getARTIKAL(),
                                                        object.getJED_MERE(),kolicina,trebKol,
                                                        object.getSIFRA_ROBE()
                                                        ,MainActivity.getSifra_radnika(), id_cenovnika,poslednjaPozicija,
                                                        etLocationWarehouse.getText().toString(),idpopisa);
                                            }
                                            @Override
                                            public void onQuantityExist(String object) {

                                            }
                                        }).execute(String.valueOf(id_cenovnika),String.valueOf(object.getSifra_robe()));
                                    }
                                    catch (Exception e){
                                    }
                                }
                                @Override
                                public void onQuantityExist(String object) {
                                }
                            });
                        }
                        else if(object.size()==1){
                            // A single typed match never opens the send dialog. It only fills the
                            // title, the alternative barcodes and the price label.
                            title.setText(object.get(0).getArtikal());
                            // CHECH_ARTICAL with the article code fetches its barcodes, which are
                            // written into the ukupnopopisano view; that view is reused here to
                            // show the list.
                            new AsyncBarcode(KontrolniPopisActivity.this, new AsyncTaskCompleteListenerBarcode<List<Barkod>>() {
                                @Override
                                public void onTaskComplete(List<Barkod> object) {
                                    writeAlternativeBarcodes(ukupnopopisano,object);
                                }
                            }).execute(MainActivity.CHECH_ARTICAL,String.valueOf(object.get(0).getSifra_robe()));
                            try {
                                // The price is requested for id_cenovnika as it is at this moment.
                                // String.valueOf turns a null code into the text "null" and a
                                // missing intent value into "0".
                                new SyncPrice(KontrolniPopisActivity.this, new AsyncTaskCompleteListener<CenovnikDTO>() {
                                    @Override
                                    public void onTaskComplete(CenovnikDTO object) {
                                        try {
                                            // If the price or its CENAMP is missing, the label says
                                            // so instead of keeping the previous article's price.
                                            poslednjpopisano.setText("Cena: "+object.getCENAMP().toString());

                                        }catch (Exception ex){
                                            poslednjpopisano.setText("Ne mogu da dobijem cenu");
                                        }
                                    }
                                    @Override
                                    public void onQuantityExist(String object) {

                                    }
                                }).execute(String.valueOf(id_cenovnika),String.valueOf(object.get(0).getSifra_robe()));
                            }
                            catch (Exception e){
                            }

                        } else {
                            // An empty result clears nothing else: the price and barcode labels
                            // keep the previous article's text.
                            title.setText("NEMA ARTIKLA SA UNETI BARKODOM, IMENOM ILI KOD-OM");
                            Tool.ToastCenterLong(KontrolniPopisActivity.this,"Nije pronadjen artikal.");
                        }
                    }
                    @Override
                    public void onQuantityExist(String object) {
                    }
                }).execute(MainActivity.GET_BY_TYPING, editText.getText().toString());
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
        // Both possible receivers are unregistered with null checks, since only the one chosen in
        // onCreate exists. This stops scans from reaching a destroyed activity.
        super.onDestroy();
        if (reciever != null) {
            reciever.unRegisterListener(this);
        }
        if (clipboardBarcodeReceiver != null) {
            clipboardBarcodeReceiver.unRegisterListener(this);
        }
    }

    @Override
    public void onBarcode(String barcodeValue) {
        // Scans are looked up with GET_BYBARCODE. Unlike typing, any non-empty result goes
        // straight on with its first match, so a barcode shared by several articles uses the first
        // one returned, without a picker.
        new AsyncArtikli(KontrolniPopisActivity.this, new AsyncTaskCompleteListener<List<Artikli>>() {
            @Override
            public void onTaskComplete(List<Artikli> object) {
                // Any exception while starting SyncPrice is swallowed, so a scan can end with no
                // message at all.
                if(object.size()>0){
                    try {
                        new SyncPrice(KontrolniPopisActivity.this, new AsyncTaskCompleteListener<CenovnikDTO>() {
                            @Override
                            public void onTaskComplete(CenovnikDTO object) {
                                // Same rule as the typed path: no code or -1 stops before the
                                // dialog.
                                if(id_cenovnika==null||id_cenovnika==-1){
                                    Tool.ToastCenterLong(KontrolniPopisActivity.this,"Nije odabran magacin.");
                                    return;
                                }

                                Float kolicina;
                                Float trebKol;
                                try{
                                    kolicina=object.getKOL().floatValue();
                                }catch (Exception e){
                                    kolicina=Float.valueOf(0);
                                }
                                try{
                                    trebKol=object.getPOPIS_KOL().floatValue();
                                }catch (Exception e){
                                    trebKol=Float.valueOf(0);
                                }
                                // Here the quantities are read before the department check, the
                                // reverse of the typed path. The outcome is the same, because the
                                // check either returns early or lets the dialog be built.
                                int grupa = object.getGRUPA();
                                boolean pripadaGrupi=false;
                                if (odelenja!=null) {
                                    for (int i = 0; i<odelenja.size(); i++) {
                                        if(grupa ==odelenja.get(i).getId()){
                                            pripadaGrupi=true;
                                        }
                                    }
                                }
                                if(!pripadaGrupi){
                                    Tool.ToastCenterLong(KontrolniPopisActivity.this,"Artikal ne pripada grupi za koju korisnik ima pravo");
                                    return;
                                }
                                // Builds the same DialogSend as the typed path, with the same
                                // argument order, so changes to one call usually belong in both.
                                DialogSend dialogSend=new DialogSend(KontrolniPopisActivity.this,object.getKOD()+" "+object.getARTIKAL(),
                                        object.getJED_MERE(),kolicina,trebKol, object.getSIFRA_ROBE()
                                        ,MainActivity.getSifra_radnika(), id_cenovnika,poslednjaPozicija,
                                        etLocationWarehouse.getText().toString(),idpopisa);
                            }

                            @Override
                            public void onQuantityExist(String object) {

                            }
                        }).execute(String.valueOf(id_cenovnika),String.valueOf(object.get(0).getSifra_robe()));
                    }
                    catch (Exception e){

                    }

                } else {
                    // When nothing matches, the scanned value is put into the search field so it
                    // can be corrected and searched by typing.
                    editText.setText(barcodeValue);
                    title.setText("NEMA ARTIKLA SA UNETI BARKODOM, IMENOM ILI KOD-OM");
                    Tool.ToastCenterLong(KontrolniPopisActivity.this,"Nije pronadjen artikal.");
                }
            }
            @Override
            public void onQuantityExist(String object) {
            }
        }).execute(MainActivity.GET_BYBARCODE, barcodeValue);
    }

    /**
     * Builds a header followed by one line per barcode. With codes A and B, the text is the
     * header, a newline, A, a newline, then B. An empty list leaves only the header.
     */
    private void writeAlternativeBarcodes(TextView barcodes, List<Barkod> list) {
        String barkodoviText="Alternativni barkodovi :";
        for(int i=0;list.size()>i;i++){
            barkodoviText=barkodoviText+"\n"+list.get(i).getBarkod();
        }
        barcodes.setText(barkodoviText);
    }

    @Override
    public boolean isExpectingBarcode() {
        // Always true, so scans are accepted whatever this screen is currently showing.
        return true;
    }
}
