/*
 * Tests the requisition screen TrebovanjeActivity and provides helpers that PredlogTest also uses.
 * open logs in, starts the screen from its Intent and picks a warehouse row. scanned scans a code
 * and waits for the new quantity dialog, and order fills in that dialog and confirms it. The main
 * test expects a header posted to /insert-trebovanje and items posted to
 * /insert-trebovanje-stavke, each item carrying the header's id as idt.
 */
package pelroza.www.buscomputers.com.popis;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TrebovanjeTest {

    @Test
    public void scannedArticlesAreSentAsHeaderThenItems() {
        // Warehouse row 2 becomes sifra_magacina 2 in the header, with sifra_magacina_iz 1.
        TrebovanjeActivity screen = open(TrebovanjeActivity.class, 2);
        order("8600000010012", "3");
        // The decimal "2.5" is accepted and comes back as 2.5 in the second item.
        order("8600000010036", "2.5");
        RecyclerView rv = screen.findViewById(R.id.rv21);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("Sok od jabuke 1l SOK-JAB", App.text(App.row(rv, 0), R.id.title));
        assertEquals("3.0", App.text(App.row(rv, 0), R.id.quantity));

        screen.findViewById(R.id.button4).performClick();
        Wait.until(screen::isFinishing);
        assertEquals("Slanje trebovanja je zavešeno.", App.snackbar());
        JsonNode header = App.server().received("/insert-trebovanje").get(0);
        assertEquals(900, header.get("sifra_dokumenta").asInt());
        assertEquals(5, header.get("sifra_radnika").asInt());
        assertEquals(2, header.get("sifra_magacina").asInt());
        assertEquals(1, header.get("sifra_magacina_iz").asInt());
        JsonNode items = App.server().received("/insert-trebovanje-stavke");
        assertEquals(2, items.size());
        // The items are tied to the header by idt, which must equal the id recorded with the
        // header.
        assertEquals(header.get("id").asInt(), items.get(1).get("idt").asInt());
        assertEquals(1002, items.get(1).get("sifra_robe").asInt());
        assertEquals(2.5, items.get(1).get("kolicina").asDouble(), 0);
        assertEquals("SOK-NAR", items.get(1).get("kod").asText());
        assertEquals("kom", items.get(1).get("jm").asText());
        // Each item carries its article's kod, jm and name as well as the code and quantity.
        assertEquals("Sok od narandže 1l", items.get(1).get("artikal").asText());
    }

    @Test
    public void unknownCodeAndNonNumberQuantityAddNothing() {
        TrebovanjeActivity screen = open(TrebovanjeActivity.class, 2);
        // A code that matches no article gives a toast and leaves the code in editText1 instead of
        // opening a dialog.
        App.scan("1234567");
        Wait.until(() -> "Nije pronadjen artikal.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1234567", ((EditText) screen.findViewById(R.id.editText1)).getText().toString());

        // A non-number quantity is refused with a toast. The dialog stays open and the list stays
        // empty.
        AlertDialog dialog = order("8600000010012", "tri");
        assertEquals("Kolicina nije broj!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.rv21)).getAdapter().getItemCount());
    }

    @Test
    public void aQuantityCountsForTheDialogItWasTypedIn() {
        quantityOfFirstOfTwoDialogs(TrebovanjeActivity.class);
    }

    /** Two scans open two quantity dialogs; the first, confirmed, adds its own article and quantity. */
    static void quantityOfFirstOfTwoDialogs(Class<? extends android.app.Activity> type) {
        // Warehouse row 1 is used for every screen type passed in.
        android.app.Activity screen = open(type, 1);
        AlertDialog first = scanned("8600000010012");
        // The second dialog stays open and unanswered. Its article 8600000010036 must not be the
        // one added.
        scanned("8600000010036");
        // The quantity goes into the first dialog even though the second was opened later.
        App.editText(first.getWindow().getDecorView()).setText("3");
        first.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        RecyclerView rv = screen.findViewById(R.id.rv21);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("Sok od jabuke 1l SOK-JAB", App.text(App.row(rv, 0), R.id.title));
        // One row, with the first scan's article and quantity 3.0, shows the confirmation did not
        // mix the two dialogs.
        assertEquals("3.0", App.text(App.row(rv, 0), R.id.quantity));
    }

    /** Logged in, the screen started by its Intent, the warehouse at the given spinner row chosen. */
    static <T extends android.app.Activity> T open(Class<T> type, int warehouse) {
        // The MainActivity from login is used only as the context for the Intent.
        MainActivity main = App.login("petar", "1234");
        T screen = Robolectric.buildActivity(type, new Intent(main, type)).setup().get();
        Spinner warehouses = screen.findViewById(R.id.my_spinner1);
        // The spinner's adapter is set after the screen is set up, so selection waits, with the
        // main looper running, until it exists.
        Wait.until(() -> warehouses.getAdapter() != null);
        warehouses.setSelection(warehouse);
        return screen;
    }

    /** Scans the code and types the quantity into the dialog that asks for it. */
    static AlertDialog order(String code, String quantity) {
        AlertDialog dialog = scanned(code);
        App.editText(dialog.getWindow().getDecorView()).setText(quantity);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog is returned so callers can check it is still showing after a rejected
        // quantity.
        return dialog;
    }

    /** Scans the code and returns the dialog that it opens. */
    static AlertDialog scanned(String code) {
        // The latest dialog is remembered before scanning so that a dialog from an earlier scan is
        // not taken for the new one.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        App.scan(code);
        // The supplier gives null until a different dialog is the latest, which keeps Wait.until
        // polling.
        return Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != before
                ? ShadowAlertDialog.getLatestAlertDialog() : null);
    }

}
