/*
 * Exercises sending counted inventory items. Items are written straight into the local database
 * and sent three ways: once through the login dialog's export button as admin01, then twice
 * through navigation item 777 after logging in as petar. The server's received list grows across
 * the whole test, so each count includes earlier sends. Each send is judged by the snackbar text,
 * by which rows arrived and by how many items the database still reports unsent.
 */
package pelroza.www.buscomputers.com.popis;

import android.app.Dialog;
import android.view.View;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;

import pelroza.www.buscomputers.com.popis.Database.entity.PopisStavke;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SendTest {

    @Test
    public void unsentItemsOfOpenHeadersReachTheServerAndAreMarkedSent() throws Exception {
        MainActivity activity = App.firstRun();
        store(PopisZaglavljaTest.item(102, 1005, 6, 0));
        Dialog login = activity.dialogLogin.dialog;
        App.type(login, R.id.eUser, "admin01");
        // The export button must be visible once admin01 is typed; the click below depends on it.
        assertEquals(View.VISIBLE, login.findViewById(R.id.bExport).getVisibility());
        login.findViewById(R.id.bExport).performClick();
        snackbar(activity, "Slanje popisa je završeno.");
        // Only the one item of header 102 exists at this point, so exactly one row arrives.
        assertEquals(1, App.server().received("/insert-popis-stavke").size());

        App.type(login, R.id.eUser, "petar");
        App.type(login, R.id.ePassword, "1234");
        login.findViewById(R.id.bLogin).performClick();
        Wait.until(() -> activity.getFragmentManager().findFragmentByTag(MainActivity.FRAGMENT_MAIN) != null);
        send(activity);
        // Nothing new was stored since the export, so the send reports that every item was already
        // sent.
        snackbar(activity, "Sve stavke popisa su vec poslate.");

        PopisStavke counted = PopisZaglavljaTest.item(101, 1001, 3, 0);
        counted.setSerija("S-7");
        counted.setRokTrajanja("30.06.2025");
        counted.setPozicija_u_magacinu("R1-P1");
        // The item with last argument 1 never reaches the server. The header-103 item is not
        // received either, so this batch adds two rows: 1001 and 1002 of header 101.
        store(counted, PopisZaglavljaTest.item(101, 1002, 2.5, 0), PopisZaglavljaTest.item(101, 1003, 1, 1),
                PopisZaglavljaTest.item(103, 1001, 9, 0));
        send(activity);
        // The send still ends with the locked message because header 103's item is refused, even
        // though header 101's items went through.
        snackbar(activity, "Popis je zakljucan.");
        ArrayNode received = App.server().received("/insert-popis-stavke");
        // Three rows in all: index 0 is the export's header-102 row, and indexes 1 and 2 are this
        // batch.
        assertEquals(3, received.size());
        JsonNode row = received.get(1);
        assertEquals(101, row.get("idPopisa").asInt());
        assertEquals(1001, row.get("sifra_robe").asInt());
        assertEquals(3.0, row.get("popis_kol").asDouble(), 0);
        assertEquals(5, row.get("sifra_radnika").asInt());
        assertEquals("S-7", row.get("serija").asText());
        assertEquals("R1-P1", row.get("pozicija_u_magacinu").asText());
        // The expiry date travels as epoch milliseconds. The expected value parses "30.06.2025"
        // with dd.MM.yyyy in the default time zone, the same way the app is expected to.
        assertEquals(new SimpleDateFormat("dd.MM.yyyy").parse("30.06.2025").getTime(), row.get("rokTrajanja").asLong());
        assertEquals(1002, received.get(2).get("sifra_robe").asInt());
        assertEquals(0, (int) App.db(db -> db.popisStavkeDao().findAllUnsent(101).size()));

        send(activity);
        snackbar(activity, "Popis je zakljucan.");
        // Header 101 has nothing unsent left, so a repeat send adds no rows and the total stays 3.
        assertEquals(3, App.server().received("/insert-popis-stavke").size());
        // The header-103 item remains unsent after both attempts.
        assertEquals(1, (int) App.db(db -> db.popisStavkeDao().findAllUnsent(103).size()));
    }

    private static void store(PopisStavke... items) {
        // Inserts all given items in one insertAll call, bypassing the app's scanning screens.
        App.db(db -> db.popisStavkeDao().insertAll(Arrays.asList(items)));
    }

    private static void send(MainActivity activity) {
        // Calls the navigation handler directly with a menu item whose id is 777.
        activity.onNavigationItemSelected(AccountTest.menuItem(activity, 777));
    }

    static void snackbar(MainActivity activity, String text) {
        Wait.until(() -> text.equals(App.snackbar()));
    }

}
