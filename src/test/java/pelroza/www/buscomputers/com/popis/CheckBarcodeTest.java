/*
 * Drives the barcode-check screen under Robolectric. It logs in, reaches the screen first from a
 * drawer item and then from a main-menu card, and picks a warehouse. It then looks an article up
 * by scan, by typed code and by an unknown code. Each result is read back from the title,
 * alternate-barcode and price views, so the price asserted depends on which warehouse the spinner
 * holds at that moment.
 */
package pelroza.www.buscomputers.com.popis;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CheckBarcodeTest {

    @Test
    public void scannedOrTypedCodeShowsArticleBarcodesAndPriceOfChosenWarehouse() {
        MainActivity main = App.login("petar", "1234");
        // Drawer item 555 is only checked to start this activity, and that intent is consumed
        // here; the screen under test is built from the intent that the menu card at position 1
        // starts next.
        main.onNavigationItemSelected(AccountTest.menuItem(main, 555));
        assertEquals(CheckBarcodeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        MenuTest.card(main, 1).performClick();
        Intent start = shadowOf(main).getNextStartedActivity();
        CheckBarcodeActivity check = Robolectric.buildActivity(CheckBarcodeActivity.class, start).setup().get();
        Spinner warehouses = check.findViewById(R.id.my_spinner);
        // The warehouse list loads asynchronously, so position 1 is chosen only once all three
        // entries exist; settle then lets the work that selection queued finish before the scan.
        Wait.until(() -> warehouses.getCount() == 3);
        warehouses.setSelection(1);
        PopisZaglavljaTest.settle();

        App.scan("8600000010029");
        Wait.until(() -> CountingTest.text(check, R.id.textView4).startsWith("Cena: "));
        assertEquals("Sok od jabuke 1l", CountingTest.text(check, R.id.title));
        assertEquals("Alternativni barkodovi :\n8600000010012\n8600000010029", CountingTest.text(check, R.id.cena));
        assertEquals("Cena: 125.50", CountingTest.text(check, R.id.textView4));

        // Switching to position 2 changes the price shown for the next lookup, so this wait
        // matches the exact price text rather than only its prefix.
        warehouses.setSelection(2);
        PopisZaglavljaTest.settle();
        ((EditText) check.findViewById(R.id.editText)).setText("HLEB");
        check.findViewById(R.id.search).performClick();
        Wait.until(() -> CountingTest.text(check, R.id.textView4).equals("Cena: 70"));
        assertEquals("Hleb beli 500g", CountingTest.text(check, R.id.title));
        assertEquals("Alternativni barkodovi :\n8600000010043", CountingTest.text(check, R.id.cena));

        ((EditText) check.findViewById(R.id.editText)).setText("XYZ");
        check.findViewById(R.id.search).performClick();
        Wait.until(() -> CountingTest.text(check, R.id.title).equals("NEMA ARTIKLA SA UNETI BARKODOM, IMENOM ILI KOD-OM"));
    }
}
