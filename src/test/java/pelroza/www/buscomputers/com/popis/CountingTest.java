/*
 * Exercises the counting screen, where articles found by scan, by clipboard text or by typed
 * search are counted through a quantity dialog, priced, stored as items of inventory 101 and
 * listed among the latest entries, which can be deleted. The static helpers open the screen from
 * the inventory header list and wait for the dialogs it raises, matched by title or by message.
 * Because lookups and saves finish asynchronously, each step polls for its result. Reads through
 * App.db check what the screen stored, not only what it displays.
 */
package pelroza.www.buscomputers.com.popis;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import pelroza.www.buscomputers.com.popis.Database.entity.PopisStavke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CountingTest {

    @Test
    public void scannedClippedAndTypedArticlesAreCountedPricedListedAndDeleted() {
        MainActivity main = App.login("petar", "1234");
        AutomaticBarcodeActivity counting = open(main);

        ((EditText) counting.findViewById(R.id.etLocationWarehouse)).setText("R1-P1");
        ((EditText) counting.findViewById(R.id.edSerija)).setText("S-7");
        // Clicking the expiry field opens a date picker; updateDate takes a zero-based month, so
        // month 5 becomes the sixth month in the dot-separated expiry string asserted on the
        // stored item.
        counting.findViewById(R.id.edRokTrajnja).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2025, 5, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        App.scan("8600000010036");
        // The quantity dialog is found by its title, the article code followed by one space; a
        // non-numeric entry must leave it open with a toast, so only the second confirm, with 3,
        // saves.
        AlertDialog quantity = quantityDialog(counting, "SOK-NAR ");
        quantityField(quantity).setText("tri");
        quantity.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Kolicina nije broj!", ShadowToast.getTextOfLatestToast());
        assertTrue(quantity.isShowing());
        quantityField(quantity).setText("3");
        quantity.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // Price and totals appear only after the save completes, so waiting for the price prefix
        // comes before the exact checks.
        Wait.until(() -> text(counting, R.id.textView3).startsWith("Cena: "));
        assertEquals("Cena: 139.99", text(counting, R.id.textView3));
        assertEquals("SOK-NAR Sok od narandže 1l", text(counting, R.id.title));
        assertEquals("Poslednja popisana vrednost : 3.0", text(counting, R.id.textView4));
        assertEquals("Ukupno popisano : 3.0", text(counting, R.id.cena));
        RecyclerView last5 = counting.findViewById(R.id.rv2);
        Wait.until(() -> last5.getAdapter().getItemCount() == 1);
        assertEquals("Sok od narandže 1l", App.text(App.row(last5, 0), R.id.title));
        // The stored row must carry the location, batch and expiry entered above and worker code
        // 5, not only the article and quantity.
        List<PopisStavke> stored = App.db(db -> db.popisStavkeDao().findById(101));
        assertEquals(1, stored.size());
        assertEquals(1002, stored.get(0).getSifra_robe());
        assertEquals(3.0, stored.get(0).getKolicina(), 0);
        assertEquals("S-7", stored.get(0).getSerija());
        assertEquals("30.06.2025", stored.get(0).getRokTrajanja());
        assertEquals("R1-P1", stored.get(0).getPozicija_u_magacinu());
        assertEquals(5, stored.get(0).getSifra_radnika());

        EditText search = counting.findViewById(R.id.editText);
        search.setText("S");
        counting.findViewById(R.id.search).performClick();
        // A one-character search is refused with a toast before any lookup; with two or more
        // characters a pick list opens, and choosing its first row raises the quantity dialog for
        // that article.
        assertEquals("Morate uneti minimalno 2 karaktera", ShadowToast.getTextOfLatestToast());
        search.setText("SOK");
        counting.findViewById(R.id.search).performClick();
        Dialog pick = PopisZaglavljaTest.listDialog();
        App.row(pick.findViewById(R.id.rv), 0).findViewById(R.id.title).performClick();
        quantity = quantityDialog(counting, "SOK-JAB ");
        quantityField(quantity).setText("2");
        quantity.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Wait.until(() -> last5.getAdapter().getItemCount() == 2);
        assertEquals("SOK-JAB Sok od jabuke 1l", text(counting, R.id.title));

        // The static scanner settings are changed before the screen is rebuilt; one instance is
        // built and destroyed, then a fresh one from the same intent is the one the rest of the
        // test drives.
        MainActivity.setActionName("Clipboard ");
        MainActivity.setDataKey("Clipboard ");
        MainActivity.setCategory(null);
        Robolectric.buildActivity(AutomaticBarcodeActivity.class, counting.getIntent()).setup().destroy();
        AutomaticBarcodeActivity clipped = Robolectric.buildActivity(AutomaticBarcodeActivity.class, counting.getIntent()).setup().get();
        PopisZaglavljaTest.settle();
        ClipboardManager clipboard = (ClipboardManager) clipped.getSystemService(Context.CLIPBOARD_SERVICE);
        // A URI clip is set first and a plain-text clip second; only the text clip is expected to
        // raise a quantity dialog, titled with that text plus a space.
        clipboard.setPrimaryClip(ClipData.newRawUri("", Uri.parse("content://popis/slika")));
        clipboard.setPrimaryClip(ClipData.newPlainText("", "HLEB-B"));
        quantity = quantityDialog(clipped, "HLEB-B ");
        quantityField(quantity).setText("4.5");
        quantity.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        RecyclerView clippedLast5 = clipped.findViewById(R.id.rv2);
        // The rebuilt screen lists the two items saved earlier plus this one, three in all.
        Wait.until(() -> clippedLast5.getAdapter().getItemCount() == 3);
        // The total is per article, so it shows 4.5 regardless of the 3 and 2 counted for the
        // juice articles.
        assertEquals("Ukupno popisano : 4.5", text(clipped, R.id.cena));

        // Row 0 is the newest entry, the 4.5 just clipped; confirming its delete leaves two stored
        // items and a zero sum for article 1003.
        App.row(clippedLast5, 0).findViewById(R.id.obisi).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Wait.until(() -> clippedLast5.getAdapter().getItemCount() == 2);
        PopisZaglavljaTest.settle();
        assertEquals(2, App.db(db -> db.popisStavkeDao().findById(101)).size());
        assertEquals(0.0, App.db(db -> db.popisStavkeDao().findSumArtical(101, 1003)), 0);
    }

    @Test
    public void weightCodeLocationScanUnknownCodeAndDeletingTheOnlyItem() {
        MainActivity main = App.login("petar", "1234");
        App.db(db -> db.popisStavkeDao().insert(PopisZaglavljaTest.item(101, 1001, 3, 0)));
        AutomaticBarcodeActivity counting = open(main);
        RecyclerView last5 = counting.findViewById(R.id.rv2);
        assertEquals("SOK-JAB Sok od jabuke 1l", text(counting, R.id.title));

        EditText location = counting.findViewById(R.id.etLocationWarehouse);
        // With the location field focused, a scan fills that field instead of searching, then
        // moves focus to the search field without showing the soft keyboard.
        location.requestFocus();
        App.scan("R2-P1");
        assertEquals("R2-P1", location.getText().toString());
        assertTrue(counting.findViewById(R.id.editText).isFocused());
        assertFalse(shadowOf((InputMethodManager) counting.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());

        // The 13-digit code starting with 28 resolves to an article and opens its quantity dialog,
        // while the six-digit code and the eight-digit code starting with 28 both end in the
        // not-found message; each notFound call gets the previous hit so that it waits for a new
        // dialog.
        App.scan("2800123001500");
        quantityDialog(counting, "JAB-CR ").dismiss();
        App.scan("123456");
        Dialog unknown = notFound(null);
        App.scan("28001230");
        Dialog shortWeightCode = notFound(unknown);
        ((EditText) counting.findViewById(R.id.editText)).setText("28");
        // Typed search text 28 also ends in not-found, waited for as a dialog newer than the one
        // for the short code.
        counting.findViewById(R.id.search).performClick();
        notFound(shortWeightCode);

        // Deleting the only item must empty both the adapter and the stored rows of inventory 101.
        App.row(last5, 0).findViewById(R.id.obisi).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Wait.until(() -> last5.getAdapter().getItemCount() == 0);
        assertEquals(0, last5.getChildCount());
        assertEquals(0, App.db(db -> db.popisStavkeDao().findById(101)).size());

        // With the list empty, the same weight code still opens its quantity dialog, and the saved
        // row shows its code after a leading space and label.
        App.scan("2800123001500");
        AlertDialog weighed = quantityDialog(counting, "JAB-CR ");
        quantityField(weighed).setText("1.5");
        weighed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Wait.until(() -> last5.getAdapter().getItemCount() == 1);
        assertEquals(" Kod: JAB-CR", App.text(App.row(last5, 0), R.id.textView6));
    }

    /** The "not found" message that follows the given dialog. */
    static Dialog notFound(Dialog before) {
        // Polls until the latest dialog is an AlertDialog other than before and carries the
        // not-found message; passing the previous hit keeps a repeated message from matching the
        // old dialog, and passing null accepts the first one.
        return Wait.until(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != before && d instanceof AlertDialog
                    && "Nije pronadjen artikal".equals(shadowOf((AlertDialog) d).getMessage().toString()) ? d : null;
        });
    }

    static AutomaticBarcodeActivity open(MainActivity main) {
        // Row 2 of the header list is inventory 101 in the seeded data; its button starts the
        // counting screen, which is built from that started intent, and settle lets its startup
        // loads finish.
        View header = PopisZaglavljaTest.openPopis(main);
        App.row(header.findViewById(R.id.rv), 2).findViewById(R.id.button).performClick();
        AutomaticBarcodeActivity counting = Robolectric.buildActivity(AutomaticBarcodeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        PopisZaglavljaTest.settle();
        return counting;
    }

    static AlertDialog quantityDialog(AutomaticBarcodeActivity activity, String title) {
        // Matches only a showing AlertDialog whose title equals title exactly, trailing space
        // included; the activity argument is not read.
        return Wait.until(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof AlertDialog && d.isShowing() && title.equals(shadowOf((AlertDialog) d).getTitle().toString()) ? (AlertDialog) d : null;
        });
    }

    static EditText quantityField(AlertDialog dialog) {
        return App.editText(dialog.getWindow().getDecorView());
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
