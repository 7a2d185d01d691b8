package pelroza.www.buscomputers.com.popis;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.Function;

import erp.ErpServer;
import pelroza.www.buscomputers.com.popis.Database.AppDatabase;
import pelroza.www.buscomputers.com.popis.settingsbarcode.db.AppSettingsDatabase;

/** Runs the app the way a user starts it, against the stand-in ERP server on a loopback port. */
public class App {

    private static ErpServer server;

    /** The stand-in server, started once (the app keeps its first base URL), back at its seed. */
    public static ErpServer server() {
        if (server == null) {
            server = ErpServer.start(0);
        }
        return server;
    }

    /** A fresh install: the databases of an earlier test are dropped and the server is reset. */
    public static ActivityController<MainActivity> install() {
        server().reset();
        forget(AppDatabase.class, "appDatabase");
        AppSettingsDatabase.destroyInstance();
        MainActivity.setSifra_radnika(0);
        MainActivity.setActionName(null);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo network : connectivity.getAllNetworkInfo()) {
            // A device names its networks; Robolectric's stand-ins come without a name.
            ReflectionHelpers.setField(network, "mTypeName", ConnectivityManager.getNetworkTypeName(network.getType()));
        }
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** First run: the settings dialog gets 127.0.0.1 and the server's port; the sync fills the tables. */
    public static MainActivity firstRun() {
        MainActivity activity = install().get();
        Dialog settings = Wait.until(ShadowDialog::getLatestDialog);
        type(settings, R.id.eIpAddres, "127.0.0.1");
        type(settings, R.id.ePort, String.valueOf(server().port()));
        settings.findViewById(R.id.bSave).performClick();
        Wait.until(() -> activity.dialogLogin.txtCompanyName.getText().length() > 0);
        return activity;
    }

    /** First run, then the login dialog with the given user and password. */
    public static MainActivity login(String user, String password) {
        MainActivity activity = firstRun();
        Dialog login = activity.dialogLogin.dialog;
        type(login, R.id.eUser, user);
        type(login, R.id.ePassword, password);
        login.findViewById(R.id.bLogin).performClick();
        Wait.until(() -> activity.getFragmentManager().findFragmentByTag(MainActivity.FRAGMENT_MAIN) != null);
        // The login loads the active scanner profile in the background; the scanning screens read it.
        Wait.until(MainActivity::getActionName);
        return activity;
    }

    /** Reads the app's database off the main thread, as Room requires. */
    public static <T> T db(Function<AppDatabase, T> query) {
        Future<T> result = Executors.newSingleThreadExecutor().submit(
                () -> query.apply(AppDatabase.getInstance(RuntimeEnvironment.getApplication())));
        try {
            return result.get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** A scan of the default scanner profile, as the scanner broadcasts it. */
    public static void scan(String code) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.datalogic.decodewedge.decode_action")
                .addCategory("com.datalogic.decodewedge.decode_category")
                .putExtra("com.datalogic.decode.intentwedge.barcode_string", code));
        Wait.until(() -> true);
    }

    /** A list row, once the list is laid out on a tall screen. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The first EditText in a view tree, such as the one a quantity dialog builds in code. */
    public static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The text of the snackbar shown on MainActivity's drawer, or null. */
    public static String snackbar() {
        TextView text = MainActivity.getDrawerObject().getRootView().findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    private static void forget(Class<?> type, String field) {
        try {
            Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
