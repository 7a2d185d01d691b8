/*
 * Shows the app's start menu with two fixed entries and routes taps on them. The inventory entry
 * swaps PopisZaglavljaF into the activity's replacer container and adds it to the back stack. The
 * barcode entry starts CheckBarcodeActivity. Search text and reload requests from the activity are
 * forwarded to the PopisZaglavljaF instance created by the last inventory tap. That means
 * searchFromAdapter and reloadFragment rely on that tap having happened on this instance.
 */
package pelroza.www.buscomputers.com.popis.fragments;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pelroza.www.buscomputers.com.popis.CheckBarcodeActivity;
import pelroza.www.buscomputers.com.popis.Database.entity.MainMenu;
import pelroza.www.buscomputers.com.popis.MainActivity;
import pelroza.www.buscomputers.com.popis.R;
import pelroza.www.buscomputers.com.popis.adapters.MainFragmentA;
import pelroza.www.buscomputers.com.popis.i.OnRecycleViewClickMM;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnRecycleViewClickMM {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private static final int PLUS_ONE_REQUEST_CODE = 0;
    /**
     * These names serve both as the labels set on the menu items and as the keys that onItemClick
     * matches. Changing one string changes both sides together.
     */
    private static final String POPIS = "POPIS";
    private static final String PROVERA_BARKODOVA = "PROVERA BARKOD - OVA";

    private String mParam1;
    private String mParam2;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private MainFragmentA mainFragmentA;
    /**
     * This holds the list fragment created by the last inventory tap. It is assigned only in
     * onItemClick.
     */
    PopisZaglavljaF popisZaglavljaF;


    public MainFragment() {
    }

    public static MainFragment newInstance(String param1, String param2) {
        MainFragment fragment = new MainFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This hides the activity's menu icon through the static MainActivity instance.
     * PopisZaglavljaF turns the icon back on, so each screen sets it when it is created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MainActivity) MainActivity.MainActivityINS).displayMenuIcon(false);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onItemClick(MainMenu mm, int position) {
        // Routing compares the tapped item's name with the constants. A name that matches neither
        // does nothing.
        if(mm.getName().equals(POPIS)){
            FragmentManager fragmentManager = getFragmentManager();

            popisZaglavljaF = PopisZaglavljaF.newInstance("", "");
            FragmentTransaction ft = fragmentManager.beginTransaction();

            // The tag lets the activity look this fragment up. The back-stack entry lets the Back
            // button return to this menu.
            ft.replace(R.id.replacer, popisZaglavljaF, MainActivity.FRAGMENT_ZAGLAVLJE);
            ft.addToBackStack(popisZaglavljaF.getClass().getSimpleName());
            ft.commit();

        } else if(mm.getName().equals(PROVERA_BARKODOVA)){
            Intent intent = new Intent(getActivity(), CheckBarcodeActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The menu reuses the list screen's layout and only binds its RecyclerView and
        // SwipeRefreshLayout.
        View rootView = inflater.inflate(R.layout.fragment_popis_zaglavlja, container, false);

        recyclerView= (RecyclerView)rootView.findViewById(R.id.rv);
        swipeRefreshLayout = (SwipeRefreshLayout)rootView.findViewById(R.id.refresh);

        // A pull gesture only reaches onRefresh below, which just clears the indicator, because
        // the menu has nothing to reload.
        swipeRefreshLayout.setOnRefreshListener(this);

        final LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        mainFragmentA = new MainFragmentA(createMenuItem(), this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(lm);
        recyclerView.setAdapter(mainFragmentA);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * This builds the two menu entries in display order: inventory first, barcode check second.
     * Each entry has a name, a lowercase description and a drawable icon.
     */
    private List<MainMenu> createMenuItem(){
        List<MainMenu> mainMenus = new ArrayList<>();

        MainMenu mmPopis = new MainMenu();
        mmPopis.setName(POPIS);
        mmPopis.setDescription("popis");
        mmPopis.setImage(R.drawable.lista);

        MainMenu mmCheckBarcode = new MainMenu();
        mmCheckBarcode.setName(PROVERA_BARKODOVA);
        mmCheckBarcode.setDescription("provera barkodova");
        mmCheckBarcode.setImage(R.drawable.barcode);

        mainMenus.add(mmPopis);
        mainMenus.add(mmCheckBarcode);
        return mainMenus;
    }

    /**
     * The call is forwarded to the list fragment's adapter filter. It needs popisZaglavljaF to be
     * set by an earlier inventory tap.
     */
    public void searchFromAdapter(String newText){
        popisZaglavljaF.serachFromAdapter(newText);
    }

    /**
     * This reruns the list fragment's refresh, so the inventory headers are reloaded for its
     * current warehouse.
     */
    public void reloadFragment(){
        popisZaglavljaF.onRefresh();
    }

    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }
}
