/*
 * Lists inventory headers for one warehouse chosen in a spinner. When the view is created, an
 * AsyncWarehouse task fills the spinner. Each selection stores the warehouse code in id_mag and
 * starts an AsyncPopis GET_ALL load, which keeps only the headers whose warehouse code equals
 * id_mag. Pull-to-refresh repeats that filtered load for the stored id_mag. Tapping a header
 * fetches its items with AsyncPopisStavke and shows them in DialogShowPopisStavke, or shows a
 * Snackbar when there are none. The shared state is id_mag and popisList, and every load callback
 * reads or replaces them.
 */
package pelroza.www.buscomputers.com.popis.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import pelroza.www.buscomputers.com.popis.Database.entity.Artikli;
import pelroza.www.buscomputers.com.popis.Database.entity.Magacin;
import pelroza.www.buscomputers.com.popis.Database.entity.Popis;
import pelroza.www.buscomputers.com.popis.Database.entity.PopisStavke;
import pelroza.www.buscomputers.com.popis.Database.entity.PopisStavkeSaArtiklima;
import pelroza.www.buscomputers.com.popis.MainActivity;
import pelroza.www.buscomputers.com.popis.R;
import pelroza.www.buscomputers.com.popis.adapters.PopisZaglavljeA;
import pelroza.www.buscomputers.com.popis.async.AsyncPopis;
import pelroza.www.buscomputers.com.popis.async.AsyncPopisStavke;
import pelroza.www.buscomputers.com.popis.async.AsyncWarehouse;
import pelroza.www.buscomputers.com.popis.dialog.DialogShowPopisStavke;
import pelroza.www.buscomputers.com.popis.i.AsyncTaskCompleteListener;
import pelroza.www.buscomputers.com.popis.i.AsyncTaskCompleteListener1;
import pelroza.www.buscomputers.com.popis.i.AsyncTaskCompleteListenerBarcode;
import pelroza.www.buscomputers.com.popis.i.OnRecycleViewClick;

import java.util.ArrayList;
import java.util.List;

public class PopisZaglavljaF extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnRecycleViewClick {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private PopisZaglavljeA popisZaglavljeA;
    private List<Popis> popisList;
    /**
     * This is the selected warehouse code. It is null until a selection happens or after nothing
     * is selected, and while it is null every load filters down to an empty list.
     */
    private Integer id_mag;
    private TextView noData, magacin;
    private List<Magacin> list;
    private Spinner spinner;
    private ArrayAdapter<Magacin> mAdapter;

    public PopisZaglavljaF() {}

    public static PopisZaglavljaF newInstance(String param1, String param2) {
        PopisZaglavljaF fragment = new PopisZaglavljaF();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((MainActivity) MainActivity.MainActivityINS).displayMenuIcon(true);

        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_popis_zaglavlja, container, false);

        swipeRefreshLayout = rootView.findViewById(R.id.refresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        progressBar = rootView.findViewById(R.id.main_progress);
        recyclerView = rootView.findViewById(R.id.rv);
        noData = rootView.findViewById(R.id.txtNoData);
        magacin = rootView.findViewById(R.id.txtmagacin);
        spinner = rootView.findViewById(R.id.my_spinner1);
        spinner.setVisibility(View.VISIBLE);
        magacin.setVisibility(View.VISIBLE);

        // The spinner adapter is backed by this final list, so the task callback can fill it after
        // onCreateView has returned.
        final List<Magacin> magacini = new ArrayList<>();

        try {
            AsyncWarehouse async = new AsyncWarehouse(getActivity(), new AsyncTaskCompleteListenerBarcode<List<Magacin>>() {
                @Override
                public void onTaskComplete(List<Magacin> lst) {
                    list = lst;
                    magacini.addAll(list);
                    mAdapter = new ArrayAdapter<Magacin>(getActivity(),android.R.layout.simple_spinner_dropdown_item, magacini);
                    // Once the adapter has items, a Spinner normally reports its first item as
                    // selected. That starts the filtered header load in onItemSelected.
                    spinner.setAdapter(mAdapter);
                }
            });
            async.execute();
        } catch (Exception e){

        }

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Magacin m = (Magacin) parent.getItemAtPosition(position);
                // The code is stored in the field rather than captured locally, so onRefresh later
                // filters with the same warehouse.
                id_mag = m.getSifra_magacina();

                AsyncPopis async = new AsyncPopis(getActivity(), new AsyncTaskCompleteListener<List<Popis>>() {
                    @Override
                    public void onTaskComplete(List<Popis> results) {
                        ArrayList<Popis> pop = new ArrayList<>();
                        for(Popis p:results){
                            // This filter keeps matching headers in server order. For example,
                            // with id_mag 3 and results from warehouses 3, 5 and 3, two headers
                            // are kept.
                            if(id_mag != null)
                                if(p.getSifra_magacina() == id_mag){
                                    pop.add(p);
                                }
                        }
                        popisList = pop;
                        popisZaglavljeA.updateList(popisList);
                        progressBar.setVisibility(View.GONE);
                        // The "no data" text appears only when the filtered list is empty.
                        // Otherwise it is hidden and keeps its space.
                        noData.setVisibility(popisList.size() <= 0 ? View.VISIBLE : View.INVISIBLE);
                    }
                    @Override
                    public void onQuantityExist(String quan) {}

                });
                async.execute(MainActivity.GET_ALL);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Clearing the selection also clears id_mag and empties the list, so a later
                // refresh keeps nothing.
                id_mag = null;
                ArrayList<Popis> pop = new ArrayList<>();
                popisList = pop;
                popisZaglavljeA.updateList(popisList);
                progressBar.setVisibility(View.GONE);
                noData.setVisibility(popisList.size() <= 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });

        // popisList lives as long as this fragment instance. When the view is rebuilt with headers
        // already loaded, the adapter starts from them and the initial load below is skipped.
        if(popisList == null){
            popisList = new ArrayList<>();
        }
        final LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        // The view container must be non-null here, because its context is passed to the adapter.
        popisZaglavljeA = new PopisZaglavljeA(popisList, this, container.getContext());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(lm);
        recyclerView.setAdapter(popisZaglavljeA);

        // This initial load runs only when the list is empty. It shows the progress bar and hides
        // the "no data" text until the callback resolves. If no warehouse is selected yet, id_mag
        // is null and the filter yields an empty list.
        if(popisList.size() == 0) {
            progressBar.setVisibility(View.VISIBLE);
            noData.setVisibility(View.INVISIBLE);
            progressBar.setClickable(false);
            AsyncPopis async = new AsyncPopis(getActivity(), new AsyncTaskCompleteListener<List<Popis>>() {
                @Override
                public void onTaskComplete(List<Popis> results) {
                    ArrayList<Popis> pop = new ArrayList<>();
                    for(Popis p:results){
                        if(id_mag != null)
                            if(p.getSifra_magacina() == id_mag){
                                pop.add(p);
                            }
                    }
                    popisList = pop;
                    popisZaglavljeA.updateList(popisList);
                    progressBar.setVisibility(View.GONE);
                    noData.setVisibility(popisList.size() <= 0 ? View.VISIBLE : View.INVISIBLE);

                }
                @Override
                public void onQuantityExist(String quan) {}

            });
            async.execute(MainActivity.GET_ALL);
        }
        return rootView;
    }

    @Override
    public void onRefresh() {
        AsyncPopis async = new AsyncPopis(getActivity(), new AsyncTaskCompleteListener<List<Popis>>() {
            @Override
            public void onTaskComplete(List<Popis> results) {
                // The "no data" text is hidden first and then set again from the final list size
                // below.
                noData.setVisibility(View.INVISIBLE);
                ArrayList<Popis> pop = new ArrayList<>();
                for(Popis p:results){
                    if(id_mag != null)
                        if(p.getSifra_magacina() == id_mag){
                            pop.add(p);
                        }
                }
                popisList = pop;
                // When the new list has rows, the adapter first receives an empty list and then
                // the new one. When it has none, only the empty result is passed.
                if(popisList.size() > 0) {
                    popisZaglavljeA.updateList(new ArrayList<Popis>());
                }
                popisZaglavljeA.updateList(popisList);
                progressBar.setVisibility(View.GONE);
                noData.setVisibility(popisList.size() <= 0 ? View.VISIBLE : View.INVISIBLE);
                // This ends the pull-to-refresh indicator once the new list is shown.
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setClickable(false);
            }
            @Override
            public void onQuantityExist(String quan) {}
        });
        async.execute(MainActivity.GET_ALL);
    }

    /**
     * Filtering runs through the adapter's Filter on whatever list it currently holds, so a later
     * load or refresh replaces the filtered view.
     */
    public void serachFromAdapter(String newText){
        popisZaglavljeA.getFilter().filter(newText);
    }

    @Override
    public void onItemClick(Popis popis, int position) {
        // The header id selects which items to fetch, and the second argument is passed as null.
        // Of the listener's callbacks, only getPreview acts on the GET_PREVIEW_PS result.
        AsyncPopisStavke async = new AsyncPopisStavke(getActivity(), popis.getId(), null, new AsyncTaskCompleteListener1<List<PopisStavke>>() {
            @Override
            public void onTaskComplete(List<PopisStavke> results, String status) {}

            @Override
            public void onTaskCompletePopis(double last, double sum){}

            @Override
            public void getLastAddedPopisStavka(PopisStavke popisStavke, Artikli artikli) {}

            @Override
            public void getPreview(List<PopisStavkeSaArtiklima> lst){
                // An empty preview opens no dialog. Instead, a long Snackbar is shown on the
                // activity's drawer view.
                if(lst.size() > 0) {
                    new DialogShowPopisStavke(getActivity(), lst);
                } else {
                    Snackbar.make(MainActivity.getDrawerObject(), "Popis nema stavki.", Snackbar.LENGTH_LONG).setAction("Action", null).show();
                }
            }
        });
        async.execute(MainActivity.GET_PREVIEW_PS);
    }
}
