/*
 * Edits the server address and port in a dialog and stores them. On save, the address is first
 * probed with AsyncCheck. AsyncSettings then inserts a new row (id 0) or updates an existing one.
 * On success, control returns to the login dialog with MainActivity's host and port updated and a
 * full sync started. The dialog is modal and reopens login only after a successful store.
 */
package pelroza.www.buscomputers.com.popis.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import pelroza.www.buscomputers.com.popis.Database.dao.SettingsDao;
import pelroza.www.buscomputers.com.popis.Database.entity.Artikli;
import pelroza.www.buscomputers.com.popis.Database.entity.PopisStavke;
import pelroza.www.buscomputers.com.popis.Database.entity.PopisStavkeSaArtiklima;
import pelroza.www.buscomputers.com.popis.Database.entity.Settings;
import pelroza.www.buscomputers.com.popis.MainActivity;
import pelroza.www.buscomputers.com.popis.R;
import pelroza.www.buscomputers.com.popis.async.AsyncCheck;
import pelroza.www.buscomputers.com.popis.async.AsyncSettings;
import pelroza.www.buscomputers.com.popis.async.SyncAll;
import pelroza.www.buscomputers.com.popis.i.AsyncTaskCompleteListener;
import pelroza.www.buscomputers.com.popis.i.AsyncTaskCompleteListener1;
import pelroza.www.buscomputers.com.popis.utils.Tool;

import java.util.List;

public class DialogSettings {

    private Context context;
    private Activity activity;
    private SettingsDao settingsDao;

    /**
     * The company name label from the login dialog, passed on to SyncAll.SynchronizeAll after a
     * save.
     */
    private TextView companyName;
    private Settings settings;

    Dialog dialog;

    public DialogSettings(Context context, TextView companyName) {
        this.context = context;
        activity = (Activity) context;
        this.companyName = companyName;

    }

    /**
     * Returns the same settings object right away, before any save; its fields change later, in
     * place, only when the server check succeeds. dialogLogin must already have its dialog built,
     * because a successful save calls show on it.
     */
    public Settings settingsDialog(final Settings settings, DialogLogin dialogLogin) {

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_settings);

        final EditText eIpAddres = (EditText) dialog.findViewById(R.id.eIpAddres);
        final EditText ePort = (EditText) dialog.findViewById(R.id.ePort);
        final Button bSave = (Button) dialog.findViewById(R.id.bSave);

        // Prefilled from the given settings; DialogLogin passes a fresh Settings on a first run.
        eIpAddres.setText(settings.getIp_addres());
        ePort.setText(settings.getPort());

        bSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty address is rejected here; an empty port goes to the check as it
                // is.
                if (!eIpAddres.getText().toString().isEmpty()) {
                    // Disabled while the check runs so repeated taps don't start parallel checks;
                    // it is re-enabled on any result.
                    bSave.setEnabled(false);
                    new AsyncCheck(new AsyncTaskCompleteListener<Boolean>() {
                        @Override
                        public void onTaskComplete(Boolean result) {
                            bSave.setEnabled(true);
                            // The settings object is modified only after the check succeeds, so a
                            // failed check leaves it untouched.
                            if (result) {
                                settings.setIp_addres(eIpAddres.getText().toString());
                                settings.setPort(ePort.getText().toString());
                                // Id 0 marks a row never stored, so it is inserted; any other id
                                // is updated. Both paths handle the result the same way.
                                if (settings.getId() == 0) {

                                    new AsyncSettings(context, settings, new AsyncTaskCompleteListener1<Settings>() {
                                        @Override
                                        public void onTaskCompletePopis(double last, double sum) {
                                        }

                                        @Override
                                        public void getLastAddedPopisStavka(PopisStavke p, Artikli a) {
                                        }

                                        @Override
                                        public void getPreview(List<PopisStavkeSaArtiklima> popisStavkeSaArtiklimaList) {
                                        }

                                        @Override
                                        public void onTaskComplete(Settings result, String action) {
                                            // "-1" signals a failed insert. On success the order
                                            // matters: login receives the new settings before it
                                            // is shown, and MainActivity's static host and port
                                            // are set before the sync starts.
                                            if (!action.equals("-1")) {
                                                dialogLogin.setSettings(settings);
                                                dialog.dismiss();
                                                dialogLogin.dialog.show();
                                                MainActivity.setHost(eIpAddres.getText().toString());
                                                MainActivity.setPort(ePort.getText().toString());
                                                SyncAll.SynchronizeAll(context, companyName);
                                            }else{
                                                Tool.ToastCenterLong((Activity)context, "Greska kod inserta.");
                                            }
                                        }
                                    }).execute("insert");
                                } else {

                                    new AsyncSettings(context, settings, new AsyncTaskCompleteListener1<Settings>() {
                                        @Override
                                        public void onTaskCompletePopis(double last, double sum) {
                                        }
                                        @Override
                                        public void getPreview(List<PopisStavkeSaArtiklima> popisStavkeSaArtiklimasList) {
                                        }

                                        @Override
                                        public void getLastAddedPopisStavka(PopisStavke p, Artikli a) {
                                        }

                                        @Override
                                        public void onTaskComplete(Settings result, String action) {
                                            // Same sequence as the insert path; here "-1" reports
                                            // a failed update.
                                            if (!action.equals("-1")) {
                                                dialogLogin.setSettings(settings);
                                                dialog.dismiss();
                                                dialogLogin.dialog.show();
                                                MainActivity.setHost(eIpAddres.getText().toString());
                                                MainActivity.setPort(ePort.getText().toString());
                                                SyncAll.SynchronizeAll(context, companyName);
                                            } else {
                                                Tool.ToastCenterLong((Activity)context, "Greska kod updatea.");
                                            }
                                        }
                                    }).execute("update");

                                }

                            } else {
                                // A false check result is reported as an invalid address, and
                                // nothing is saved.
                                Tool.ToastCenterLong((Activity) context, "Adresa nije ispravna.");
                            }
                        }

                        @Override
                        public void onQuantityExist(String result) {

                        }
                    }).execute(eIpAddres.getText().toString(), ePort.getText().toString());
                } else {
                    Tool.ToastCenterLong((Activity) context, "Morate uneti dobro adresu da bi ste snimili podesavanja.");
                }
            }
        });

        // Modal, so the only way out of this dialog is a successful save.
        dialog.setCancelable(false);
        dialog.show();

        return  settings;
    }
}
