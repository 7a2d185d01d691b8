package pelroza.www.buscomputers.com.popis;

import android.app.Fragment;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CheckBarcodeTest {

    @Test
    public void scannedOrTypedCodeShowsArticleBarcodesAndPriceOfChosenWarehouse() {
        MainActivity main = App.login("petar", "1234");
        NavigationView drawer = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(drawer.getMenu().findItem(555));
        assertEquals(CheckBarcodeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Fragment menu = main.getFragmentManager().findFragmentByTag(MainActivity.FRAGMENT_MAIN);
        App.row(menu.getView().findViewById(R.id.rv), 1).findViewById(R.id.card_view).performClick();
        Intent start = shadowOf(main).getNextStartedActivity();
        CheckBarcodeActivity check = Robolectric.buildActivity(CheckBarcodeActivity.class, start).setup().get();
        Spinner warehouses = check.findViewById(R.id.my_spinner);
        Wait.until(() -> warehouses.getCount() == 3);
        warehouses.setSelection(1);
        PopisZaglavljaTest.settle();

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.datalogic.decodewedge.decode_action")
                .addCategory("com.datalogic.decodewedge.decode_category")
                .putExtra("com.datalogic.decode.intentwedge.barcode_string", "8600000010029"));
        Wait.until(() -> CountingTest.text(check, R.id.textView4).startsWith("Cena: "));
        assertEquals("Sok od jabuke 1l", CountingTest.text(check, R.id.title));
        assertEquals("Alternativni barkodovi :\n8600000010012\n8600000010029", CountingTest.text(check, R.id.cena));
        assertEquals("Cena: 125.50", CountingTest.text(check, R.id.textView4));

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
