/*
 * Shows a list of inventory items with their articles in an untitled popup dialog, sized as a
 * fraction of the screen. The constructor does all the work: it inflates the layout, binds the
 * list to a ShowA adapter, sizes the window and shows the dialog at once. Callers only need to
 * construct it.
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

import pelroza.www.buscomputers.com.popis.Database.entity.PopisStavkeSaArtiklima;
import pelroza.www.buscomputers.com.popis.R;
import pelroza.www.buscomputers.com.popis.adapters.ShowA;
import pelroza.www.buscomputers.com.popis.utils.Tool;

import java.util.List;

public class DialogShowPopisStavke {

    private Context context;
    private Activity activity;
    public Dialog dialog;
    private ProgressBar progressBar;
    private TextView noData;
    private RecyclerView recyclerView;
    private ShowA showA;
    /**
     * These are the fractions of display width and height that the dialog window takes. They are
     * set by the device-type check in the constructor.
     */
    private double mera1, mera2;


    /**
     * The context must be an Activity, because the cast below throws ClassCastException for any
     * other Context. The list is handed to the adapter as given.
     */
    public DialogShowPopisStavke(Context activ, List<PopisStavkeSaArtiklima> lst) {
        context = activ;
        activity = (Activity) activ;

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Both branches inflate the same layout and differ only in size. Tablets get 80% of the
        // width and 60% of the height, and other devices get 95% of each.
        if (Tool.isTablet(context)) {
            dialog.setContentView(R.layout.dialog_show_popis_stavke);
            mera1 = 0.8;
            mera2 = 0.6;
        } else {
            dialog.setContentView(R.layout.dialog_show_popis_stavke);
            mera1 = 0.95;
            mera2 = 0.95;
        }

        progressBar = dialog.findViewById(R.id.main_progress);
        recyclerView = dialog.findViewById(R.id.rv);
        noData = dialog.findViewById(R.id.txtNoData);

        final LinearLayoutManager lm = new LinearLayoutManager(context);
        showA = new ShowA(lst, 0);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(lm);
        recyclerView.setAdapter(showA);


        Window window = dialog.getWindow();
        // Pixel sizes are truncated by the int cast. For example, a 1200×1920 tablet gets
        // 960×1152, and a 1080×1920 phone gets 1026×1824.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * mera1);
        int height = (int) (context.getResources().getDisplayMetrics().heightPixels * mera2);
        window.setLayout(width, height);

        dialog.show();
    }
}
