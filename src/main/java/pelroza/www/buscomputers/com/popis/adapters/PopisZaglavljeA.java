/*
 * RecyclerView adapter that lists Popis records as cards, with a text search and two actions on
 * each row. It keeps two list references. popisList is what the rows show, and popisListFileter is
 * the full set that filtering reads. Both point at the same list until a filter result or an add
 * splits them. Tapping a card reports to the OnRecycleViewClick; start opens
 * AutomaticBarcodeActivity for that Popis, and ponisti runs AsyncPopisStavke with
 * MainActivity.UPDATE_SENT for its id.
 */
package pelroza.www.buscomputers.com.popis.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import pelroza.www.buscomputers.com.popis.AutomaticBarcodeActivity;
import pelroza.www.buscomputers.com.popis.Database.entity.Artikli;
import pelroza.www.buscomputers.com.popis.Database.entity.Popis;
import pelroza.www.buscomputers.com.popis.Database.entity.PopisStavke;
import pelroza.www.buscomputers.com.popis.Database.entity.PopisStavkeSaArtiklima;
import pelroza.www.buscomputers.com.popis.MainActivity;
import pelroza.www.buscomputers.com.popis.R;
import pelroza.www.buscomputers.com.popis.async.AsyncPopisStavke;
import pelroza.www.buscomputers.com.popis.i.AsyncTaskCompleteListener1;
import pelroza.www.buscomputers.com.popis.i.OnRecycleViewClick;
import pelroza.www.buscomputers.com.popis.i.OnTapListener;
import pelroza.www.buscomputers.com.popis.i.OnTapListenerButton;
import pelroza.www.buscomputers.com.popis.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class PopisZaglavljeA extends RecyclerView.Adapter<PopisZaglavljeA.ViewHolder> implements Filterable {

    /**
     * The rows shown now; getItemCount, onBindViewHolder and every mutator work on this reference.
     */
    private List<Popis> popisList;
    /**
     * The full set that performFiltering searches and getAll restores; after construction only
     * updateList and add replace it.
     */
    private List<Popis> popisListFileter;
    private OnTapListener onTapListener;
    private OnRecycleViewClick onRecycleViewClick;
    private OnTapListenerButton onTapButton;
    /**
     * Passed to AsyncPopisStavke by the ponisti action; the start action uses
     * MainActivity.MainActivityINS instead.
     */
    private final Context context;

    public PopisZaglavljeA(List<Popis> popisList, OnRecycleViewClick onRecycleViewClick, Context context) {
        this.popisList = popisList;
        popisListFileter = popisList;
        this.onRecycleViewClick = onRecycleViewClick;
        this.context = context;
    }

    @Override
    public PopisZaglavljeA.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.popis, viewGroup, false);
        PopisZaglavljeA.ViewHolder viewHolder = new PopisZaglavljeA.ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PopisZaglavljeA.ViewHolder viewHolder, int i) {
        final Popis item = popisList.get(i);
        // getDatum must be non-null here, because toString is called on it; java.sql.Date.toString
        // produces the yyyy-mm-dd form that DateUtils.format receives.
        viewHolder.title.setText(item.getMagacin() + "  " + DateUtils.format(item.getDatum().toString()));
        viewHolder.clan1.setText(item.getClan1());
        viewHolder.clan2.setText(item.getClan2());
        viewHolder.clan3.setText(item.getClan3());
        viewHolder.id.setText(String.valueOf(item.getId()));
        viewHolder.naslov.setText(item.getNaslov());

        // A new listener is set on every bind and captures this row's item, so a recycled view
        // always opens the Popis it currently shows.
        viewHolder.start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Built from and started on the static MainActivity.MainActivityINS rather than
                // context; the id and sifra_magacina travel in a Bundle under MainActivity's keys.
                Intent barcodeIntent = new Intent(MainActivity.MainActivityINS, AutomaticBarcodeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt(MainActivity.ID_POPISA_KEY, item.getId());
                bundle.putInt(MainActivity.SIFRA_MAGACINA_KEY, item.getSifra_magacina());
                barcodeIntent.putExtras(bundle);
                MainActivity.MainActivityINS.startActivity(barcodeIntent);
            }
        });

        viewHolder.ponisti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 // The second argument is null and all four callbacks are empty, so nothing in
                 // this adapter refreshes when the task finishes.
                 new AsyncPopisStavke( context, item.getId(), null, new AsyncTaskCompleteListener1<List<PopisStavke>>() {
                     @Override
                     public void onTaskComplete(List<PopisStavke> result, String succes) {

                     }

                     @Override
                     public void onTaskCompletePopis(double last, double sum) {

                     }

                     @Override
                     public void getPreview(List<PopisStavkeSaArtiklima> popisStavkeSaArtiklima) {

                     }

                     @Override
                     public void getLastAddedPopisStavka(PopisStavke popisStavke, Artikli artical) {

                     }
                 }).execute(MainActivity.UPDATE_SENT);
            }
        });

        viewHolder.bind(item, onRecycleViewClick, i);

    }

    @Override
    public int getItemCount() {
        int itemCount = 0;
        if (popisList != null)
            itemCount = popisList.size();
        return itemCount;
    }

    /**
     * A null argument installs two separate empty lists. Otherwise both fields alias data, which
     * also drops any active filter.
     */
    public void updateList(List<Popis> data) {
        if (data == null) {
            popisList = new ArrayList<Popis>();
            popisListFileter = new ArrayList<Popis>();
        } else {
            popisList = data;
            popisListFileter = data;
        }
        notifyDataSetChanged();
    }

    /**
     * Copies the shown list before appending, so the list passed in earlier is left unchanged.
     * While a filter is active the full set gets the item too, in a copy of its own.
     */
    public void add(Popis mc) {
        ArrayList<Popis> test = new ArrayList<>(popisList);
        test.add(mc);
        if (popisListFileter != popisList) {
            popisListFileter = new ArrayList<>(popisListFileter);
            popisListFileter.add(mc);
        } else {
            popisListFileter = test;
        }
        popisList = test;
        notifyItemInserted(test.size() - 1);
    }

    public void addAll(List<Popis> mcList) {
        // Each add copies the shown list, so adding n items costs n copies and n single-item
        // insert notifications.
        for (Popis mc : mcList) {
            add(mc);
        }
    }

    public void clearList() {
        // Clears in place. While unfiltered, popisList is the same object as popisListFileter and
        // the caller's list, so all of them empty; while filtered, only the result list is
        // cleared.
        if (popisList != null) {
            popisList.clear();
            notifyDataSetChanged();
        }
    }

    public void remove() {
        // Removes from the front one item at a time, with a notifyItemRemoved(0) for each, so
        // every removal is animated. Like clearList, it changes the shared list in place.
        while (!popisList.isEmpty()) {
            popisList.remove(0);
            notifyItemRemoved(0);
        }
    }

    public void getAll() {
        // Drops any filter by pointing the shown list back at the full set, then redraws every
        // row.
        popisList = popisListFileter;
        notifyDataSetChanged();
    }

    /**
     * Returns the live shown list, not a copy, so callers that change it must notify the adapter.
     */
    public List<Popis> getList() {
        return popisList;
    }

    public void setOnTapListener(OnTapListener onTapListener) {
        this.onTapListener = onTapListener;
    }

    public void setOnTapButton(OnTapListenerButton onTapButton) {
        this.onTapButton = onTapButton;
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call; as with any android.widget.Filter, performFiltering
        // runs off the UI thread and publishResults runs on it.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults oReturn = new FilterResults();
                List<Popis> results = new ArrayList<>();
                // A null or empty constraint returns the full set itself, which brings every row
                // back.
                if (constraint != null && constraint.length() != 0) {
                    for (Popis g : popisListFileter) {
                        // The match text joins datum, magacin and id with no separators, so a
                        // query can span two fields. For example, magacin "A" with id 7 gives text
                        // ending in "A7", and after lowercasing the query "a7" matches it.
                        String search = g.getDatum() + g.getMagacin() + g.getId();
                        if (search.toLowerCase().contains(constraint.toString().toLowerCase())) {
                            results.add(g);
                        }
                    }
                    oReturn.values = results;
                } else {
                    oReturn.values = popisListFileter;
                }
                return oReturn;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The shown list becomes the result list, while popisListFileter is left untouched
                // so that getAll or an empty query can restore it.
                popisList = (List<Popis>) results.values;
                notifyDataSetChanged();
            }
        };
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private TextView clan1;
        private TextView clan2;
        private TextView clan3;
        private TextView id;
        private Button start;
        private Button ponisti;
        private CardView cardView;
        private TextView naslov;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            clan1 = (TextView) itemView.findViewById(R.id.clan1);
            clan2 = (TextView) itemView.findViewById(R.id.clan2);
            clan3 = (TextView) itemView.findViewById(R.id.clan3);
            id = (TextView) itemView.findViewById(R.id.id);
            start = (Button) itemView.findViewById(R.id.button);
            ponisti = (Button) itemView.findViewById(R.id.button2);
            cardView = (CardView) itemView.findViewById(R.id.card_view);
            naslov = (TextView) itemView.findViewById(R.id.txtNaslov);

        }

        public void bind(final Popis item, final OnRecycleViewClick listener, final int position) {
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(item, position);
                }
            });
        }

    }
}
