/*
 * Tests control inventories. A fragment lists them, creates one through a dialog that posts to the
 * server, finishes one and starts the control counting screen for another; that screen posts a
 * scanned article as a control item. Payloads are read back through App.server().received for each
 * path, so the tests check both the screen and the JSON sent. The validation tests check that a
 * refused form keeps its dialog open and posts nothing.
 */
package pelroza.www.buscomputers.com.popis;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pelroza.www.buscomputers.com.popis.fragments.KontrolniPopisF;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KontrolniPopisTest {

    @Test
    public void listsCreatesFinishesAndStartsControlInventories() {
        MainActivity main = App.login("petar", "1234");
        KontrolniPopisF fragment = show(main);
        RecyclerView rv = fragment.getView().findViewById(R.id.rv);
        // One control inventory, 301, is seeded; its title is the warehouse name, two spaces, then
        // the date.
        Wait.until(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("301", App.text(App.row(rv, 0), R.id.id));
        assertEquals("Glavni magacin  01.03.2024", App.text(App.row(rv, 0), R.id.title));

        fragment.getView().findViewById(R.id.novipopis).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner warehouses = dialog.findViewById(R.id.spinner1);
        Wait.until(() -> warehouses.getAdapter() != null);
        // Spinner position 2 is posted as warehouse code 2 in the body checked below.
        warehouses.setSelection(2);
        App.type(dialog, R.id.edtPopisano, "Jovana Jovanović");
        dialog.findViewById(R.id.btnSend).performClick();
        // Creation must both close the dialog and add the new inventory to the list; the single
        // insert body then names the warehouse, entering worker 5 and the member typed.
        Wait.until(() -> !dialog.isShowing() && rv.getAdapter().getItemCount() == 2);
        assertEquals("Kreiranje popisa je zavešeno.", App.snackbar());
        JsonNode created = App.server().received("/insert-kontrolni-zg").get(0);
        assertEquals(2, created.get("sifra_MAGACINA").asInt());
        assertEquals(5, created.get("radnik_UNEO").asInt());
        assertEquals("Jovana Jovanović", created.get("clan_KOMISIJE").asText());

        // Finishing row 0 removes 301, which leaves the new inventory, whose title begins with the
        // chosen warehouse name before the two-space separator.
        App.row(rv, 0).findViewById(R.id.button2).performClick();
        Wait.until(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(created.get("id").asText(), App.text(App.row(rv, 0), R.id.id));
        assertEquals("Maloprodaja", App.text(App.row(rv, 0), R.id.title).split("  ")[0]);

        // The start button passes the inventory id, warehouse code and commission member as extras
        // under the MainActivity keys that open() also uses to build KontrolniPopisActivity.
        App.row(rv, 0).findViewById(R.id.button).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(KontrolniPopisActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(created.get("id").asInt(), started.getIntExtra(MainActivity.ID_POPISA_KEY, 0));
        assertEquals(2, started.getIntExtra(MainActivity.SIFRA_MAGACINA_KEY, 0));
        assertEquals("Jovana Jovanović", started.getStringExtra(MainActivity.CLAN_KOMISIJE));

        // Replacing the fragment and popping back rebuilds its view; after settle the reloaded
        // list still shows one inventory, so the finish done above persists.
        main.getFragmentManager().beginTransaction().replace(R.id.replacer, new android.app.Fragment())
                .addToBackStack(null).commit();
        main.getFragmentManager().executePendingTransactions();
        main.getFragmentManager().popBackStackImmediate();
        PopisZaglavljaTest.settle();
        assertEquals(1, ((RecyclerView) fragment.getView().findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    @Test
    public void newInventoryNeedsWarehouseAndMember() {
        // Each missing field is refused with its own toast, the warehouse being checked first, and
        // neither attempt closes the dialog or posts.
        KontrolniPopisF fragment = show(App.login("petar", "1234"));
        fragment.getView().findViewById(R.id.novipopis).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner warehouses = dialog.findViewById(R.id.spinner1);
        Wait.until(() -> warehouses.getAdapter() != null);
        App.type(dialog, R.id.edtPopisano, "Jovana Jovanović");
        dialog.findViewById(R.id.btnSend).performClick();
        assertEquals("Niste odabrali magacin", ShadowToast.getTextOfLatestToast());
        warehouses.setSelection(1);
        App.type(dialog, R.id.edtPopisano, "");
        dialog.findViewById(R.id.btnSend).performClick();
        assertEquals("Niste uneli popisivaca", ShadowToast.getTextOfLatestToast());
        // Idling the main looper lets any queued dismiss or post run before the test asserts that
        // neither happened.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        assertEquals(0, App.server().received("/insert-kontrolni-zg").size());
    }

    @Test
    public void scannedArticleOfOwnDepartmentIsPostedAsControlItem() {
        // Control counting starts for inventory 301 in warehouse 1, with the member name that the
        // posted item later carries.
        open();
        App.scan("8600000010036");
        // The send dialog is recognised by its article view; it shows the article, the stock in
        // the warehouse and the amount counted so far before a position is picked and a count
        // typed.
        Dialog send = Wait.until(KontrolniPopisTest::dialogSend);
        assertEquals("Arikal: SOK-NAR Sok od narandže 1l", App.text(send, R.id.txtArtikal));
        assertEquals("Kolicina u MG: 25.0", App.text(send, R.id.txtLager));
        assertEquals("Popisano: 5.0", App.text(send, R.id.txtPopisano));
        Spinner positions = send.findViewById(R.id.spinner1);
        Wait.until(() -> positions.getAdapter() != null);
        // The position spinner holds four entries, and index 2 is posted as location id 2.
        assertEquals(4, positions.getAdapter().getCount());
        positions.setSelection(2);
        App.type(send, R.id.edtPopisano, "4");
        send.findViewById(R.id.btnSend).performClick();
        Wait.until(() -> !send.isShowing());
        assertEquals("Slanje trebovanja je zavešeno.", App.snackbar());

        // The item body ties the count to inventory 301, warehouse 1 and the member from the
        // intent extras, and it carries the stock of 25 shown in the dialog.
        JsonNode item = App.server().received("/insert-kontrolni-stavke").get(0);
        assertEquals(301, item.get("idzg").asInt());
        assertEquals(1002, item.get("sifra_ROBE").asInt());
        assertEquals(1, item.get("sifra_MAGACINA").asInt());
        assertEquals(2, item.get("idlokacije").asInt());
        assertEquals(4.0, item.get("popis_KOL").asDouble(), 0);
        assertEquals(25.0, item.get("lager_KOL").asDouble(), 0);
        assertEquals(5, item.get("sifra_RADNIKA").asInt());
        assertEquals("Petar Petrović", item.get("clan_KOMISIJE").asText());
    }

    @Test
    public void controlItemIsRefusedOutsideDepartmentsWithoutPositionOrNumber() {
        open();
        // This article lies outside the user's permitted groups, so only the group toast appears
        // and no send dialog opens.
        App.scan("8600000010043");
        Wait.until(() -> "Artikal ne pripada grupi za koju korisnik ima pravo".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, dialogSend());

        App.scan("8600000010036");
        Dialog send = Wait.until(KontrolniPopisTest::dialogSend);
        Spinner spinner = send.findViewById(R.id.spinner1);
        Wait.until(() -> spinner.getAdapter() != null);
        // Leaving the position spinner at index 0 is refused as no position, and the comma decimal
        // 4,5 is then refused as not a number; the dialog stays open and nothing is posted.
        App.type(send, R.id.edtPopisano, "4");
        send.findViewById(R.id.btnSend).performClick();
        assertEquals("Niste uneli poziciju artikla", ShadowToast.getTextOfLatestToast());
        spinner.setSelection(1);
        App.type(send, R.id.edtPopisano, "4,5");
        send.findViewById(R.id.btnSend).performClick();
        assertEquals("Uneta vrednost za kolicinu nije broj.", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(send.isShowing());
        assertEquals(0, App.server().received("/insert-kontrolni-stavke").size());
    }

    /** KontrolniPopisF in MainActivity's container, the way MainFragment shows PopisZaglavljaF. */
    private static KontrolniPopisF show(MainActivity main) {
        // The back-stack entry is named after the fragment class, and the wait ends once the
        // fragment has created its view, so callers can look up its list at once.
        KontrolniPopisF fragment = new KontrolniPopisF();
        main.getFragmentManager().beginTransaction().replace(R.id.replacer, fragment, "kontrolni")
                .addToBackStack(fragment.getClass().getSimpleName()).commit();
        Wait.until(() -> fragment.getView() != null);
        return fragment;
    }

    /** Logged in, KontrolniPopisActivity started for control inventory 301 of warehouse 1. */
    private static KontrolniPopisActivity open() {
        MainActivity main = App.login("petar", "1234");
        Intent intent = new Intent(main, KontrolniPopisActivity.class)
                .putExtra(MainActivity.ID_POPISA_KEY, 301)
                .putExtra(MainActivity.SIFRA_MAGACINA_KEY, 1)
                .putExtra(MainActivity.CLAN_KOMISIJE, "Petar Petrović");
        return Robolectric.buildActivity(KontrolniPopisActivity.class, intent).setup().get();
    }

    private static Dialog dialogSend() {
        // Returns the latest dialog only when it has the article view, so any other dialog, or
        // none at all, yields null.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.findViewById(R.id.txtArtikal) != null ? dialog : null;
    }

}
