/*
 * Starts a full data refresh from the server if the device is online and a reachability check
 * succeeds. Both overloads run AsyncCheck against the host and port held in MainActivity. On a
 * positive answer they show one progress dialog and start six sync tasks, passing the dialog only
 * to SyncBarkod. The first overload then reloads the current fragment, while the second loads the
 * host record to show the company name. When the device is offline or the server is unreachable,
 * only a toast is shown.
 */
package pelroza.www.buscomputers.com.popis.async;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.TextView;

import pelroza.www.buscomputers.com.popis.Database.entity.Host;
import pelroza.www.buscomputers.com.popis.MainActivity;
import pelroza.www.buscomputers.com.popis.i.AsyncTaskCompleteListener;
import pelroza.www.buscomputers.com.popis.utils.ConnectionDetector;
import pelroza.www.buscomputers.com.popis.utils.Tool;

public class SyncAll {

    public static void SynchronizeAll(final Context context) {
        if (ConnectionDetector.checkInternetConn(context)) {
            new AsyncCheck(
                    new AsyncTaskCompleteListener<Boolean>() {


                        @Override
                        public void onTaskComplete(Boolean result) {
                            if (result) {
                                // This method does not close the dialog itself; it is handed only
                                // to SyncBarkod.
                                ProgressDialog dialog = ProgressDialog.show(context,
                                        "Sinhronizacija..",
                                        "Podaci se sinhronizuju molimo vas sacekajte...",
                                        true, false);
                                 // With AsyncTask's default serial executor these tasks run one
                                 // after another in the order they are submitted. The fragment
                                 // reload below is called right after they are submitted, not
                                 // after they finish.
                                 new SyncUsers(context).execute();
                                new SyncWarehouse(context).execute();
                                new SyncPopis(context).execute();
                                new SyncArtikli(context).execute();
                                new SyncHost(context).execute();
                                new SyncBarkod(context,dialog).execute();
                                ((MainActivity)MainActivity.MainActivityINS).reloadFragment();

                            } else {

                                Tool.ToastCenterLong(
                                        (Activity) context,
                                        "Server trenutno nije dostupan");
                            }
                        }

                        @Override
                        public void onQuantityExist(String value) {

                        }
                    }).execute(MainActivity.host, MainActivity.port);
        }else{
            Tool.ToastCenterLong(
                    (Activity) context,
                    "Morate da se konektujete na internet.");
        }
    }

    /**
     * Same flow as above. Instead of reloading the fragment, it shows in companyName the firm name
     * from the host record that AsyncHost loads.
     */
    public static void SynchronizeAll(final Context context,final TextView companyName) {
        if (ConnectionDetector.checkInternetConn(context)) {
            new AsyncCheck(
                    new AsyncTaskCompleteListener<Boolean>() {


                        @Override
                        public void onTaskComplete(final Boolean result) {
                            if (result) {
                                ProgressDialog dialog = ProgressDialog.show(context,
                                        "Sinhronizacija..",
                                        "Podaci se sinhronizuju molimo vas sacekajte...",
                                        true, false);
                                new SyncUsers(context).execute();
                                new SyncWarehouse(context).execute();
                                new SyncPopis(context).execute();
                                new SyncArtikli(context).execute();
                                new SyncHost(context).execute();
                                new SyncBarkod(context,dialog).execute();
                                // Submitted after the sync tasks, so with the serial executor it
                                // runs after SyncHost.
                                new AsyncHost(context, new AsyncTaskCompleteListener<Host>() {
                                    @Override
                                    public void onTaskComplete(Host result) {
                                        companyName.setText(result.getNaziv_firme());

                                    }

                                    @Override
                                    public void onQuantityExist(String value) {

                                    }
                                }).execute();

                            } else {

                                Tool.ToastCenterLong(
                                        (Activity) context,
                                        "Server trenutno nije dostupan");
                            }
                        }

                        @Override
                        public void onQuantityExist(String value) {

                        }
                    }).execute(MainActivity.host, MainActivity.port);
        }else{
            Tool.ToastCenterLong(
                    (Activity) context,
                    "Morate da se konektujete na internet.");
        }
    }
}
