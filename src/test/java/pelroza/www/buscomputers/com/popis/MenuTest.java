/*
 * Tests the main menu and scanner profiles. Menu cards carry titles and images and open either the
 * barcode-check screen or the inventory header list. Back presses return to the menu, then warn
 * once before exiting. Choosing a scanner profile in settings must leave exactly one active
 * profile, which other screens then listen for. The helpers card and onlyActiveProfile poll
 * through Wait.until because the menu list and the settings table are filled asynchronously.
 */
package pelroza.www.buscomputers.com.popis;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import pelroza.www.buscomputers.com.popis.settingsbarcode.db.AppSettingsDatabase;
import pelroza.www.buscomputers.com.popis.settingsbarcode.db.entity.BarcodeSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /** Waits through a profile change, which clears every active flag before it sets the chosen one. */
    static BarcodeSettings onlyActiveProfile() {
        // Returns null, so the wait keeps polling, while getActive(1) yields zero or several rows;
        // only a single active row ends the wait.
        return Wait.until(() -> App.db(db -> {
            List<BarcodeSettings> rows = AppSettingsDatabase.getInstance(RuntimeEnvironment.getApplication()).barcodeSettingsDao().getActive(1);
            return rows.size() == 1 ? rows.get(0) : null;
        }));
    }

    static View card(MainActivity activity, int position) {
        RecyclerView rv = activity.getFragmentManager().findFragmentByTag(MainActivity.FRAGMENT_MAIN).getView().findViewById(R.id.rv);
        // Polls until the menu list has bound the view holder at position, then returns its card
        // view, which the tests click.
        return Wait.until(() -> rv.findViewHolderForAdapterPosition(position)).itemView.findViewById(R.id.card_view);
    }

    @Test
    public void mainMenuCardsOpenTheirScreens() {
        MainActivity activity = App.login("petar", "1234");
        assertEquals("POPIS", ((TextView) card(activity, 0).findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("PROVERA BARKOD - OVA", ((TextView) card(activity, 1).findViewById(R.id.txtTitle)).getText().toString());
        assertNotNull(((ImageView) card(activity, 0).findViewById(R.id.mmImage)).getDrawable());
        assertNotNull(((ImageView) card(activity, 1).findViewById(R.id.mmImage)).getDrawable());

        card(activity, 1).performClick();
        assertEquals(CheckBarcodeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        card(activity, 0).performClick();
        Wait.until(() -> activity.getFragmentManager().findFragmentByTag(MainActivity.FRAGMENT_ZAGLAVLJE));
    }

    @Test
    public void backLeavesAScreenThenTwiceExits() {
        MainActivity activity = App.login("petar", "1234");
        card(activity, 0).performClick();
        Wait.until(() -> activity.getFragmentManager().findFragmentByTag(MainActivity.FRAGMENT_ZAGLAVLJE));
        // The first back leaves the header list for the main menu; the second, on the menu itself,
        // only shows the exit warning, and the third finishes the activity.
        activity.onBackPressed();
        Wait.until(() -> activity.getFragmentManager().findFragmentByTag(MainActivity.FRAGMENT_MAIN).isVisible());

        activity.onBackPressed();
        assertEquals("Kliknite jos jednom ako zelite da izadjete.", ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void chosenScannerProfileIsTheOnlyActiveAndScreensListenForIt() {
        MainActivity activity = App.login("petar", "1234");
        // Drawer item 888 starts the settings screen, whose spinner lists five scanner profiles
        // once loaded.
        activity.onNavigationItemSelected(AccountTest.menuItem(activity, 888));
        Intent settingsIntent = shadowOf(activity).getNextStartedActivity();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, settingsIntent).setup().get();
        Spinner spinner = settings.findViewById(R.id.spinner1);
        Wait.until(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == 5);
        // Choosing index 3 must switch the static action name to that profile's broadcast and
        // leave it the only active profile; a new settings screen must open at the same index, so
        // the choice outlives the screen that made it.
        spinner.setSelection(3);
        Wait.until(() -> "com.android.server.scannerservice.broadcast".equals(MainActivity.getActionName()));
        assertEquals("M3", onlyActiveProfile().getName());
        Spinner reopened = Robolectric.buildActivity(SettingsActivity.class, settingsIntent).setup().get().findViewById(R.id.spinner1);
        Wait.until(() -> reopened.getSelectedItemPosition() == 3);
        assertEquals("M3", onlyActiveProfile().getName());

        // A barcode-check screen built without an intent still reacts to a broadcast of the chosen
        // action that carries the code under the profile's data key, and it shows the article
        // found.
        CheckBarcodeActivity check = Robolectric.buildActivity(CheckBarcodeActivity.class).setup().get();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.server.scannerservice.broadcast")
                .putExtra("m3scannerdata", "8600000010043"));
        TextView title = check.findViewById(R.id.title);
        Wait.until(() -> "Hleb beli 500g".equals(title.getText().toString()));
    }
}
