/*
 * Tests the inventory header list for a chosen warehouse: its rows, search filtering,
 * pull-to-refresh after a new header is stored, the dialog of an inventory's counted items, and
 * the reset that marks them unsent. The other tests share openPopis, settle, listDialog and item.
 * openPopis reaches the list from the main menu with spinner position 1 picked. item builds a
 * stored inventory line with worker 5 and an empty batch, expiry and location.
 */
package pelroza.www.buscomputers.com.popis;

import android.app.Dialog;
import android.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;

import pelroza.www.buscomputers.com.popis.Database.entity.Popis;
import pelroza.www.buscomputers.com.popis.Database.entity.PopisStavke;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PopisZaglavljaTest {

    @Test
    public void headersOfChosenWarehouseAreListedFilteredRefreshedShownAndReset() {
        MainActivity activity = App.login("petar", "1234");
        // Three sent items of inventory 101, article 1001 twice (3 and 2) and 1003 once (5), so
        // the item dialog below shows two rows of 5.0 each.
        App.db(db -> db.popisStavkeDao().insertAll(Arrays.asList(item(101, 1001, 3, 1), item(101, 1001, 2, 1), item(101, 1003, 5, 1))));
        View header = openPopis(activity);
        RecyclerView list = header.findViewById(R.id.rv);

        // Row 2 is inventory 101; it shows the warehouse and date, three commission members, the
        // id and the heading.
        assertEquals("Glavni magacin  01.03.2024", App.text(App.row(list, 2), R.id.title));
        assertEquals("Petar Petrović", App.text(App.row(list, 2), R.id.clan1));
        assertEquals("Jovana Jovanović", App.text(App.row(list, 2), R.id.clan2));
        assertEquals("Marko Marković", App.text(App.row(list, 2), R.id.clan3));
        assertEquals("101", App.text(App.row(list, 2), R.id.id));
        assertEquals("Godišnji popis 2024", App.text(App.row(list, 2), R.id.txtNaslov));

        // Searching for 102 narrows the list to that single inventory.
        activity.onQueryTextChange("102");
        Wait.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Vanredni popis pića", App.text(App.row(list, 0), R.id.txtNaslov));

        Popis added = new Popis();
        added.setId(104);
        added.setSifra_magacina(1);
        added.setDatum(java.sql.Date.valueOf("2024-04-01"));
        added.setNaslov("Novi popis");
        App.db(db -> { db.popisDao().insertAll(Collections.singletonList(added)); return null; });
        // The refresh listener is read from the layout's private mListener field and called
        // directly, which runs the same reload a swipe would.
        SwipeRefreshLayout swipe = header.findViewById(R.id.refresh);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        Wait.until(() -> list.getAdapter().getItemCount() == 4);
        // The new header, 104, is listed first, which pushes 101 down to row 3.
        assertEquals("104", App.text(App.row(list, 0), R.id.id));

        // Items of the same article are summed: 3 + 2 gives 5.0 for 1001, and 1003 has 5.0 on its
        // own.
        App.row(list, 3).findViewById(R.id.card_view).performClick();
        Dialog items = listDialog();
        RecyclerView counted = items.findViewById(R.id.rv);
        assertEquals(2, counted.getAdapter().getItemCount());
        assertEquals("Hleb beli 500g", App.text(App.row(counted, 0), R.id.title));
        assertEquals("5.0", App.text(App.row(counted, 0), R.id.quantity));
        assertEquals("Sok od jabuke 1l", App.text(App.row(counted, 1), R.id.title));
        assertEquals("5.0", App.text(App.row(counted, 1), R.id.quantity));
        items.dismiss();

        // The reset button on 101 marks its items unsent, so findAllUnsent then returns all three
        // that were inserted as sent.
        App.row(list, 3).findViewById(R.id.button2).performClick();
        Wait.until(() -> App.db(db -> db.popisStavkeDao().findAllUnsent(101).size() == 3));
    }

    static View openPopis(MainActivity activity) {
        Fragment menu = activity.getFragmentManager().findFragmentByTag(MainActivity.FRAGMENT_MAIN);
        App.row(menu.getView().findViewById(R.id.rv), 0).findViewById(R.id.card_view).performClick();
        View header = Wait.until(() -> {
            Fragment f = activity.getFragmentManager().findFragmentByTag(MainActivity.FRAGMENT_ZAGLAVLJE);
            return f == null ? null : f.getView();
        });
        Spinner spinner = header.findViewById(R.id.my_spinner1);
        // The warehouse spinner loads three entries asynchronously; picking position 1 loads three
        // headers, and settle lets the remaining tasks finish before callers click rows.
        Wait.until(() -> spinner.getCount() == 3);
        spinner.setSelection(1);
        RecyclerView list = header.findViewById(R.id.rv);
        Wait.until(() -> list.getAdapter().getItemCount() == 3);
        settle();
        return header;
    }

    /** Lets the AsyncTasks queued so far finish and deliver their results. */
    static void settle() {
        // A task on AsyncTask's serial executor runs only after every task queued before it, so
        // the latch reaching zero means they have run; the second wait, whose condition is already
        // true, runs one more pass of Wait.until so their posted results can arrive.
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        android.os.AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        Wait.until(() -> done.getCount() == 0);
        Wait.until(() -> true);
    }

    /** The latest dialog once it is one that shows a list (items, or articles to pick from). */
    static Dialog listDialog() {
        return Wait.until(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // The dialog must also be showing, so a list dialog dismissed in an earlier step is
            // not returned.
            return d != null && d.isShowing() && d.findViewById(R.id.rv) != null ? d : null;
        });
    }

    static PopisStavke item(int popis, int article, double quantity, int sent) {
        PopisStavke item = new PopisStavke();
        item.setIdPopisa(popis);
        item.setSifra_robe(article);
        item.setKolicina(quantity);
        item.setSent(sent);
        item.setSifra_radnika(5);
        // The time is set to now; sent is 1 for items already sent and 0 for unsent ones, which
        // the reset step and findAllUnsent tell apart.
        item.setVreme_dodavanja(new java.sql.Date(System.currentTimeMillis()));
        item.setSerija("");
        item.setRokTrajanja("");
        item.setPozicija_u_magacinu("");
        return item;
    }

}
