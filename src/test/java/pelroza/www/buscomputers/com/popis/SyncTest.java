/*
 * Checks that synchronisation copies server data into the local database. The first test changes
 * the server seed during the run, then syncs once through the login dialog's sync button and once
 * through the toolbar sync item after logging in. Each test waits until the change shows in the
 * database. The second test corrupts every list and removes the firm, then expects an error
 * snackbar with all previously stored rows left as they were.
 */
package pelroza.www.buscomputers.com.popis;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import pelroza.www.buscomputers.com.popis.Database.entity.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    @Test
    public void loginSyncButtonAndToolbarSyncBringServerChanges() {
        MainActivity activity = App.firstRun();
        ((ArrayNode) App.server().seed().get("artikli")).addObject()
                .put("sifra_robe", 1006).put("kod", "VODA").put("kod_info", "10060").put("artikal", "Voda 1,5l").put("jm", "kom");
        activity.dialogLogin.dialog.findViewById(R.id.btnSync).performClick();
        // The new article appears locally only after the sync, so finding one VODA row proves the
        // button fetched fresh data.
        Wait.until(() -> App.db(db -> db.artikliDao().getArtikalByKod("VODA").size() == 1));

        App.type(activity.dialogLogin.dialog, R.id.eUser, "petar");
        App.type(activity.dialogLogin.dialog, R.id.ePassword, "1234");
        activity.dialogLogin.dialog.findViewById(R.id.bLogin).performClick();
        // Wait.until returns the fragment itself once it exists, which ends the wait.
        Wait.until(() -> activity.getFragmentManager().findFragmentByTag(MainActivity.FRAGMENT_MAIN));
        MenuTest.card(activity, 0).performClick();
        // Card 0 is expected to switch the main screen to the FRAGMENT_ZAGLAVLJE fragment.
        Wait.until(() -> activity.getFragmentManager().findFragmentByTag(MainActivity.FRAGMENT_ZAGLAVLJE));
        ((ObjectNode) App.server().seed().get("firma")).put("naziv_firme", "Nova firma");
        ((ObjectNode) App.server().seed().get("radnici").get(0)).put("radnik", "Petar P.");
        // The firm name and the first worker's name were changed just above, so the toolbar sync
        // has both to bring in.
        shadowOf(activity).clickMenuItem(R.id.sync);
        // The host row can be missing while the sync runs, hence the null check before comparing
        // the name.
        Wait.until(() -> App.db(db -> {
            Host host = db.hostDao().getHost();
            return host != null && "Nova firma".equals(host.getNaziv_firme());
        }));
        // The worker's name is updated, and login with the same user and password still finds the
        // row.
        assertEquals("Petar P.", App.db(db -> db.radnikDao().Login("petar", "1234").getRadnik()));
    }

    @Test
    public void aSyncThatCannotReadTheServerKeepsTheStoredDataAndSaysSo() {
        MainActivity activity = App.firstRun();
        ObjectNode seed = App.server().seed();
        // Each pair names a server list and an id field. That field is set to the text
        // "neispravno", which is not a number, in a newly added row.
        String[][] lists = {{"radnici", "sifra_radnika"}, {"magacini", "sifra_magacina"}, {"popisi", "id"},
                {"artikli", "sifra_robe"}, {"barkodovi", "id"}};
        for (String[] list : lists) {
            ((ArrayNode) seed.get(list[0])).addObject().put(list[1], "neispravno");
        }
        // Without "firma" the server has no company data to return.
        seed.remove("firma");
        activity.dialogLogin.dialog.findViewById(R.id.btnSync).performClick();
        Wait.until(() -> "Došlo je do greške sinhronizacija nije završena.".equals(App.snackbar()));

        // These names and counts (3 warehouses, 4 inventories, 5 articles, 5 barcodes) match the
        // data stored before the failed sync, so nothing was replaced or cleared.
        assertEquals("Petar Petrović", App.db(db -> db.radnikDao().Login("petar", "1234").getRadnik()));
        assertEquals(3, (int) App.db(db -> db.magacinDao().getAll().size()));
        assertEquals(4, (int) App.db(db -> db.popisDao().getAll().size()));
        assertEquals(5, (int) App.db(db -> db.artikliDao().getAll().size()));
        assertEquals(5, (int) App.db(db -> db.barkodDao().getAll().size()));
        assertEquals("Bus Computers d.o.o.", App.db(db -> db.hostDao().getHost().getNaziv_firme()));
    }
}
