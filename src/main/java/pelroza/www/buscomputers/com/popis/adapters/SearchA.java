/*
 * RecyclerView adapter that lists Artikli as one-line rows showing kod and artikal, with a text
 * filter on artikal. Like PopisZaglavljeA, it holds a shown list, artikliList, and a full set,
 * artikliListFilter, that start out as the same reference. The filter reads the full set and
 * publishes its result into the shown list. Tapping a row's title reports the row's position to
 * the OnTapListener, if one has been set.
 */
package pelroza.www.buscomputers.com.popis.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import pelroza.www.buscomputers.com.popis.Database.entity.Artikli;
import pelroza.www.buscomputers.com.popis.R;
import pelroza.www.buscomputers.com.popis.i.OnTapListener;

import java.util.ArrayList;
import java.util.List;

public class SearchA extends RecyclerView.Adapter<SearchA.ViewHolder> implements Filterable {

    private List<Artikli> artikliList;
    private List<Artikli> artikliListFilter;
    private OnTapListener onTapListener;

    public SearchA(List<Artikli> artikliList) {
        this.artikliList = artikliList;
        // Both fields alias the caller's list, so nothing is filtered at first.
        this.artikliListFilter = artikliList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_korpa_items, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        final Artikli item = artikliList.get(i);
        // kod and artikal are joined by one space, and a null value shows as the text "null".
        viewHolder.title.setText(item.getKod() + " " + item.getArtikal());


        // i is the position at bind time; after filtering it indexes the filtered list returned by
        // getList, not the list first passed in.
        viewHolder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (onTapListener != null)
                    onTapListener.onTapName(i);
                notifyDataSetChanged();

            }
        });
    }

    @Override
    public int getItemCount() {
        int itemCount = 0;
        if (artikliList != null)
            itemCount = artikliList.size();
        return itemCount;
    }

    public void updateList(List<Artikli> data) {
        if (data == null) {
            artikliList = new ArrayList<Artikli>();
            artikliListFilter = new ArrayList<Artikli>();
        } else {
            artikliList = data;
            artikliListFilter = data;
        }
        notifyDataSetChanged();
    }

    public void add(Artikli mc) {
        // Unlike PopisZaglavljeA.add, this makes both fields the same copy of the shown list plus
        // mc, so an active filter is dropped and the full set is rebuilt from the rows that were
        // shown.
        ArrayList<Artikli> test = new ArrayList<>(artikliList);
        test.add(mc);
        artikliList = test;
        artikliListFilter = test;
        notifyItemInserted(test.size() - 1);
    }

    public void addAll(List<Artikli> mcList) {
        for (Artikli mc : mcList) {
            add(mc);
        }
    }

    public void clearList() {
        if (artikliList != null) {
            // Clears in place, so while unfiltered the caller's list and artikliListFilter are
            // emptied too.
            artikliList.clear();
            notifyDataSetChanged();
        }
    }

    public void remove() {
        while (!artikliList.isEmpty()) {
            artikliList.remove(0);
            notifyItemRemoved(0);
        }
    }

    public void getAll() {
        // Restores every row by pointing the shown list back at the full set.
        artikliList = artikliListFilter;
        notifyDataSetChanged();
    }

    public List<Artikli> getList() {
        return artikliList;
    }

    public void setOnTapListener(OnTapListener onTapListener) {
        this.onTapListener = onTapListener;
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults oReturn = new FilterResults();
                List<Artikli> results = new ArrayList<>();
                if (constraint != null && constraint.length() != 0) {
                    for (Artikli g : artikliListFilter) {
                        String search = g.getArtikal();
                        // Case-insensitive substring match on artikal only: "Kabl USB" matches the
                        // query "usb", and kod is never searched.
                        if (search.toLowerCase().contains(constraint.toString().toLowerCase())) {
                            results.add(g);
                        }
                    }
                    oReturn.values = results;
                } else {
                    // A null or empty query returns the full set itself.
                    oReturn.values = artikliListFilter;
                }
                return oReturn;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Swaps the shown list for the result on the UI thread; artikliListFilter is left
                // untouched.
                artikliList = (List<Artikli>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private Button obrisi;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            obrisi = (Button) itemView.findViewById(R.id.obisi);
            // Every row hides the obrisi button that the rv_korpa_items layout includes.
            obrisi.setVisibility(View.GONE);
        }

    }
}
