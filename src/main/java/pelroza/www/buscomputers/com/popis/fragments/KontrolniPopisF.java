/*
 * Lists the current worker's control inventory headers in a RecyclerView, loading them in the
 * background through AsyncKontrolniPopis with the worker id from MainActivity. When the view is
 * first created, two loads run, one with a warehouse filter and one without, and the one that
 * finishes last sets popisList and the adapter contents. Swipe-to-refresh repeats the unfiltered
 * load. Tapping a header loads its items in preview mode and shows them in a dialog, or shows a
 * snackbar when there are none. The new-inventory button opens DialogNoviPopis on newer Android
 * versions.
 */
package pelroza.www.buscomputers.com.popis.fragments;

import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import pelroza.www.buscomputers.com.popis.Database.dto.KontrolniPopisZGDTO;
import pelroza.www.buscomputers.com.popis.Database.entity.Artikli;
import pelroza.www.buscomputers.com.popis.Database.entity.Magacin;
import pelroza.www.buscomputers.com.popis.Database.entity.Popis;
import pelroza.www.buscomputers.com.popis.Database.entity.PopisStavke;
import pelroza.www.buscomputers.com.popis.Database.entity.PopisStavkeSaArtiklima;
import pelroza.www.buscomputers.com.popis.MainActivity;
import pelroza.www.buscomputers.com.popis.R;
import pelroza.www.buscomputers.com.popis.adapters.KontrolniPopisZaglavljeA;
import pelroza.www.buscomputers.com.popis.async.AsyncKontrolniPopis;
import pelroza.www.buscomputers.com.popis.async.AsyncPopisStavke;
import pelroza.www.buscomputers.com.popis.dialog.DialogNoviPopis;
import pelroza.www.buscomputers.com.popis.dialog.DialogShowPopisStavke;
import pelroza.www.buscomputers.com.popis.i.AsyncTaskCompleteListener;
import pelroza.www.buscomputers.com.popis.i.AsyncTaskCompleteListener1;
import pelroza.www.buscomputers.com.popis.i.OnRecycleViewClick;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own swipe-refresh listener and as the click handler for header rows in the
 * adapter.
 */
public class KontrolniPopisF extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnRecycleViewClick  {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private RecyclerView recyclerView;
    private KontrolniPopisZaglavljeA popisZaglavljeA;
    private String mParam1;
    private String mParam2;
    /**
     * Warehouse code used by the first load's filter; while it is null, that filter keeps every
     * header.
     */
    private Integer id_mag;
    private Button novi;
    private TextView noData;
    private ProgressBar progressBar;
    private ArrayAdapter<Magacin> magacinAdapter;
    private List<Magacin> list;
    /**
     * Rows from the last load; the field belongs to the fragment instance, so it outlives a
     * recreated view of the same fragment.
     */
    private List<KontrolniPopisZGDTO> popisList;
    private SwipeRefreshLayout swipeRefreshLayout;
    public KontrolniPopisF() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment KontrolniPopisF.
     */
    public static KontrolniPopisF newInstance(String param1, String param2) {
        KontrolniPopisF fragment = new KontrolniPopisF();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MainActivity) (MainActivity.MainActivityINS)).displayMenuIcon(true);
        // Arguments exist only when the fragment was built through newInstance; with the plain
        // constructor both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragmen_kontrolni_popis, container, false);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh);
        // Pulling the list down calls onRefresh on this fragment.
        swipeRefreshLayout.setOnRefreshListener(this);


        progressBar = (ProgressBar) view.findViewById(R.id.main_progress);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        novi = (Button) view.findViewById(R.id.novipopis);
        noData = (TextView) view.findViewById(R.id.txtNoData);

        novi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On versions below Android M (API 23), tapping the button does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    new DialogNoviPopis(getContext(), KontrolniPopisF.this, MainActivity.getSifra_radnika() );
                }

            }
        });

        // The first load keeps only headers whose SIFRA_MAGACINA matches id_mag; while id_mag is
        // null, it keeps them all, so it agrees with the unfiltered load below whichever of the
        // two finishes last.
        new AsyncKontrolniPopis(getActivity(), new AsyncTaskCompleteListener<List<KontrolniPopisZGDTO>>() {

            @Override
            public void onTaskComplete(List<KontrolniPopisZGDTO> result) {
                List<KontrolniPopisZGDTO> lista = new ArrayList<>();

                for ( KontrolniPopisZGDTO poppisKontr : result
                        ) {
                    if (id_mag == null || poppisKontr.getSIFRA_MAGACINA() == id_mag)
                        lista.add(poppisKontr);

                }

                popisList = lista;
                popisZaglavljeA.updateList(lista);
                progressBar.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the empty-state label's space in the layout.
                noData.setVisibility(lista.size() <= 0 ? View.VISIBLE : View.INVISIBLE);

            }

            @Override
            public void onQuantityExist(String result) {

            }
        }).execute(String.valueOf(MainActivity.getSifra_radnika()));

        // Null only the first time a view is built for this fragment instance; an empty list gives
        // the adapter something to hold until a load arrives.
        if (popisList == null)
            popisList = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // The adapter starts from popisList and takes later loads through updateList instead of
        // being replaced.
        popisZaglavljeA = new KontrolniPopisZaglavljeA(popisList, this, container.getContext(), this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(popisZaglavljeA);

        // Runs only when no rows are held yet: it shows the progress bar and starts the unfiltered
        // load. A recreated view whose popisList already has rows skips both and shows the kept
        // rows.
        if (popisList.size() == 0) {
            progressBar.setVisibility(View.VISIBLE);
            noData.setVisibility(View.INVISIBLE);
            progressBar.setClickable(false);
            new AsyncKontrolniPopis(getActivity(), new AsyncTaskCompleteListener<List<KontrolniPopisZGDTO>>() {

                @Override
                public void onTaskComplete(List<KontrolniPopisZGDTO> result) {
                    List<KontrolniPopisZGDTO> lista = new ArrayList<>();

                    for (KontrolniPopisZGDTO popis : result
                            ) {
                        lista.add(popis);
                    }

                    popisList = lista;
                    popisZaglavljeA.updateList(lista);
                    progressBar.setVisibility(View.GONE);
                    noData.setVisibility(lista.size() <= 0 ? View.VISIBLE : View.INVISIBLE);

                }

                @Override
                public void onQuantityExist(String result) {

                }
            }).execute(String.valueOf(MainActivity.getSifra_radnika()));

        }

        return view;
    }



    @Override
    public void onRefresh() {
        // Repeats the unfiltered load for the same worker; the refresh indicator stops only when
        // this callback runs.
        new AsyncKontrolniPopis(getActivity(), new AsyncTaskCompleteListener<List<KontrolniPopisZGDTO>>() {


            @Override
            public void onTaskComplete(List<KontrolniPopisZGDTO> result) {
                noData.setVisibility(View.INVISIBLE);
                List<KontrolniPopisZGDTO> lista = new ArrayList<>();

                for (KontrolniPopisZGDTO poppisKontr : result
                        ) {
                            lista.add(poppisKontr);

                }

                popisList = lista;
                // When rows are present, the adapter is first given an empty list and then the new
                // one, so with 5 loaded rows it passes through 0 before showing all 5. An empty
                // result reaches only the single updateList call below.
                if (lista.size() > 0) {
                    List<KontrolniPopisZGDTO> list = new ArrayList<>();
                    popisZaglavljeA.updateList(list);
                }
                popisZaglavljeA.updateList(lista);
                // Hides the progress bar too, in case a refresh finishes while the initial load's
                // bar is still showing.
                progressBar.setVisibility(View.GONE);
                noData.setVisibility(lista.size() <= 0 ? View.VISIBLE : View.INVISIBLE);
                // Ends the pull-to-refresh animation that the swipe started.
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setClickable(false);

            }

            @Override
            public void onQuantityExist(String result) {

            }
        }).execute(String.valueOf(MainActivity.getSifra_radnika()));

    }


    /**
     * Hands the text to the adapter's Filter, which filters on a worker thread and publishes the
     * matching rows afterwards.
     */
    public void serachFromAdapter(String search) {
        popisZaglavljeA.getFilter().filter(search);
    }


    @Override
    public void onItemClick(KontrolniPopisZGDTO poppisKontr, int position) {
        // Loads the clicked header's items by its ID in preview mode (GET_PREVIEW_PS); of the
        // listener's methods, only getPreview acts.
        new AsyncPopisStavke(getActivity(), poppisKontr.getID(), null, new AsyncTaskCompleteListener1<List<PopisStavke>>() {
            @Override
            public void onTaskComplete(List<PopisStavke> result, String message) {

            }

            @Override
            public void getLastAddedPopisStavka(PopisStavke result, Artikli artikal) {

            }

            @Override
            public void getPreview(List<PopisStavkeSaArtiklima> result) {
                // A nonempty result opens DialogShowPopisStavke; an empty one shows "Popis nema
                // stavki." instead, so no empty dialog appears.
                if (result.size() > 0) {
                    new DialogShowPopisStavke(getActivity(), result);
                } else
                    Snackbar.make(MainActivity.getDrawerObject(), "Popis nema stavki.", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();

            }

            @Override
            public void onTaskCompletePopis(double last, double sum) {

            }
        }).execute(MainActivity.GET_PREVIEW_PS);

    }

    /**
     * The click interface also has a Popis overload, but this fragment's rows are
     * KontrolniPopisZGDTO, so this method does nothing.
     */
    @Override
    public void onItemClick(Popis item, int position) {

    }

}
