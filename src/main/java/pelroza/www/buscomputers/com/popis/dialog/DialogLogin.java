/*
 * Builds and runs the login dialog. customDialog inflates the layout and wires the buttons for
 * login, sending inventory items, wiping all data and synchronization. It also starts a host
 * lookup that fills in the company name. It then either shows the dialog or, when no settings row
 * exists yet, opens DialogSettings first, which later calls setSettings and shows this dialog. The
 * screen-relative size (mera1, mera2) and the initially hidden export button are set here too.
 */
package pelroza.www.buscomputers.com.popis.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import pelroza.www.buscomputers.com.popis.Database.entity.Host;
import pelroza.www.buscomputers.com.popis.Database.entity.PopisStavke;
import pelroza.www.buscomputers.com.popis.Database.entity.Settings;
import pelroza.www.buscomputers.com.popis.MainActivity;
import pelroza.www.buscomputers.com.popis.R;
import pelroza.www.buscomputers.com.popis.async.AsyncCheck;
import pelroza.www.buscomputers.com.popis.async.AsyncHost;
import pelroza.www.buscomputers.com.popis.async.AsyncPopisStavkeInsert;
import pelroza.www.buscomputers.com.popis.async.LoginLocalAsync;
import pelroza.www.buscomputers.com.popis.async.SyncAll;
import pelroza.www.buscomputers.com.popis.i.AsyncTaskCompleteListener;
import pelroza.www.buscomputers.com.popis.i.AsyncTaskCompleteListenerInsert;
import pelroza.www.buscomputers.com.popis.utils.ConnectionDetector;
import pelroza.www.buscomputers.com.popis.utils.Tool;

import java.util.List;

public class DialogLogin {

    public Dialog dialog;
    public TextView txtCompanyName;
    private Context context;
    private Activity activity;
    private EditText editUser, editPassword;
    private Button btnLogin, bExport;
    private CheckBox checkBox_saveUser;
    /**
     * The settings used for login; replaced through setSettings once DialogSettings saves a first
     * configuration.
     */
    Settings settingsn;
    /**
     * mera1 and mera2 are the fractions of screen width and height used to size the dialog window.
     */
    private double mera1;
    private double mera2;

    Button clearData;
    Button sync;


    /**
     * The context must be an Activity, since it is cast here and later used for toasts.
     */
    public DialogLogin(Context context) {
        this.context = context;
        activity = (Activity) context;
    }

    public void customDialog(Settings settings) {
        settingsn = settings;

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Both branches use the same layout and differ only in size. For example, a 1080x1920
        // phone gets 1026x1536 pixels (0.95 by 0.8), while a tablet gets 0.8 by 0.6.
        if (Tool.isTablet(context)) {
            dialog.setContentView(R.layout.dialog_login);
            mera1 = 0.8;
            mera2 = 0.6;
        } else {
            dialog.setContentView(R.layout.dialog_login);
            mera1 = 0.95;
            mera2 = 0.8;
        }

        editUser = (EditText) dialog.findViewById(R.id.eUser);
        editPassword = (EditText) dialog.findViewById(R.id.ePassword);
        btnLogin = (Button) dialog.findViewById(R.id.bLogin);
        checkBox_saveUser = (CheckBox) dialog.findViewById(R.id.cbSaveUser);
        txtCompanyName = (TextView) dialog.findViewById(R.id.textView5);
        bExport = (Button) dialog.findViewById(R.id.bExport);
        clearData = (Button) dialog.findViewById(R.id.btnClearData);
        sync = (Button) dialog.findViewById(R.id.btnSync);
        // The export button stays hidden until the user field reads exactly admin01; see the
        // watcher below.
        bExport.setVisibility(View.GONE);

        bExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sending has three stages: a local connectivity check, then AsyncCheck against
                // MainActivity's host and port, then AsyncPopisStavkeInsert to send the inventory
                // items. Each failing stage shows its own toast.
                if (ConnectionDetector.checkInternetConn(activity)) {
                    new AsyncCheck(new AsyncTaskCompleteListener<Boolean>() {
                        @Override
                        public void onTaskComplete(Boolean result) {
                            if (result) {
                                new AsyncPopisStavkeInsert(activity, new AsyncTaskCompleteListenerInsert<List<PopisStavke>>() {
                                    @Override
                                    public void onInsertCompleteList(List<PopisStavke> popisStavke) {
                                    }

                                    @Override
                                    public void onInsertComplete(String result) {
                                        // Result "1" reports that sending finished and "-3" that
                                        // all items were already sent; any other string is shown
                                        // as a send failure.
                                        if (result.equals("1")) {
                                            Snackbar.make(MainActivity.getDrawerObject(), "Slanje popisa je završeno.", Snackbar.LENGTH_LONG)
                                                    .setAction("Action", null).show();
                                        } else if (result.equals("-3")) {
                                            Snackbar.make(MainActivity.getDrawerObject(), "Sve stavke popisa su vec poslate.", Snackbar.LENGTH_LONG)
                                                    .setAction("Action", null).show();
                                        } else {
                                            Tool.ToastCenterLong(activity, "Došlo je do greške popis nije poslat.");
                                        }
                                    }
                                }).execute();

                            } else {
                                Tool.ToastCenterLong(activity, "Server trenutno nije dostupan.");
                            }
                        }

                        @Override
                        public void onQuantityExist(String result) {

                        }
                    }).execute(MainActivity.host, MainActivity.port);
                } else {
                    Tool.ToastCenterLong(activity, "Morate se konektovati na internet.");
                }

            }
        });

        editUser.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // The check runs after every edit and is case-sensitive, so changing or deleting
                // one character hides the export button again.
                if (s.toString().equals("admin01")) {
                    bExport.setVisibility(View.VISIBLE);
                } else {
                    bExport.setVisibility(View.GONE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        clearData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Wiping data goes through a confirmation, and only "Da" calls clearAppData on the
                // static MainActivity instance.
                new AlertDialog.Builder(context)
                        .setTitle("Brisanje podataka aplikacije")
                        .setMessage
                                ("Da li ste sigurni da zelite da obrisete sve podatke iz aplikacije. Baza, podesavanje i sve ostalo iz aplikacije ce biti obrisano ako nastavite?")
                        .setPositiveButton
                                ("Da", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        ((MainActivity) MainActivity.MainActivityINS).clearAppData();
                                    }
                                })
                        .setNegativeButton("Ne", null).show();
            }
        });

        sync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SyncAll.SynchronizeAll(context);
            }
        });

        // With auto-login on, the saved credentials are filled in and the save box is checked so
        // the login keeps storing them. Login then starts without a button press.
        if (settingsn.isAuto_login()) {
            editUser.setText(settingsn.getUser());
            editPassword.setText(settingsn.getPassword());
            checkBox_saveUser.setChecked(true);
            new LoginLocalAsync(editUser, editPassword, checkBox_saveUser.isChecked(), settingsn, context).execute();
        }

        // Runs in the background; the company name is left unchanged when no host record comes
        // back.
        new AsyncHost(context, new AsyncTaskCompleteListener<Host>() {
            @Override
            public void onTaskComplete(Host host) {
                if (host != null) {
                    txtCompanyName.setText(host.getNaziv_firme());
                }
            }

            @Override
            public void onQuantityExist(String result) {

            }
        }).execute();


        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the fields and the checkbox at click time and uses the current settingsn,
                // so a setSettings call made before the click is honored.
                new LoginLocalAsync(editUser, editPassword, checkBox_saveUser.isChecked(), settingsn, context).execute();
            }
        });

        // Not cancelable, so back presses and outside taps cannot skip login.
        dialog.setCancelable(false);
        // An id above zero means settings were already saved. Otherwise a blank Settings goes to
        // the settings dialog, which shows this dialog after a successful save.
        if (settingsn.getId() > 0) {
            dialog.show();
        } else {
            DialogSettings dialogSettings = new DialogSettings(context, txtCompanyName);
            dialogSettings.settingsDialog(new Settings(), DialogLogin.this);
        }

        // The size is applied whether or not the dialog has been shown yet, so it is already
        // correct when DialogSettings shows it later.
        Window window = dialog.getWindow();
        window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * mera1), (int) (context.getResources().getDisplayMetrics().heightPixels * mera2));


    }

    /**
     * Does not rerun the auto-login branch; it only affects later login clicks.
     */
    public void setSettings(Settings settings) {
        settingsn = settings;
    }

}
