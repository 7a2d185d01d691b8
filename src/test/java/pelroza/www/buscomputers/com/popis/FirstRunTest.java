/*
 * Covers the first start. With a saved server, sync fills the local tables and the login dialog
 * shows the company name. Without one, the server settings dialog refuses an empty address and an
 * address where nothing listens.
 */
package pelroza.www.buscomputers.com.popis;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    @Test
    public void savedServerIsSyncedAndLoginShowsCompany() {
        MainActivity activity = App.firstRun();

        assertTrue(activity.dialogLogin.dialog.isShowing());
        assertEquals("Bus Computers d.o.o.", activity.dialogLogin.txtCompanyName.getText().toString());
        assertNotNull(App.db(db -> db.radnikDao().Login("petar", "1234")));
        // These row counts and the settings id follow the seeded data that sync loads, so they
        // change whenever that data does.
        assertEquals(3, (int) App.db(db -> db.magacinDao().getAll().size()));
        assertEquals(4, (int) App.db(db -> db.popisDao().getAll().size()));
        assertEquals(5, (int) App.db(db -> db.artikliDao().getAll().size()));
        assertEquals(5, (int) App.db(db -> db.barkodDao().getAll().size()));
        assertEquals(1, (int) App.db(db -> db.settingsDao().getAll().getId()));
    }

    @Test
    public void settingsDialogRefusesEmptyAndDeadAddresses() throws Exception {
        App.install();
        Dialog settings = Wait.until(ShadowDialog::getLatestDialog);
        settings.findViewById(R.id.bSave).performClick();
        assertEquals("Morate uneti dobro adresu da bi ste snimili podesavanja.", ShadowToast.getTextOfLatestToast());

        int closed;
        // Binding to port 0 takes a free port, and closing the socket at the end of the try block
        // leaves that port with no listener, so saving it must fail the address check and keep the
        // dialog open.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        App.type(settings, R.id.eIpAddres, "127.0.0.1");
        App.type(settings, R.id.ePort, String.valueOf(closed));
        settings.findViewById(R.id.bSave).performClick();
        Wait.until(() -> "Adresa nije ispravna.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(settings.isShowing());
    }
}
