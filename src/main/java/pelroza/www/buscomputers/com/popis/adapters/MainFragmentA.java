/*
 * RecyclerView adapter that shows MainMenu entries as cards and reports taps to an
 * OnRecycleViewClickMM. onCreateViewHolder inflates R.layout.mainmenu, and onBindViewHolder copies
 * the name, description and image into the row. ViewHolder.bind then attaches the card's click
 * handler. The adapter keeps the list reference it was given and never changes it, so callers that
 * change that list must notify the adapter themselves.
 */
package pelroza.www.buscomputers.com.popis.adapters;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import pelroza.www.buscomputers.com.popis.Database.entity.MainMenu;
import pelroza.www.buscomputers.com.popis.R;
import pelroza.www.buscomputers.com.popis.i.OnRecycleViewClickMM;

import java.util.List;

public class MainFragmentA extends RecyclerView.Adapter<MainFragmentA.ViewHolder> {
    private List<MainMenu> mainMenus;
    private OnRecycleViewClickMM onRecycleViewClickMM;

    public MainFragmentA(List<MainMenu> mainMenus, OnRecycleViewClickMM onRecycleViewClick) {
        this.mainMenus = mainMenus;
        this.onRecycleViewClickMM = onRecycleViewClick;
    }

    @Override
    public MainFragmentA.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the row view to itself later.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mainmenu, viewGroup, false);
        MainFragmentA.ViewHolder viewHolder = new MainFragmentA.ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MainFragmentA.ViewHolder viewHolder, int i) {
        final MainMenu item = mainMenus.get(i);
        viewHolder.name.setText(item.getName());
        viewHolder.description.setText(item.getDescription());
        // getImage has to return a drawable resource id, because setImageResource expects one.
        viewHolder.image.setImageResource(item.getImage());
        viewHolder.bind(onRecycleViewClickMM, i);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of reaching size().
        int itemCount = 0;
        if (mainMenus != null)
            itemCount = mainMenus.size();
        return itemCount;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView name;
        private TextView description;
        private ImageView image;
        private CardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.txtTitle);
            description = (TextView) itemView.findViewById(R.id.txtOpis);
            image = (ImageView) itemView.findViewById(R.id.mmImage);
            cardView = (CardView) itemView.findViewById(R.id.card_view);
        }

        /**
         * Each bind replaces the old click listener, so a recycled card never keeps a stale
         * position. The position is fixed at bind time, but mainMenus.get runs at click time, so
         * the entry reported is whatever sits at that index when the card is tapped.
         */
        public void bind(final OnRecycleViewClickMM listener, final int position) {
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(mainMenus.get(position), position);
                }
            });
        }

    }
}
