/*
 * Drives the login screens through Robolectric against the test ERP server. A wrong user and
 * password pair is refused and both fields are cleared. A right pair with Save user checked opens
 * the main fragment and sets auto_login, so the next MainActivity logs in by itself. Logging out
 * brings back the login dialog, and its Clear data button, once confirmed, asks Android to clear
 * the app's data.
 */
package pelroza.www.buscomputers.com.popis;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void wrongPairIsRefusedAndSavedUserLogsInByItselfNextStart() {
        MainActivity activity = App.firstRun();
        Dialog login = activity.dialogLogin.dialog;
        App.type(login, R.id.eUser, "petar");
        App.type(login, R.id.ePassword, "4321");
        login.findViewById(R.id.bLogin).performClick();
        // The login check runs in the background, so the test waits for the refusal toast.
        Wait.until(() -> "Nisu ispravni podaci za logovanje. Molimo vas unesite ih opet.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", App.text(login, R.id.eUser));
        assertEquals("", App.text(login, R.id.ePassword));
        assertNull(activity.getFragmentManager().findFragmentByTag(MainActivity.FRAGMENT_MAIN));

        // Both "Petar" here and "petar" in the logout test log in with 1234, so the test expects
        // user names to match whatever their case.
        App.type(login, R.id.eUser, "Petar");
        App.type(login, R.id.ePassword, "1234");
        ((CheckBox) login.findViewById(R.id.cbSaveUser)).setChecked(true);
        login.findViewById(R.id.bLogin).performClick();
        Wait.until(() -> activity.getFragmentManager().findFragmentByTag(MainActivity.FRAGMENT_MAIN));
        assertEquals("Petar Petrović", ((TextView) activity.findViewById(R.id.txtWorkerName)).getText().toString());
        assertEquals("Petar Petrović", ((TextView) activity.findViewById(R.id.txtName)).getText().toString());
        assertEquals(5, MainActivity.getSifra_radnika());
        // Settings is saved in the background, so the test waits for auto_login before starting a
        // second activity.
        Wait.until(() -> App.db(db -> db.settingsDao().getAll().isAuto_login()));

        // The new activity shares the database, and nothing is typed, so it reaches the main
        // fragment only through the saved login.
        MainActivity next = Robolectric.setupActivity(MainActivity.class);
        Wait.until(() -> next.getFragmentManager().findFragmentByTag(MainActivity.FRAGMENT_MAIN));
        assertEquals("Petar Petrović", ((TextView) next.findViewById(R.id.txtWorkerName)).getText().toString());
    }

    @Test
    public void logOutBringsBackLoginAndClearDataAsksAndroid() {
        MainActivity activity = App.login("petar", "1234");
        // Menu item 999 logs out. The test then waits for MainActivity.MainActivityINS to point at
        // a new activity.
        activity.onNavigationItemSelected(menuItem(activity, 999));
        MainActivity again = (MainActivity) Wait.until(() -> MainActivity.MainActivityINS != activity ? MainActivity.MainActivityINS : null);
        Dialog login = Wait.until(() -> again.dialogLogin != null && again.dialogLogin.dialog.isShowing() ? again.dialogLogin.dialog : null);

        login.findViewById(R.id.btnClearData).performClick();
        // The confirmation is the latest AlertDialog, and its positive button accepts it.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ActivityManager manager = (ActivityManager) again.getSystemService(Context.ACTIVITY_SERVICE);
        // Robolectric's ActivityManager shadow only records the request, so the test checks that
        // flag.
        Wait.until(() -> shadowOf(manager).isApplicationUserDataCleared());
    }

    /**
     * Looks the item up in the drawer menu by id, which gives null when no item has that id.
     */
    static android.view.MenuItem menuItem(MainActivity activity, int id) {
        android.support.design.widget.NavigationView nav = activity.findViewById(R.id.nav_view);
        return nav.getMenu().findItem(id);
    }
}
