/*
 * Binds a list of TrebovanjeStavkeDto items into rows showing the item's artikal, code and
 * quantity. A tap on a title is reported by row position to an optional OnTapListener. The list is
 * handled much like KontrolniPopisZaglavljeA's, with copy-on-add, in-place clearing and restoring
 * from a second list field, but without any filter.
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

import pelroza.www.buscomputers.com.popis.Database.dto.TrebovanjeStavkeDto;
import pelroza.www.buscomputers.com.popis.R;
import pelroza.www.buscomputers.com.popis.i.OnTapListener;

import java.util.ArrayList;
import java.util.List;

public class ShowP extends RecyclerView.Adapter<ShowP.ViewHolder> {
    /**
     * Holds the rows that are bound and counted.
     */
    private List<TrebovanjeStavkeDto> popisStavkeList;
    /**
     * The constructor and add give it the same list as popisStavkeList. Only a null passed to
     * updateList gives it a separate empty list.
     */
    private List<TrebovanjeStavkeDto> popisStavkeListFilter;

    private Button obrisi;

    private OnTapListener onTapListener;
    private int status;

    /**
     * Keeps the caller's list by reference, so changes the caller makes to it show up here after
     * the next notify.
     */
    public ShowP(List<TrebovanjeStavkeDto> popisStavkeList, int status) {
        this.popisStavkeList = popisStavkeList;
        popisStavkeListFilter = popisStavkeList;
        this.status = status;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_korpa_items, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // getKolicina goes through String.valueOf, so a null quantity is shown as "null".
        TrebovanjeStavkeDto item = popisStavkeList.get(position);

        holder.title.setText(item.getArtikal() + " " + item.getKod());
        holder.quantity.setText(String.valueOf(item.getKolicina()));
        // Hidden on every bind, so a recycled row never shows the button.
        holder.obrisi.setVisibility(View.GONE);
        holder.obrisi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(v.getContext())
                    .setTitle("Brisanje artikla")
                    .setMessage("Da li ste sigurni da zelite da obrisete?")
                    .setPositiveButton("Da", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
            }
        });
        // The position is captured at bind time, so it may be stale until the row is rebound.
        holder.title.setOnClickListener(new View.OnClickListener() {




            @Override
            public void onClick(View v) {
                // The listener is optional, and taps are ignored until setOnTapListener supplies
                // one.
                if (onTapListener != null)
                    onTapListener.onTapName(position);
                // Rebinds every row after a tap, not only the one that was tapped.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return popisStavkeList != null ? popisStavkeList.size() : 0;
    }

    //sets the list
    public void updateList(List<TrebovanjeStavkeDto> results){
        // A null result becomes two fresh empty lists, so add, remove and clearList never meet
        // null afterwards.
        if(results == null) {
            popisStavkeList = new ArrayList<>();
            popisStavkeListFilter = new ArrayList<>();
        }else {
            popisStavkeList = results;
            popisStavkeListFilter = results;
        }
        notifyDataSetChanged();
    }

    /**
     * Copies before appending, so the list passed in earlier is left unchanged, and both fields
     * then share the copy.
     */
    public void add(TrebovanjeStavkeDto itemTxtResult) {
        List<TrebovanjeStavkeDto> rs = new ArrayList<>(popisStavkeList);
        rs.add(itemTxtResult);
        popisStavkeList = rs;
        popisStavkeListFilter = rs;
        notifyItemInserted(rs.size() - 1);
    }

    public void addAll(List<TrebovanjeStavkeDto> mc) {
        for (TrebovanjeStavkeDto itemTxtResult : mc) {
            add(itemTxtResult);
        }
    }
    //used to refresh recyclerview
    public void clearList(){
        // Clears in place, so any list still shared with the caller or with popisStavkeListFilter
        // is emptied too.
        if (popisStavkeList != null){
            popisStavkeList.clear();
            notifyDataSetChanged();
        }
    }
    public void remove(){
        // Reports each removal at index 0 so the adapter stays in step row by row.
        while (!popisStavkeList.isEmpty()) {
            popisStavkeList.remove(0);
            notifyItemRemoved(0);
        }
    }
    //get all data from filter list
    public void getAll() {
        // Shows whatever popisStavkeListFilter holds, which is usually the same list already
        // shown.
        popisStavkeList = popisStavkeListFilter;
        notifyDataSetChanged();
    }
    public List<TrebovanjeStavkeDto> getList(){
        // Returns the live list rather than a copy.
        return popisStavkeList;
    }
    public void setOnTapListener(OnTapListener listener) {
        onTapListener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        private TextView title;
        private TextView quantity;
        private TextView kodAndBarcode;
        private Button obrisi;

        public ViewHolder(View itemView) {
            super(itemView);

            title = (TextView)itemView.findViewById(R.id.title);
            quantity = (TextView)itemView.findViewById(R.id.quantity);
            kodAndBarcode = (TextView)itemView.findViewById(R.id.textView6);
            obrisi = (Button) itemView.findViewById(R.id.obisi);


        }
    }

}
