/*
 * Shows inventory entries in a RecyclerView, one row per entry, with article name, quantity, and
 * barcode and code text, plus a delete button behind a yes/no dialog. A confirmed delete runs
 * AsyncPopisStavke in DELETE_ID mode and updates the rows from its callbacks. popisStavkeList
 * holds the rows shown, and popisStavkeListFilter is the list getAll puts back. The constructor,
 * updateList and add point both fields at one shared list. Tapping a title reports the row
 * position to the OnTapListener, if one is set.
 */
package pelroza.www.buscomputers.com.popis.adapters;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import pelroza.www.buscomputers.com.popis.Database.entity.Artikli;
import pelroza.www.buscomputers.com.popis.Database.entity.Barkod;
import pelroza.www.buscomputers.com.popis.Database.entity.PopisStavke;
import pelroza.www.buscomputers.com.popis.Database.entity.PopisStavkeSaArtiklima;
import pelroza.www.buscomputers.com.popis.MainActivity;
import pelroza.www.buscomputers.com.popis.R;
import pelroza.www.buscomputers.com.popis.async.AsyncPopisStavke;
import pelroza.www.buscomputers.com.popis.i.AsyncTaskCompleteListener1;
import pelroza.www.buscomputers.com.popis.i.OnTapListener;

import java.util.ArrayList;
import java.util.List;

public class ShowA extends RecyclerView.Adapter<ShowA.ViewHolder> {


    /**
     * Row positions index into this list. Because it is usually the same object as
     * popisStavkeListFilter, clearing it in place also empties the list getAll would restore.
     */
    private List<PopisStavkeSaArtiklima> popisStavkeList;
    private List<PopisStavkeSaArtiklima> popisStavkeListFilter;
    private OnTapListener onTapListener;
    private Button obrisi;

    /**
     * When 0, every bound row hides its delete button. Any other value leaves the button as the
     * layout defines it.
     */
    private int status;


    /**
     * Keeps the caller's list without copying it, so later removals here also change the caller's
     * list.
     */
    public ShowA(List<PopisStavkeSaArtiklima> popisStavkeList, int status)
    {
        this.popisStavkeList = popisStavkeList;
        this.popisStavkeListFilter = popisStavkeList;
        this.status = status;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.rv_korpa_items, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        // The item must have at least one article, because both the title and the code text read
        // the article at index 0.
        final PopisStavkeSaArtiklima item = popisStavkeList.get(i);
        viewHolder.title.setText(item.getArtiklis().get(0).getArtikal());
        viewHolder.quantity.setText(String.valueOf(item.getPopisStavke().getKolicina()));

        if(status == 0)
            viewHolder.obrisi.setVisibility(View.GONE);

        // A new listener is attached on every bind, so a recycled row deletes the item it shows
        // now.
        viewHolder.obrisi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Only the "Da" button starts the delete. "Ne" has a null listener and just closes
                // the dialog.
                new AlertDialog.Builder(view.getContext())
                        .setTitle("Brisanje artikla")
                        .setMessage("Da li ste sigurni da zelite da obrisete?")
                        .setPositiveButton("Da", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                // The task gets the entry's own id and no PopisStavke. It deletes
                                // that row, then returns the getLast5Added rows for the entry's
                                // inventory through getPreview.
                                new AsyncPopisStavke(view.getContext(), item.getPopisStavke().getI(), null, new AsyncTaskCompleteListener1<List<PopisStavke>>() {
                                    @Override
                                    public void onTaskComplete(List<PopisStavke> result, String succes) {
                                        // This runs before getPreview, which replaces the whole
                                        // list when its result is non-empty. Otherwise this
                                        // removal of the bound item is what takes the row out of
                                        // the data.
                                        popisStavkeList.remove(item);
                                        // Redraws every row, because the index of the removed item
                                        // is not tracked.
                                        notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onTaskCompletePopis(double last, double sum) {

                                    }

                                    @Override
                                    public void getPreview(List<PopisStavkeSaArtiklima> popisStavkeSaArtiklima) {
                                        // An empty result keeps the list as onTaskComplete left
                                        // it.
                                        if(popisStavkeSaArtiklima.size() > 0)
                                            updateList(popisStavkeSaArtiklima);
                                    }

                                    @Override
                                    public void getLastAddedPopisStavka(PopisStavke popisStavke, Artikli artical) {

                                    }
                                }).execute(MainActivity.DELETE_ID);
                            }})
                        .setNegativeButton("Ne", null).show();

            }
        });

        // An item without a barcode throws here. The exception is ignored, and the row keeps the
        // empty text set first, not that of an item it showed before.
        viewHolder.kodAndBarcode.setText("");
        try {
            viewHolder.kodAndBarcode.setText("Barkod: " +item.getBarkods().get(0).getBarkod());
        }catch (Exception ex){}

        // Appends the article code to the barcode text, if any.
        viewHolder.kodAndBarcode.setText(viewHolder.kodAndBarcode.getText() + " Kod: " +item.getArtiklis().get(0).getKod());

        viewHolder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the position captured at bind time, which can be out of date after
                // removals until the next rebind.
                if(onTapListener != null)
                    onTapListener.onTapName(i);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        int itemCount = 0;
        if(popisStavkeList != null)
            itemCount= popisStavkeList.size();
        return itemCount;
    }

    /**
     * If data is null, both fields get new empty lists. Otherwise both fields point at data
     * itself.
     */
    public void updateList(List<PopisStavkeSaArtiklima> data) {
        if (data == null) {
            this.popisStavkeList = new ArrayList<>();
            this.popisStavkeListFilter = new ArrayList<>();
        } else {
            this.popisStavkeList = data;
            this.popisStavkeListFilter = data;
        }
        // Redraws all rows, because the whole list may have changed.
        notifyDataSetChanged();
    }

    /**
     * Copies into a new ArrayList, so the previous list object is not changed. With 3 rows the
     * copy gets 4, and row 3 is reported as inserted.
     */
    public void add(PopisStavkeSaArtiklima mc) {
        ArrayList<PopisStavkeSaArtiklima> test = new ArrayList<PopisStavkeSaArtiklima>(this.popisStavkeList);
        test.add(mc);
        this.popisStavkeList = test;
        this.popisStavkeListFilter = test;
        notifyItemInserted(test.size()-1);
    }

    /**
     * Each element makes its own copy and its own insert notification. An empty list does nothing.
     */
    public void addAll(List<PopisStavkeSaArtiklima> mcList) {
        for (PopisStavkeSaArtiklima mc : mcList) {
            add(mc);
        }
    }

    public void clearList()
    {
        if(this.popisStavkeList != null)
        {
            this.popisStavkeList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Takes rows from the front one by one, with a removal notice at position 0 each time, so 5
     * rows give 5 notices.
     */
    public void remove(){
        while(!this.popisStavkeList.isEmpty())
        {
            this.popisStavkeList.remove(0);
            notifyItemRemoved(0);
        }
    }
    /**
     * Shows popisStavkeListFilter again. Since add and updateList keep both fields equal, this
     * changes the rows only where they have been pointed at different lists.
     */
    public void getAll()
    {
        this.popisStavkeList = popisStavkeListFilter;
        notifyDataSetChanged();
    }

    public List<PopisStavkeSaArtiklima> getList()
    {
        // Returns the live list, not a copy.
        return this.popisStavkeList;
    }

    public void setOnTapListener(OnTapListener onTapListener)
    {
        this.onTapListener = onTapListener;
    }

    /**
     * Looks up the four views once per holder, so binding only sets text, visibility and
     * listeners.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView quantity;
        private TextView kodAndBarcode;
        private Button obrisi;
        public ViewHolder(View itemView) {

            super(itemView);
            title = itemView.findViewById(R.id.title);
            quantity = itemView.findViewById(R.id.quantity);
            kodAndBarcode = itemView.findViewById(R.id.textView6);
            obrisi = itemView.findViewById(R.id.obisi);
        }
    }
}
