/*
 * Shows a list of articles in a dialog and returns the one the user picks. The constructor builds
 * the dialog, binds the list to a SearchA adapter and shows it at once. Tapping an item's name
 * passes that article to the callback and closes the dialog.
 */
package pelroza.www.buscomputers.com.popis.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import pelroza.www.buscomputers.com.popis.Database.entity.Artikli;
import pelroza.www.buscomputers.com.popis.R;
import pelroza.www.buscomputers.com.popis.adapters.SearchA;
import pelroza.www.buscomputers.com.popis.i.AsyncTaskCompleteListener;
import pelroza.www.buscomputers.com.popis.i.OnTapListener;
import pelroza.www.buscomputers.com.popis.utils.Tool;

import java.util.List;

public class DialogSerach {

    public Dialog dialog;
    private Context context;
    private Activity activity;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private TextView noData;
    private double mera1;
    private double mera2;
    private SearchA searchA;
    /**
     * Receives the chosen article through onTaskComplete; nothing reaches it unless a name is
     * tapped.
     */
    private AsyncTaskCompleteListener<Artikli> cb;

    public DialogSerach(Context context, final List<Artikli> artikliList, AsyncTaskCompleteListener<Artikli> cb) {
        this.context = context;
        activity = (Activity) context;
        this.cb = cb;

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Both branches use the same layout; a phone gets 0.95 of both width and height, and a
        // tablet gets 0.8 by 0.6.
        if (Tool.isTablet(context)) {
            dialog.setContentView(R.layout.dialog_search);
            mera1 = 0.8;
            mera2 = 0.6;
        } else {
            dialog.setContentView(R.layout.dialog_search);
            mera1 = 0.95;
            mera2 = 0.95;
        }
        dialog.setTitle("Pretraga :");

        progressBar = (ProgressBar) dialog.findViewById(R.id.main_progress);
        recyclerView = (RecyclerView) dialog.findViewById(R.id.rv);
        noData = (TextView) dialog.findViewById(R.id.txtNoData);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        searchA = new SearchA(artikliList);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(searchA);
        searchA.setOnTapListener(new OnTapListener() {
            // Taps elsewhere on a row are ignored; only the name selects an article.
            @Override
            public void onTapView(int position) {
            }

            @Override
            public void onTapName(int position) {
                // The position indexes artikliList, the same list given to the adapter, so both
                // must stay in the same order.
                DialogSerach.this.cb.onTaskComplete(artikliList.get(position));
                dialog.dismiss();
            }
        });


        Window window = dialog.getWindow();
        window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * mera1), (int) (context.getResources().getDisplayMetrics().heightPixels * mera2));
        // The dialog is shown from the constructor, so creating an instance is enough to open the
        // search.
        dialog.show();
    }
}
