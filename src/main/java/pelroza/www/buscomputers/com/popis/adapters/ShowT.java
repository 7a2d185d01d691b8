/*
 * Shows a list of TrebovanjeStavkeDto rows in a RecyclerView, each row giving the article and code
 * as one title line plus the quantity. The adapter keeps two list references: the one it displays,
 * and a backup that getAll switches back to. The constructor, updateList and add point both
 * references at the same list object. A tap on a row title goes by position to the registered
 * OnTapListener, and then every row is bound again.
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

public class ShowT extends RecyclerView.Adapter<ShowT.ViewHolder> {

    /**
     * Backup reference that getAll restores as the displayed list.
     */
    private List<TrebovanjeStavkeDto> popisStavkeListFilter;
    private List<TrebovanjeStavkeDto> popisStavkeList;
    private Button obrisi;
    private OnTapListener onTapListener;
    private int status;

    public ShowT(List<TrebovanjeStavkeDto> popisStavkeList, int status) {
        this.popisStavkeList = popisStavkeList;
        this.popisStavkeListFilter = popisStavkeList;
        this.status = status;
    }

    @Override
    public ShowT.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses rv_korpa_items because the adapter has a single view type.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_korpa_items, parent, false);
        return new ShowT.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ShowT.ViewHolder holder, final int position) {
        TrebovanjeStavkeDto popisStavkeDto = popisStavkeList.get(position);
        // Article and code are joined with one space, so article "Vijak" with code "123" shows as
        // "Vijak 123".
        holder.title.setText(popisStavkeDto.getArtikal() + " " + popisStavkeDto.getKod());
        holder.quantity.setText(String.valueOf(popisStavkeDto.getKolicina()));
        // The delete button is set to GONE for every row, whatever the item.
        holder.obrisi.setVisibility(View.GONE);
        holder.obrisi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(view.getContext())
                        .setTitle("Brisanje artikla")
                        .setMessage("Da li ste sigurni da zelite da obrisete?")
                        .setPositiveButton("Da", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }});
            }
        });
        // position is fixed when the row is bound. With no listener set, a tap only rebinds the
        // rows.
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTapListener != null) {
                    onTapListener.onTapName(position);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A list that is still null, as when the constructor got null, counts as zero rows.
        if (popisStavkeList != null)
            return popisStavkeList.size();
        return 0;
    }

    /**
     * null input is replaced by empty lists so later calls such as add and getItemCount have a
     * list to work on. Otherwise both references share the caller's list object.
     */
    public void updateList(List<TrebovanjeStavkeDto> data) {
        if (data == null){
            popisStavkeList = new ArrayList<>();
            popisStavkeListFilter = new ArrayList<>();

        }else {
            popisStavkeList = data;
            popisStavkeListFilter = data;
        }
        notifyDataSetChanged();
    }
    /**
     * Copies into a new ArrayList before adding, so the list held before is left as it was. With 3
     * rows, the new item lands at index 3, and that index is notified.
     */
    public void add(TrebovanjeStavkeDto r) {
        List<TrebovanjeStavkeDto> new_res = new ArrayList<>(popisStavkeList);
        new_res.add(r);
        popisStavkeList = new_res;
        popisStavkeListFilter = new_res;
        notifyItemInserted(popisStavkeList.size() - 1);
    }

    /**
     * Each item goes through add, so each one makes a fresh copy of the list and sends its own
     * insert notification.
     */
    public void addAll(List<TrebovanjeStavkeDto> items) {
        for (TrebovanjeStavkeDto result : items) {
            add(result);
        }
    }
    /**
     * Empties the list in place. After updateList or add the backup reference points at the same
     * object, so it is emptied too.
     */
    public void clearList() {
        if(popisStavkeList != null){
            popisStavkeList.clear();
            notifyDataSetChanged();
        }
    }
    /**
     * Goes from the last index down so each index given to notifyItemRemoved is still valid. For 3
     * rows it removes and notifies 2, then 1, then 0.
     */
    public void remove(){
        for (int i = popisStavkeList.size() - 1; i >= 0; i--){
            popisStavkeList.remove(i);
            notifyItemRemoved(i);
        }
    }
    public void getAll(){
        popisStavkeList = popisStavkeListFilter;
        notifyDataSetChanged();
    }
    /**
     * Returns the displayed list itself rather than a copy, so the caller's changes reach the
     * adapter without any notification.
     */
    public List<TrebovanjeStavkeDto> getList(){
        return popisStavkeList;
    }

    /**
     * Holds the row's views, looked up once when the holder is created, so binding does not search
     * the layout again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title, quantity;
        private TextView kodAndBarcode;
        private Button obrisi;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            quantity = (TextView) itemView.findViewById(R.id.quantity);
            kodAndBarcode = (TextView) itemView.findViewById(R.id.textView6);
            obrisi = (Button) itemView.findViewById(R.id.obisi);
        }
    }

    /**
     * Taps read this field when they happen, so a listener set after rows are bound still receives
     * them.
     */
    public void setOnTapListener(OnTapListener onTapListener) {
        this.onTapListener = onTapListener;
    }
}
