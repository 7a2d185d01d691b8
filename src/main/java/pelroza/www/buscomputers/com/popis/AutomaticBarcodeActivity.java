/*
 * Runs a stock-count screen: an article is found by a scanned barcode or by typed search text, a
 * quantity is asked in a dialog, and a count item is inserted for the count ID passed in the
 * launching intent. Scans reach onBarcode through either a clipboard-based or an intent-based
 * receiver, picked from MainActivity's configured action name and unregistered in onDestroy. Each
 * path runs an AsyncArtikli lookup, then the quantity dialog, then CreateItem, then an
 * AsyncPopisStavke INSERT. On success the title, the recent-items list and a price from SyncPrice
 * are refreshed. The extras Bundle read in onCreate is shared by all later steps.
 */
package pelroza.www.buscomputers.com.popis;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import pelroza.www.buscomputers.com.popis.Database.entity.Artikli;
import pelroza.www.buscomputers.com.popis.Database.entity.PopisStavke;
import pelroza.www.buscomputers.com.popis.Database.entity.PopisStavkeSaArtiklima;
import pelroza.www.buscomputers.com.popis.adapters.ShowA;
import pelroza.www.buscomputers.com.popis.async.AsyncArtikli;
import pelroza.www.buscomputers.com.popis.async.AsyncPopisStavke;
import pelroza.www.buscomputers.com.popis.async.SyncPrice;
import pelroza.www.buscomputers.com.popis.async.SyncStatuspopisa;
import pelroza.www.buscomputers.com.popis.barcode.BarcodeReceiver;
import pelroza.www.buscomputers.com.popis.barcode.ClipboardBarcodeReceiver;
import pelroza.www.buscomputers.com.popis.barcode.IntentBarcodeReceiver;
import pelroza.www.buscomputers.com.popis.dialog.DialogSerach;
import pelroza.www.buscomputers.com.popis.i.AsyncTaskCompleteListener;
import pelroza.www.buscomputers.com.popis.i.AsyncTaskCompleteListener1;
import pelroza.www.buscomputers.com.popis.utils.Keyboard;
import pelroza.www.buscomputers.com.popis.utils.MyEditTextDatePicker;
import pelroza.www.buscomputers.com.popis.utils.Tool;

import java.util.Calendar;
import java.util.List;

/**
 * Implements BarcodeReceiver.Listener, so the receiver registered in onCreate delivers each scan
 * to onBarcode.
 */
public class AutomaticBarcodeActivity extends Activity implements BarcodeReceiver.Listener {
    /**
     * editText holds the search text for typed lookup. etLocationWarehouse holds the warehouse
     * position copied into every new item, and it also takes a scan while it has focus.
     */
    private EditText editText, etLocationWarehouse;
    /**
     * Field names don't follow the view IDs: ukupnopopisano is bound to R.id.cena and shows the
     * running total, while cena is bound to textView3 and shows the price line.
     */
    private TextView cena, poslednjpopisano, ukupnopopisano;
    private TextView title;
    /**
     * Both values are read by CreateItem at insert time, so whatever they hold when Ok is pressed
     * goes into the item. rokTrajanja is handed to MyEditTextDatePicker in onCreate.
     */
    private EditText serija, rokTrajanja;
    private ImageButton search, camera, keybord;
    /**
     * Intent extras that supply ID_POPISA_KEY (the count ID) and SIFRA_MAGACINA_KEY (the warehouse
     * code) to every query and insert.
     */
    private Bundle bundle;
    /**
     * After onCreate at most one of the two receivers is non-null, depending on the configured
     * action, which is why onDestroy checks each for null.
     */
    IntentBarcodeReceiver reciever;
    ClipboardBarcodeReceiver clipboardBarcodeReceiver;
    private RecyclerView recyclerView;
    /**
     * Adapter for the recent-items list. It starts with a null list and is filled later through
     * updateList from getLast5Added.
     */
    private ShowA showA;

    // Keyboard mode toggled by the keybord button: 2 = text input, 1 = number input with restricted keys
    int keyboardMode = 2;

    /**
     * Binds the views and sets up the keyboard toggle. It then registers the barcode receiver,
     * wires the typed search button and starts the initial loads of the last item and the recent
     * list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_popis_stavke);
        // Locks the screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // getExtras returns null when the intent carries no extras, and every later bundle.getInt
        // call would then throw.
        bundle = getIntent().getExtras();

        editText = (EditText) findViewById(R.id.editText);
        title = (TextView) findViewById(R.id.title);
        search = (ImageButton) findViewById(R.id.search);
        camera = (ImageButton) findViewById(R.id.camera);
        ukupnopopisano = (TextView) findViewById(R.id.cena);
        poslednjpopisano = (TextView) findViewById(R.id.textView4);
        etLocationWarehouse = (EditText) findViewById(R.id.etLocationWarehouse);
        keybord = (ImageButton) findViewById(R.id.btnKeybord);
        serija = (EditText) findViewById(R.id.edSerija);
        rokTrajanja = (EditText) findViewById(R.id.edRokTrajnja);
        cena = (TextView) findViewById(R.id.textView3);
        recyclerView = (RecyclerView) findViewById(R.id.rv2);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        // getLast5Added only touches showA inside its callback, so starting the load before the
        // adapter is attached works as long as showA already exists.
        showA = new ShowA(null, 1);
        getLast5Added();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(showA);
        // Constructed for its effect on rokTrajanja; the reference is not kept.
        new MyEditTextDatePicker(this, rokTrajanja);
        keybord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode switch runs as a posted Runnable on the UI thread's queue, after the
                // click itself has been handled.
                editText.post(new Runnable() {
                    @Override
                    public void run() {
                        // Worked toggle: starting at keyboardMode 2, the first press takes the
                        // else branch, switching to the numeric type with the icon set to abc and
                        // the mode to 1. The next press returns to text input with the number icon
                        // and mode 2.
                        if (keyboardMode == 1) {

                            editText.setInputType(InputType.TYPE_CLASS_TEXT);
                            keybord.setImageResource(R.drawable.number);
                            keyboardMode = 2;

                        } else {
                            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                            // The key listener accepts exactly the listed characters, which
                            // include letters, punctuation and space. Codes containing letters can
                            // therefore still be typed while the numeric mode is on.
                            editText.setKeyListener(DigitsKeyListener.getInstance("0123456789qwertzuiopasdfghjklyxcvbnmQWERTZUIOPASDFGHJKLYXCVBNM.,:\\/-+*?!_= "));
                            keybord.setImageResource(R.drawable.abc);
                            keyboardMode = 1;
                        }
                        // Focus is requested and the soft keyboard shown explicitly, so the new
                        // input type is visible at once.
                        editText.requestFocus();
                        InputMethodManager lManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        lManager.showSoftInput(editText, 0);

                    }
                });

            }
        });

        // Any exception while picking or creating a receiver, for example a null action name,
        // shows a toast and leaves both receivers null. Scans are then not delivered, but typed
        // search still works.
        try {
            if (MainActivity.getActionName().equals(MainActivity.CLIPBOARD)) {

                clipboardBarcodeReceiver = new ClipboardBarcodeReceiver((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE));
                clipboardBarcodeReceiver.registerListener(this);
            } else {
                // The intent receiver is configured from MainActivity's static actionName, dataKey
                // and category fields.
                reciever = new IntentBarcodeReceiver(getApplicationContext(), MainActivity.actionName, MainActivity.dataKey, MainActivity.category);
                reciever.registerListener(this);

            }
        } catch (Exception e) {
            Tool.ToastCenterLong(this, "Barkod nije dobro podešen.");

        }
        // Typed search. A lookup result of more than one article opens a picker, exactly one goes
        // straight to the quantity dialog, and none shows a not-found dialog.
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fewer than two characters are rejected before any task starts. For example, "7"
                // shows the toast and returns.
                if (editText.getText().toString().length() < 2) {
                    Tool.ToastCenterLong(AutomaticBarcodeActivity.this, "Morate uneti minimalno 2 karaktera");
                    return;
                }
                // Started with the count ID. Its callbacks are empty, and nothing orders it
                // relative to the AsyncArtikli lookup started next.
                new SyncStatuspopisa(AutomaticBarcodeActivity.this, new AsyncTaskCompleteListener<String>() {
                    @Override
                    public void onTaskComplete(String result) {

                    }

                    @Override
                    public void onQuantityExist(String value) {

                    }
                }).execute(String.valueOf(bundle.getInt(MainActivity.ID_POPISA_KEY)));

                // The lookup runs in GET_BY_TYPING mode with the current search text, and its
                // result drives the three branches below.
                new AsyncArtikli(AutomaticBarcodeActivity.this, new AsyncTaskCompleteListener<List<Artikli>>() {
                    @Override
                    public void onTaskComplete(final List<Artikli> result) {
                        if (result.size() > 1) {
                            // DialogSerach is given the candidate list and calls back
                            // onTaskComplete with the article the user chose.
                            new DialogSerach(AutomaticBarcodeActivity.this, result, new AsyncTaskCompleteListener<Artikli>() {
                                @Override
                                public void onTaskComplete(final Artikli artikal) {
                                    // The quantity field is built in code, and the layout wrapping
                                    // it becomes the dialog's custom view.
                                    EditText kolicina = new EditText(AutomaticBarcodeActivity.this);
                                    kolicina.setHint("Kolicina");
                                    kolicina.requestFocus();

                                    LinearLayout layout = new LinearLayout(AutomaticBarcodeActivity.this);
                                    layout.setOrientation(LinearLayout.VERTICAL);
                                    layout.addView(kolicina);

                                    // The positive button is created with a null listener and gets
                                    // its real handler in onShow. An AlertDialog closes itself on
                                    // a button click, so replacing the button's own click listener
                                    // keeps the dialog open when the quantity is invalid.
                                    final AlertDialog dialog = new AlertDialog.Builder(AutomaticBarcodeActivity.this)
                                            .setTitle(artikal.getKod() + " ")
                                            .setMessage(artikal.getArtikal() + "\n JedMere:" + artikal.getJm() + "\n Unesite redbr i skeniranu kolicinu?")
                                            .setView(layout)
                                            .setPositiveButton("Ok", null)
                                            .setNegativeButton("Ponisti", null)
                                            .create();
                                    dialog.setOnShowListener(new DialogInterface.OnShowListener() {

                                        @Override
                                        public void onShow(DialogInterface dialogInterface) {

                                            // getButton returns the button only after the dialog
                                            // has been shown, which is why the handler is attached
                                            // in the OnShowListener.
                                            Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                                            button.setOnClickListener(new View.OnClickListener() {

                                                @Override
                                                public void onClick(View view) {
                                                    String kolicinaText = String.valueOf(kolicina.getText());
                                                    Double kolicinaValue;
                                                    try {
                                                        // Double.valueOf accepts "2.5" and trims surrounding
                                                        // spaces. "2,5" or an empty field throws, which
                                                        // shows the toast and returns with the dialog still
                                                        // open.
                                                        kolicinaValue = Double.valueOf(kolicinaText);

                                                    } catch (Exception e) {
                                                        Toast.makeText(AutomaticBarcodeActivity.this, "Kolicina nije broj!", Toast.LENGTH_SHORT).show();
                                                        return;
                                                    }

                                                    // The item is inserted with ID 0. CreateItem returns
                                                    // null for an article code below 1, and that null is
                                                    // passed on as is.
                                                    new AsyncPopisStavke(AutomaticBarcodeActivity.this, 0, CreateItem(artikal.getSifra_robe(), kolicinaValue, etLocationWarehouse.getText().toString()), new AsyncTaskCompleteListener1<List<PopisStavke>>() {
                                                        @Override
                                                        public void onTaskCompletePopis(double last, double sum) {
                                                            setPopisano(last, sum);
                                                        }

                                                        @Override
                                                        public void getLastAddedPopisStavka(PopisStavke popisStavke, Artikli artical) {

                                                        }

                                                        @Override
                                                        public void getPreview(List<PopisStavkeSaArtiklima> popisStavkeSaArtiklima) {

                                                        }

                                                        @Override
                                                        public void onTaskComplete(List<PopisStavke> result, String succes) {
                                                            // A "-1" status is treated as failure and leaves the
                                                            // screen unchanged. Any other value refreshes the
                                                            // title, the recent list and the price, then clears
                                                            // the search field.
                                                            if (!succes.equals("-1")) {

                                                                title.setText(artikal.getKod() + " " + artikal.getArtikal());
                                                                getLast5Added();

                                                                try {
                                                                    // The price is requested with the warehouse code and
                                                                    // the article code, both as strings. The catch
                                                                    // covers exceptions raised while building or
                                                                    // starting the task.
                                                                    new SyncPrice(AutomaticBarcodeActivity.this, new AsyncTaskCompleteListener<String>() {
                                                                        @Override
                                                                        public void onTaskComplete(String cenaText) {
                                                                            cena.setText("Cena: " + cenaText);
                                                                        }

                                                                        @Override
                                                                        public void onQuantityExist(String value) {

                                                                        }
                                                                    }).execute(String.valueOf(bundle.getInt(MainActivity.SIFRA_MAGACINA_KEY)),
                                                                            String.valueOf(artikal.getSifra_robe()));
                                                                } catch (Exception e) {
                                                                    cena.setText("Cena: " + "ne mogu da dobijem cenu ");
                                                                }
                                                                // The search field is cleared and the keyboard
                                                                // hidden, ready for the next lookup.
                                                                editText.setText("");
                                                                Keyboard.hideKeyboard(editText);

                                                            }
                                                        }
                                                    }).execute(MainActivity.INSERT);
                                                    // The dialog closes right after the insert is
                                                    // started, without waiting for it. The callbacks
                                                    // above update only activity views, not the dialog.
                                                    dialog.dismiss();

                                                }
                                            });
                                        }
                                    });
                                    dialog.show();
                                }

                                @Override
                                public void onQuantityExist(String value) {
                                    // Quantity values reported by the picker are passed to
                                    // setQuantityFromText.
                                    setQuantityFromText(value);
                                }
                            });
                        } else if (result.size() == 1) {

                            // Single match: the same quantity dialog as in the picker branch,
                            // built for result.get(0).
                            EditText kolicina = new EditText(AutomaticBarcodeActivity.this);
                            kolicina.setHint("Kolicina");
                            kolicina.requestFocus();

                            LinearLayout layout = new LinearLayout(AutomaticBarcodeActivity.this);
                            layout.setOrientation(LinearLayout.VERTICAL);
                            layout.addView(kolicina);

                            // The positive button again gets its handler in onShow, so a
                            // non-numeric quantity keeps this dialog open.
                            final AlertDialog dialog = new AlertDialog.Builder(AutomaticBarcodeActivity.this)
                                    .setTitle(result.get(0).getKod() + " ")
                                    .setMessage(result.get(0).getArtikal() + "\n JedMere:" + result.get(0).getJm() + "\n Unesite redbr i skeniranu kolicinu?")
                                    .setView(layout)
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
                                            Double kolicinaValue;
                                            try {
                                                // A non-numeric or empty quantity shows the toast,
                                                // and the dialog stays open.
                                                kolicinaValue = Double.valueOf(kolicinaText);

                                            } catch (Exception e) {
                                                Toast.makeText(AutomaticBarcodeActivity.this, "Kolicina nije broj!", Toast.LENGTH_SHORT).show();
                                                return;
                                            }

                                            // Inserts the item for the single matched article with
                                            // ID 0, using the current location, serija and
                                            // rokTrajanja.
                                            new AsyncPopisStavke(AutomaticBarcodeActivity.this, 0, CreateItem(result.get(0).getSifra_robe(), kolicinaValue, etLocationWarehouse.getText().toString()), new AsyncTaskCompleteListener1<List<PopisStavke>>() {
                                                @Override
                                                public void onTaskCompletePopis(double last, double sum) {
                                                    setPopisano(last, sum);
                                                }

                                                @Override
                                                public void getLastAddedPopisStavka(PopisStavke popisStavke, Artikli artical) {

                                                }

                                                @Override
                                                public void getPreview(List<PopisStavkeSaArtiklima> popisStavkeSaArtiklima) {

                                                }

                                                @Override
                                                public void onTaskComplete(List<PopisStavke> stavke, String succes) {
                                                    // Any status other than "-1" counts as success.
                                                    if (!succes.equals("-1")) {
                                                        title.setText(result.get(0).getKod() + " " + result.get(0).getArtikal());

                                                        getLast5Added();
                                                        try {
                                                            new SyncPrice(AutomaticBarcodeActivity.this, new AsyncTaskCompleteListener<String>() {
                                                                @Override
                                                                public void onTaskComplete(String cenaText) {
                                                                    cena.setText("Cena: " + cenaText);
                                                                }

                                                                @Override
                                                                public void onQuantityExist(String value) {

                                                                }
                                                            }).execute(String.valueOf(bundle.getInt(MainActivity.SIFRA_MAGACINA_KEY)),
                                                                    String.valueOf(result.get(0).getSifra_robe()));
                                                        } catch (Exception e) {
                                                            cena.setText("Cena: " + "ne mogu da dobijem cenu ");
                                                        }
                                                        editText.setText("");
                                                        Keyboard.hideKeyboard(editText);

                                                    }
                                                }
                                            }).execute(MainActivity.INSERT);
                                            // Closes the dialog while the insert is still running.
                                            dialog.dismiss();

                                        }
                                    });
                                }
                            });
                            dialog.show();

                        } else {

                            // No match. The dialog is not cancelable, so only the Ok button closes
                            // it.
                            new AlertDialog.Builder(AutomaticBarcodeActivity.this)
                                    .setTitle("Popis")
                                    .setMessage("Nije pronadjen artikal")
                                    .setCancelable(false)
                                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                        }

                    }

                    @Override
                    public void onQuantityExist(String value) {
                        // Quantity values reported by the lookup are passed to
                        // setQuantityFromText.
                        setQuantityFromText(value);
                    }
                }).execute(MainActivity.GET_BY_TYPING, editText.getText().toString());

            }

        });

        // getLastAdded fills the counters, and when a last item exists it also sets the title and
        // price. getLast5Added reloads the recent list.
        getLastAdded();
        getLast5Added();
        // The camera button's click handler performs no action.
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    /**
     * Unregisters whichever receiver onCreate created, so scans are no longer delivered to this
     * activity.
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
     * Builds an unsent item (sent = 0) for the current count, worker, current time, location,
     * serija and expiry date. Returns null when the article code is below 1, for example 0 or -5.
     */
    private PopisStavke CreateItem(int sifra_robe, double kolicina, String location) {
        if (sifra_robe < 1) return null;

        PopisStavke popisStavke = new PopisStavke();
        popisStavke.setSifra_robe(sifra_robe);
        popisStavke.setKolicina(kolicina);
        popisStavke.setSent(0);
        popisStavke.setIdPopisa(bundle.getInt(MainActivity.ID_POPISA_KEY));
        // Converts the current time in milliseconds to java.sql.Date. The millisecond value keeps
        // the time of day, though toString prints only the date.
        popisStavke.setVreme_dodavanja(new java.sql.Date(Calendar.getInstance().getTime().getTime()));
        popisStavke.setSifra_radnika(MainActivity.getSifra_radnika());
        popisStavke.setPozicija_u_magacinu(location);
        popisStavke.setSerija(serija.getText().toString());
        popisStavke.setRokTrajanja(rokTrajanja.getText().toString());

        return popisStavke;
    }

    /**
     * Example: last = 3.0 and sum = 12.5 give the texts ending in "3.0" and "12.5", because
     * String.valueOf of a double always prints a decimal part.
     */
    void setPopisano(double last, double sum) {
        poslednjpopisano.setText("Poslednja popisana vrednost : " + String.valueOf(last));
        ukupnopopisano.setText("Ukupno popisano : " + String.valueOf(sum));
    }

    /**
     * Queries GET_LAST_ADDED for the current count with no item attached. The counters are always
     * updated from onTaskCompletePopis, but the title, recent list and price change only when both
     * the item and its article come back non-null.
     */
    void getLastAdded() {
        new AsyncPopisStavke(this, bundle.getInt(MainActivity.ID_POPISA_KEY), null, new AsyncTaskCompleteListener1<List<PopisStavke>>() {
            @Override
            public void onTaskComplete(List<PopisStavke> result, String succes) {

            }

            @Override
            public void onTaskCompletePopis(double last, double sum) {
                setPopisano(last, sum);
            }

            @Override
            public void getPreview(List<PopisStavkeSaArtiklima> popisStavkeSaArtiklima) {

            }

            @Override
            public void getLastAddedPopisStavka(PopisStavke popisStavke, Artikli artical) {
                // A missing item or article, for example on a count that has no items yet, leaves
                // the title and price as they were.
                if (popisStavke != null && artical != null) {

                    title.setText(artical.getKod() + " " + artical.getArtikal());
                    getLast5Added();

                    try {
                        // Fetches the price of the last article for the current warehouse and
                        // shows it in the price line.
                        new SyncPrice(AutomaticBarcodeActivity.this, new AsyncTaskCompleteListener<String>() {
                            @Override
                            public void onTaskComplete(String cenaText) {
                                cena.setText("Cena: " + cenaText);
                            }

                            @Override
                            public void onQuantityExist(String value) {

                            }
                        }).execute(String.valueOf(bundle.getInt(MainActivity.SIFRA_MAGACINA_KEY)),
                                String.valueOf(artical.getSifra_robe()));
                    } catch (Exception e) {
                        cena.setText("Cena: " + "ne mogu da dobijem cenu ");
                    }
                }
            }
        }).execute(MainActivity.GET_LAST_ADDED);
    }

    /**
     * Queries GET_LAST_5_ADDED for the current count and uses only the getPreview callback. An
     * empty list leaves the adapter unchanged, so rows shown earlier stay visible.
     */
    void getLast5Added() {
        new AsyncPopisStavke(this, bundle.getInt(MainActivity.ID_POPISA_KEY), null, new AsyncTaskCompleteListener1<List<PopisStavke>>() {
            @Override
            public void onTaskComplete(List<PopisStavke> result, String succes) {

            }

            @Override
            public void onTaskCompletePopis(double last, double sum) {

            }

            @Override
            public void getPreview(List<PopisStavkeSaArtiklima> popisStavkeSaArtiklima) {
                // Size 0 skips updateList. A list of three items replaces the shown rows with
                // those three.
                if (popisStavkeSaArtiklima.size() > 0) {
                    showA.updateList(popisStavkeSaArtiklima);
                }

            }

            @Override
            public void getLastAddedPopisStavka(PopisStavke popisStavke, Artikli artical) {

            }
        }).execute(MainActivity.GET_LAST_5_ADDED);

    }

    /**
     * Receives each scan. While the location field has focus, the scan becomes the location;
     * otherwise it is looked up as an article barcode.
     */
    @Override
    public void onBarcode(final String barcode) {
        // A scan into the location field fills the location instead of looking up an article
        if (etLocationWarehouse.isFocused()) {
            etLocationWarehouse.setText(barcode);
            // Focus moves back to the search field, so the next scan goes to article lookup rather
            // than overwriting the location.
            editText.requestFocus();
            Keyboard.hideKeyboard(editText);
        } else {
            // Looks up articles by barcode in GET_BYBARCODE mode.
            new AsyncArtikli(this, new AsyncTaskCompleteListener<List<Artikli>>() {
                @Override
                public void onTaskComplete(final List<Artikli> result) {
                    // Any non-empty result uses only its first article. Unlike typed search,
                    // several matches here do not open a picker.
                    if (result.size() > 0) {
                        EditText kolicina = new EditText(AutomaticBarcodeActivity.this);
                        kolicina.setHint("Kolicina");
                        kolicina.requestFocus();

                        LinearLayout layout = new LinearLayout(AutomaticBarcodeActivity.this);
                        layout.setOrientation(LinearLayout.VERTICAL);
                        layout.addView(kolicina);

                        final AlertDialog dialog = new AlertDialog.Builder(AutomaticBarcodeActivity.this)
                                .setTitle(result.get(0).getKod() + " ")
                                .setMessage(result.get(0).getArtikal() + "\n JedMere:" + result.get(0).getJm() + "\n Unesite redbr i skeniranu kolicinu?")
                                .setView(layout)
                                .setPositiveButton("Ok", null)
                                .setNegativeButton("Ponisti", null)
                                .create();
                        // As in typed search, the handler is attached after show so that a bad
                        // quantity keeps the dialog open.
                        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

                            @Override
                            public void onShow(DialogInterface dialogInterface) {

                                Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                                button.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View view) {
                                        String kolicinaText = String.valueOf(kolicina.getText());
                                        Double kolicinaValue;
                                        try {
                                            // A non-numeric or empty quantity shows the toast, and
                                            // the dialog stays open.
                                            kolicinaValue = Double.valueOf(kolicinaText);

                                        } catch (Exception e) {
                                            Toast.makeText(AutomaticBarcodeActivity.this, "Kolicina nije broj!", Toast.LENGTH_SHORT).show();
                                            return;
                                        }

                                        // Inserts the item for the first scanned match, with the
                                        // location as it stands when Ok is pressed.
                                        new AsyncPopisStavke(AutomaticBarcodeActivity.this, 0, CreateItem(result.get(0).getSifra_robe(), kolicinaValue, etLocationWarehouse.getText().toString()), new AsyncTaskCompleteListener1<List<PopisStavke>>() {
                                            @Override
                                            public void onTaskCompletePopis(double last, double sum) {
                                                setPopisano(last, sum);
                                            }

                                            @Override
                                            public void getLastAddedPopisStavka(PopisStavke popisStavke, Artikli artical) {

                                            }

                                            @Override
                                            public void getPreview(List<PopisStavkeSaArtiklima> popisStavkeSaArtiklima) {

                                            }

                                            @Override
                                            public void onTaskComplete(List<PopisStavke> stavke, String succes) {
                                                // Success refreshes the title, recent list and
                                                // price, then clears the search field.
                                                if (!succes.equals("-1")) {
                                                    title.setText(result.get(0).getKod() + " " + result.get(0).getArtikal());

                                                    getLast5Added();
                                                    try {
                                                        new SyncPrice(AutomaticBarcodeActivity.this, new AsyncTaskCompleteListener<String>() {
                                                            @Override
                                                            public void onTaskComplete(String cenaText) {
                                                                cena.setText("Cena: " + cenaText);
                                                            }

                                                            @Override
                                                            public void onQuantityExist(String value) {

                                                            }
                                                        }).execute(String.valueOf(bundle.getInt(MainActivity.SIFRA_MAGACINA_KEY)),
                                                                String.valueOf(result.get(0).getSifra_robe()));
                                                    } catch (Exception e) {
                                                        cena.setText("Cena: " + "ne mogu da dobijem cenu ");
                                                    }
                                                    editText.setText("");
                                                    Keyboard.hideKeyboard(editText);

                                                }
                                            }
                                        }).execute(MainActivity.INSERT);
                                        // Closes the dialog without waiting for the insert result.
                                        dialog.dismiss();

                                    }
                                });
                            }
                        });
                        dialog.show();

                    } else {

                        // No article for the barcode. This non-cancelable dialog closes only
                        // through Ok.
                        new AlertDialog.Builder(AutomaticBarcodeActivity.this)
                                .setTitle("Popis")
                                .setMessage("Nije pronadjen artikal")
                                .setCancelable(false)
                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }

                }

                @Override
                public void onQuantityExist(String value) {
                    // Quantity values reported by the barcode lookup are passed to
                    // setQuantityFromText.
                    setQuantityFromText(value);
                }
            }).execute(MainActivity.GET_BYBARCODE, barcode);
        }

    }

    /**
     * Returns true whatever the focus or dialog state.
     */
    @Override
    public boolean isExpectingBarcode() {
        return true;
    }

    /**
     * Parses the field's text as a double. Text such as "abc" or an empty field throws
     * NumberFormatException.
     */
    public double getQuantity(EditText ed) {
        return Double.parseDouble(ed.getText().toString());
    }

    /**
     * Clears the given editText, which shadows the field of the same name, along with the serija
     * and rokTrajanja fields. The location parameter is left unchanged.
     */
    private void ResetNpAndEt(EditText editText, EditText etLocationWarehouse) {
        editText.setText("");
        serija.setText("");
        rokTrajanja.setText("");
    }

    /**
     * An empty value is skipped. Otherwise the text is parsed as a float and the result is not
     * stored, so the call's only effect is a NumberFormatException for text such as "x".
     */
    private void setQuantityFromText(String value) {
        if (!value.isEmpty()) {
            Float.parseFloat(value);
        }

    }

}
