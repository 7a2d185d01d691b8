/*
 * Checks that a fresh install shows, as its first dialog, the server settings dialog with address
 * and port fields; Wait.until polls until some dialog has appeared before its contents are
 * asserted.
 */
package pelroza.www.buscomputers.com.popis;

import android.app.Dialog;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void firstStartShowsServerSettingsDialog() {
        App.install();
        Dialog dialog = Wait.until(() -> ShadowDialog.getLatestDialog());

        assertTrue(dialog.isShowing());
        EditText ip = dialog.findViewById(R.id.eIpAddres);
        assertNotNull(ip);
        assertNotNull(dialog.findViewById(R.id.ePort));
    }
}
