/*
 * Shows KontrolniPopisZGDTO records in a RecyclerView, one card per record, and can narrow them
 * with a text filter. Two list fields share the data: popisList is what gets bound and counted,
 * and popisListFileter is the full set that the filter searches and getAll restores. The two point
 * at the same list until a filter result replaces popisList. On each card, the first button opens
 * KontrolniPopisActivity with the record's ID, SIFRA_MAGACINA and CLAN_KOMISIJE. The second button
 * runs AsyncUpdateZG for the record and then refreshes the fragment, and a tap on the card goes to
 * the OnRecycleViewClick listener.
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

import pelroza.www.buscomputers.com.popis.Database.dto.KontrolniPopisZGDTO;
import pelroza.www.buscomputers.com.popis.KontrolniPopisActivity;
import pelroza.www.buscomputers.com.popis.MainActivity;
import pelroza.www.buscomputers.com.popis.R;
import pelroza.www.buscomputers.com.popis.async.AsyncUpdateZG;
import pelroza.www.buscomputers.com.popis.fragments.KontrolniPopisF;
import pelroza.www.buscomputers.com.popis.i.AsyncTaskCompleteListenerInsert;
import pelroza.www.buscomputers.com.popis.i.OnRecycleViewClick;
import pelroza.www.buscomputers.com.popis.i.OnTapListener;
import pelroza.www.buscomputers.com.popis.i.OnTapListenerButton;
import pelroza.www.buscomputers.com.popis.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class KontrolniPopisZaglavljeA extends RecyclerView.Adapter<KontrolniPopisZaglavljeA.ViewHolder> implements Filterable {

    /**
     * Holds the rows currently shown. After filtering it holds only the matching subset, and
     * binding and the item count both read from it.
     */
    private List<KontrolniPopisZGDTO> popisList;
    /**
     * Full list that the filter searches. While no filter result is showing, it is the same object
     * as popisList.
     */
    private List<KontrolniPopisZGDTO> popisListFileter;
    private final Context context;

    private OnRecycleViewClick onRecycleViewClick;
    private OnTapListener onTapListener;
    private OnTapListenerButton onTapButton;

   /**
    * Fragment whose onRefresh is called after the second button's background task reports either
    * completion callback.
    */
   private KontrolniPopisF popisf;
    /**
     * Both fields keep the caller's list by reference, so the adapter and the caller share one
     * list until updateList, add or a filter replaces it.
     */
    public KontrolniPopisZaglavljeA(List<KontrolniPopisZGDTO> popisList,OnRecycleViewClick onRecycleViewClick, Context context,KontrolniPopisF popisf) {
        this.popisList = popisList;
        popisListFileter = popisList;
        this.onRecycleViewClick = onRecycleViewClick;
        this.popisf = popisf;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches item views itself.
        View  view = LayoutInflater.from(parent.getContext()).inflate(R.layout.popis, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder( ViewHolder holder, int position) {
        // Position indexes popisList, so when a filter is active it refers to the filtered rows.
        final KontrolniPopisZGDTO item = popisList.get(position);
        // getDATUM() must be non-null here, or toString throws NullPointerException.
        holder.title.setText(item.getMAGACIN() + "  " + DateUtils.format(item.getDATUM().toString()));
        holder.clan1.setText(item.getCLAN_KOMISIJE());
        holder.id.setText(String.valueOf(item.getID()));
        holder.start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the activity from the static MainActivity instance rather than from the
                // adapter's context. ID and SIFRA_MAGACINA are unboxed by putInt, so either being
                // null throws.
                Intent intent = new Intent(MainActivity.MainActivityINS, KontrolniPopisActivity.class);
                Bundle b = new Bundle();
                b.putInt(MainActivity.ID_POPISA_KEY, item.getID());
                b.putInt(MainActivity.SIFRA_MAGACINA_KEY, item.getSIFRA_MAGACINA());
                b.putString(MainActivity.CLAN_KOMISIJE, item.getCLAN_KOMISIJE());
                intent.putExtras(b);
                MainActivity.MainActivityINS.startActivity(intent);
            }
        });
        holder.ponisti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Runs AsyncUpdateZG for this row's ID with UPDATE_SENT as its argument. Both
                // callbacks refresh the fragment, so the list reloads whichever one the task
                // calls.
                new AsyncUpdateZG(context, item.getID(), new AsyncTaskCompleteListenerInsert<String>() {
                    @Override
                    public void onInsertCompleteList(String result) {
                        popisf.onRefresh();
                    }

                    @Override
                    public void onInsertComplete(String result) {
                        popisf.onRefresh();

                    }
                }).execute(MainActivity.UPDATE_SENT);
            }
        });
        holder.bind(item, onRecycleViewClick, position);

    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null, which guards the count against a null list passed to
        // the constructor.
        return popisList != null ? popisList.size() : 0;
    }

    //sets the list
    public void updateList(List<KontrolniPopisZGDTO> results){
        // A null result becomes two fresh empty lists, so later add, clearList or filtering never
        // meet null.
        if(results == null) {
            popisList = new ArrayList<>();
            popisListFileter = new ArrayList<>();
        }else {
            // Points both fields at the caller's list, which ends any active filter. Later
            // clearList or remove calls then change the caller's list too.
            popisList = results;
            popisListFileter = results;
        }
        notifyDataSetChanged();
    }

    public void add(KontrolniPopisZGDTO itemTxtResult) {
        // Copies into a new list so the caller's list is left unchanged. While a filter is active
        // the full list gets the item too, in a copy of its own.
        List<KontrolniPopisZGDTO> rs = new ArrayList<>(popisList);
        rs.add(itemTxtResult);
        // Compares the two references: if they are different objects, a filter result is currently
        // being shown.
        if (popisListFileter != popisList) {
            popisListFileter = new ArrayList<>(popisListFileter);
            popisListFileter.add(itemTxtResult);
        } else {
            popisListFileter = rs;
        }
        popisList = rs;


        // Example: with 3 rows shown, rs grows to 4 and the new row is inserted at index 3. This
        // holds even while a filter is active, because rs is a copy of the shown list.
        notifyItemInserted(rs.size() - 1);
    }

    /**
     * Calls add once per element, so every item gets its own insert notification and its own list
     * copy. A null argument throws.
     */
    public void addAll(List<KontrolniPopisZGDTO> mc) {
        for (KontrolniPopisZGDTO itemTxtResult : mc) {
            add(itemTxtResult);
        }
    }
    //used to refresh recyclerview
    public void clearList(){
        // Empties popisList in place. With no filter active it is the same object as
        // popisListFileter, so the full list is cleared as well; with a filter active, only the
        // filtered subset is cleared.
        if (popisList != null){
            popisList.clear();
            notifyDataSetChanged();
        }
    }
    public void remove(){
        // Removes the head repeatedly and reports each removal at index 0, so the adapter stays in
        // step row by row. It throws if popisList is null.
        while (!popisList.isEmpty()) {
            popisList.remove(0);
            notifyItemRemoved(0);
        }
    }
    //get all data from filter list
    public void getAll() {
        // Puts the full list back on display after filtering.
        popisList = popisListFileter;
        notifyDataSetChanged();
    }
    /**
     * Returns the live list rather than a copy, so changes made by the caller affect what is
     * shown.
     */
    public List<KontrolniPopisZGDTO> getList(){
        return popisList;
    }
    public void setOnTapListener(OnTapListener listener) {
        onTapListener = listener;
    }
    public void setOnTapButton(OnTapListenerButton listener){
        onTapButton = listener;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                ArrayList<KontrolniPopisZGDTO> tempList = new ArrayList<>();
                // A null or empty constraint returns the full list object itself rather than a
                // copy.
                if (constraint != null && constraint.length() != 0) {

                    for (KontrolniPopisZGDTO zaglavlje : popisListFileter) {
                        // Matches a substring of the lower-cased text made from DATUM, then
                        // MAGACIN, then ID. For example, MAGACIN "Centar" with ID 7 gives text
                        // ending in "centar7", which the constraint "AR7" matches even though it
                        // spans two fields. A null MAGACIN appears in the text as "null".
                        if ((zaglavlje.getDATUM()+zaglavlje.getMAGACIN()+zaglavlje.getID()).toLowerCase().contains(constraint.toString().toLowerCase())) {
                            tempList.add(zaglavlje);
                        }
                    }
                    filterResults.values = tempList;
                } else {
                    filterResults.values = popisListFileter;
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread, and the unchecked cast relies on performFiltering always
                // storing a List.
                popisList = (List<KontrolniPopisZGDTO>) results.values;
                notifyDataSetChanged();
            }
        };
    }


    class ViewHolder extends RecyclerView.ViewHolder{



        private TextView title;
        private CardView cardView;
        private  TextView clan1, clan2, clan3, id, naslov;
        private Button start, ponisti;

        public ViewHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.title);
            clan1 = (TextView)itemView.findViewById(R.id.clan1);
            clan2 = (TextView)itemView.findViewById(R.id.clan2);
            clan3 = (TextView)itemView.findViewById(R.id.clan3);
            id = (TextView)itemView.findViewById(R.id.id);
            start = (Button)itemView.findViewById(R.id.button);
            ponisti = (Button) itemView.findViewById(R.id.button2);
            // Overrides the layout's label for the second button on every card.
            ponisti.setText("Zavrsi popis");
            cardView = (CardView) itemView.findViewById(R.id.card_view);
            naslov = (TextView) itemView.findViewById(R.id.txtNaslov);

        }
        /**
         * The position is captured when the row is bound, so until the row is bound again a click
         * reports that earlier position.
         */
        public void bind(final KontrolniPopisZGDTO item, final OnRecycleViewClick listener, final int position){
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(item, position);
                }
            });
        }
    }
}
