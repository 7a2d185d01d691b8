/*
 * Tests the two proposal screens, PredlogOptZaliha and PreglogTrebovanja, which post each scanned
 * article as a row to /insert-opt-zalihe. The optimal-stock screen fills opt_KOLICINA and leaves
 * predlog_TREB null, and the requisition screen does the reverse. Both tests reuse
 * TrebovanjeTest's open and order helpers, press button4, and wait for the screen to finish before
 * checking the snackbar and the rows the server recorded.
 */
package pelroza.www.buscomputers.com.popis;

import android.support.v7.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PredlogTest {

    @Test
    public void optimalStockProposalIsSent() {
        PredlogOptZaliha screen = TrebovanjeTest.open(PredlogOptZaliha.class, 1);
        TrebovanjeTest.order("8600000010012", "60");
        RecyclerView rv = screen.findViewById(R.id.rv21);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("Sok od jabuke 1l SOK-JAB", App.text(App.row(rv, 0), R.id.title));
        // The typed "60" is parsed as a number and shown back in double form, so the row reads
        // "60.0".
        assertEquals("60.0", App.text(App.row(rv, 0), R.id.quantity));

        screen.findViewById(R.id.button4).performClick();
        // isFinishing gives a Boolean, and Wait.until keeps polling while it is FALSE, so this
        // returns only once the screen closes after sending.
        Wait.until(screen::isFinishing);
        assertEquals("Slanje trebovanja je zavešeno.", App.snackbar());
        JsonNode row = App.server().received("/insert-opt-zalihe").get(0);
        assertEquals(1, row.get("sifra_MAGACINA").asInt());
        assertEquals(1001, row.get("sifra_ROBE").asInt());
        assertEquals(60.0, row.get("opt_KOLICINA").asDouble(), 0);
        // The optimal-stock screen sends predlog_TREB as JSON null rather than leaving it out, so
        // isNull holds.
        assertTrue(row.get("predlog_TREB").isNull());
        assertEquals(5, row.get("radnik_UNEO").asInt());
        assertEquals(0, row.get("obradjeno").asInt());
    }

    @Test
    public void aProposedOptimalStockCountsForTheDialogItWasTypedIn() {
        // Both screens share the check that a confirmed quantity goes to the article of its own
        // dialog.
        TrebovanjeTest.quantityOfFirstOfTwoDialogs(PredlogOptZaliha.class);
    }

    @Test
    public void aProposedRequisitionCountsForTheDialogItWasTypedIn() {
        TrebovanjeTest.quantityOfFirstOfTwoDialogs(PreglogTrebovanja.class);
    }

    @Test
    public void requisitionProposalIsSent() {
        PreglogTrebovanja screen = TrebovanjeTest.open(PreglogTrebovanja.class, 1);
        TrebovanjeTest.order("8600000010036", "12");
        RecyclerView rv = screen.findViewById(R.id.rv21);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("12.0", App.text(App.row(rv, 0), R.id.quantity));

        screen.findViewById(R.id.button4).performClick();
        Wait.until(screen::isFinishing);
        assertEquals("Slanje trebovanja je zavešeno.", App.snackbar());
        JsonNode row = App.server().received("/insert-opt-zalihe").get(0);
        assertEquals(1, row.get("sifra_MAGACINA").asInt());
        assertEquals(1002, row.get("sifra_ROBE").asInt());
        assertEquals(12.0, row.get("predlog_TREB").asDouble(), 0);
        assertTrue(row.get("opt_KOLICINA").isNull());
        assertEquals(5, row.get("radnik_UNEO").asInt());
    }
}
