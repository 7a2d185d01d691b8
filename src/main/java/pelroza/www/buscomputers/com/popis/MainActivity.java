/*
 * Runs the app's main screen. It locks portrait orientation and loads stored Settings in the
 * background. When the settings arrive, it copies the server host and port into static fields and
 * shows the login dialog. startFragment then fills in the worker name, starts the barcode-setting
 * tasks and places MainFragment in the container, and toolbar search text is forwarded to that
 * fragment. Drawer items open settings or barcode checking, log out by recreating the activity, or
 * check the server and then upload popis items. Static fields and accessors share the host, port,
 * worker code and active barcode values with other classes.
 */
package pelroza.www.buscomputers.com.popis;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import pelroza.www.buscomputers.com.popis.Database.entity.Artikli;
import pelroza.www.buscomputers.com.popis.Database.entity.PopisStavke;
import pelroza.www.buscomputers.com.popis.Database.entity.PopisStavkeSaArtiklima;
import pelroza.www.buscomputers.com.popis.Database.entity.Settings;
import pelroza.www.buscomputers.com.popis.async.AsyncCheck;
import pelroza.www.buscomputers.com.popis.async.AsyncPopisStavkeInsert;
import pelroza.www.buscomputers.com.popis.async.AsyncSettings;
import pelroza.www.buscomputers.com.popis.async.SyncAll;
import pelroza.www.buscomputers.com.popis.dialog.DialogLogin;
import pelroza.www.buscomputers.com.popis.fragments.MainFragment;
import pelroza.www.buscomputers.com.popis.i.AsyncTaskCompleteListener;
import pelroza.www.buscomputers.com.popis.i.AsyncTaskCompleteListener1;
import pelroza.www.buscomputers.com.popis.i.AsyncTaskCompleteListenerInsert;
import pelroza.www.buscomputers.com.popis.settingsbarcode.db.AppSettingsDatabase;
import pelroza.www.buscomputers.com.popis.settingsbarcode.db.AsyncSettingsBarcode;
import pelroza.www.buscomputers.com.popis.settingsbarcode.db.entity.BarcodeSettings;
import pelroza.www.buscomputers.com.popis.settingsbarcode.db.inter.AsyncTCL;
import pelroza.www.buscomputers.com.popis.utils.ConnectionDetector;
import pelroza.www.buscomputers.com.popis.utils.Tool;

import java.util.List;

/**
 * Implements the drawer, query-text and search-close callbacks itself, so it registers this as the
 * listener for each.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, SearchView.OnQueryTextListener, SearchView.OnCloseListener {
    public static String PREFS_NAME_ITEM = "";
    public static String FAVORITES_ITEM = "";
    /**
     * RESULT_SETTINGS is the request code for SettingsActivity. RESULT_SETTING, RESULT_SEND,
     * RESULT_CHECK and RESULT_LOG_OUT are the drawer item IDs added in onCreate and matched in
     * onNavigationItemSelected, so they must stay distinct.
     */
    private static final int RESULT_SETTINGS = 111;
    private static final int RESULT_LOG_OUT = 999;
    private static final int RESULT_SEND = 777;
    private static final int RESULT_CHECK = 555;
    private static final int RESULT_SETTING = 888;
    public static final String FRAGMENT_MAIN = "fragment_main_tag";
    public static final String FRAGMENT_ZAGLAVLJE = "grafment_zaglavlje_tag";
    public static final String FRAGMENT_DETAILS = "";
    public static final String LATITUDA = "LATITUDA_KEY";
    public static final String LONGITUDA = "LONGITUDA_KEY";
    public static final String CLIPBOARD = "Clipboard ";
    TextView worker;
    /**
     * Worker code shared through the static getter and setter; as a static it outlives any single
     * activity instance.
     */
    private static int sifra_radnika;
    public static String actionName;
    public static String dataKey;
    public static String category;
    /**
     * Set by the constructor to the newest instance, so after recreate() it refers to the new
     * activity.
     */
    public static Activity MainActivityINS;
    public static String PREFS_NAME_HEAD = "";
    public static String FAVORITES_HEAD = "";
    public static String PREFS_NAME_USER = "1";
    public static String FAVORITES_USER = "2";
    //tagovi
    public static String GET_WITH_ID="get_with_id";
    public static String GET_ALL="get_all";
    public static String UPDATE="update";
    public static String INSERT="insert";
    public static String INSERT_SERVER="insert_server";
    public static String GET_UNSENT="get_unsent";
    public static String GET_BYBARCODE="get_bybarcode";
    public static String GET_BYCODE="get_bycode";
    public static String GET_BYNAME ="get_byname";
    public static String GET_BY_TYPING ="get_by_typing";
    public static String ID_POPISA_KEY ="id_popisa_key";
    public static String SIFRA_MAGACINA_KEY ="sifra_magacina_key";
    public static String CLAN_KOMISIJE ="clan_komisije_key";
    public static String GET_LAST_ADDED ="get_last_added";
    public static String GET_LAST_5_ADDED ="get_last_5_added";
    public static String DELETE_ID ="delete_by_ID";
    public static String GET_PREVIEW_PS ="get_priview_ps_key";
    public static String UPDATE_SENT ="update_sent";
    public static String CHECH_ARTICAL ="check_artical_key";
    public static String NUMERIC_KEYBORD ="numeric_keybord_key";
    /**
     * Defaults used until the settings task in onCreate replaces them with the stored IP address
     * and port; Reqest reads them through getHost and getPort.
     */
    public static String port="8080";
    public static String host="192.168.0.48";
    /**
     * MyMenu is the toolbar menu saved in onCreateOptionsMenu, while custom_menu is the drawer's
     * menu.
     */
    private Menu MyMenu;
    private Menu custom_menu;
    /**
     * Static so getDrawerObject can hand it to Snackbar calls without an activity reference; it
     * holds the drawer of the most recently created instance.
     */
    private static DrawerLayout drawerLayout;
    private MainFragment mainFragment;
    private Settings settings;
    private TextView workerName;
    public DialogLogin dialogLogin;
    /**
     * True during the 2000 ms after a first exit press; onBackPressed sets and clears it.
     */
    private boolean doubleBackToExitPressedOnce;

    public MainActivity() {
        this.MainActivityINS = this;
    }

    /**
     * Both query callbacks filter through mainFragment, which is assigned only in startFragment.
     * Returning false leaves the default SearchView handling in place.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        mainFragment.searchFromAdapter(query);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        mainFragment.searchFromAdapter(newText);
        return false;
    }
    /**
     * Returning false lets the SearchView clear its text and close as usual.
     */
    @Override
    public boolean onClose() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        worker= (TextView)findViewById(R.id.txtWorkerName);
        drawerLayout= (DrawerLayout) findViewById(R.id.drawer_layout);

        // The settings field is still null when passed here, and the loaded object arrives in
        // onTaskComplete. The login dialog is created only in that callback, so it appears after
        // host and port are set and receives the loaded settings.
        new AsyncSettings(this,settings, new AsyncTaskCompleteListener1<Settings>() {
            @Override
            public void getPreview(List<PopisStavkeSaArtiklima> popisStavkeSaArtiklima) {

            }

            @Override
            public void getLastAddedPopisStavka(PopisStavke popisStavke, Artikli artical) {

            }

            @Override
            public void onTaskComplete(Settings result, String s) {
                // These must be set before any Reqest method is first used, because Reqest fixes
                // its base URL from them once.
                host=result.getIp_addres();
                port=result.getPort();
                settings=result;
                dialogLogin=new DialogLogin(MainActivity.this);
                dialogLogin.customDialog(settings);
            }

            @Override
            public void onTaskCompletePopis(double last, double sum) {

            }
        }).execute("get");


        Toolbar toolbar = Tool.CreateToolbar(this);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);

        navigationView.setNavigationItemSelectedListener(this);
        custom_menu = navigationView.getMenu();
        // All four items share group 1 and order 0, so they keep insertion order; their IDs are
        // the RESULT_ constants.
        SubMenu subMenulast=custom_menu.addSubMenu(R.string.action_setting);
        subMenulast.add(1, RESULT_SETTING , 0, R.string.action_setting);
        subMenulast.add(1, RESULT_SEND , 0, "Pošalji popis-e");
        subMenulast.add(1, RESULT_CHECK , 0, "Provera barkod-ova");
        subMenulast.add(1, RESULT_LOG_OUT , 0, R.string.action_logout);


        // The header is inflated in code, and its name view is filled later by startFragment.
        View headerLayout=navigationView.inflateHeaderView(R.layout.nav_header_main);
        workerName=(TextView)headerLayout.findViewById(R.id.txtName);
    }
    /**
     * Writes the name into both the main layout and the drawer header, then starts the
     * INSERT_DEFAULT and GET_ACTIVE barcode-setting tasks in that order before showing the
     * fragment. The transaction is added to the back stack, so the entry count is at least 1
     * afterwards, which onBackPressed relies on.
     */
    public void startFragment(String workerNames) {
        worker.setText(workerNames);
        workerName.setText(workerNames);
        insertDefault();
        getDefaultSettings();
        FragmentManager fragmentManager=getFragmentManager();
        // Each call replaces whatever is in the container with a new MainFragment and updates the
        // field, so search and reloadFragment target the new one.
        mainFragment=MainFragment.newInstance("","");
        FragmentTransaction ft=fragmentManager.beginTransaction();
        ft.replace(R.id.replacer, mainFragment,FRAGMENT_MAIN);
        ft.addToBackStack(mainFragment.getClass().getSimpleName());
        ft.commit();
    }
    @Override
    public void onBackPressed() {
        MainFragment mainFragment = (MainFragment) getFragmentManager().findFragmentByTag(FRAGMENT_MAIN);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // An open drawer takes the back press first.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // More than one back-stack entry with MainFragment hidden means another fragment is on
            // top, so one entry is popped instead of leaving.
            if (getFragmentManager().getBackStackEntryCount() > 1 && mainFragment != null && !mainFragment.isVisible()) {
                getFragmentManager().popBackStack();
                displayMenuIcon(false);
            }else{
                // A second press within the window finishes the activity and returns without
                // scheduling a reset.
                if (doubleBackToExitPressedOnce) {
                    finish();
                    return;
                }

                this.doubleBackToExitPressedOnce = true;
                Toast.makeText(this, "Kliknite jos jednom ako zelite da izadjete.",Toast.LENGTH_SHORT).show();
            }
            // Clears the flag 2000 ms later after both the pop and the toast branch. Example:
            // presses at 0 s and 1.5 s exit, while presses at 0 s and 2.5 s just show the toast
            // twice.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Saved so displayMenuIcon and the sync handler can reach the items later.
        this.MyMenu=menu;
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView)menu.findItem(R.id.search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(this);
        searchView.setOnCloseListener(this);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The sync item is disabled around SynchronizeAll and re-enabled as soon as that call
        // returns; every item then falls through to the superclass.
        if(item.getItemId()==R.id.sync){
            MyMenu.findItem(R.id.sync).setEnabled(false);
            SyncAll.SynchronizeAll(MainActivity.this) ;
            MyMenu.findItem(R.id.sync).setEnabled(true);
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        // This is a separate if, not part of the chain below; the distinct IDs keep the branches
        // from overlapping.
        if(id==RESULT_SETTING){
            Intent i = new Intent(this, SettingsActivity.class);
            startActivityForResult(i, RESULT_SETTINGS);
        }
        // Logout pops one covering fragment, then recreate() runs onCreate again, which reloads
        // settings and shows the login dialog.
        if(id == RESULT_LOG_OUT) {
            MainFragment mainFragment = (MainFragment) getFragmentManager().findFragmentByTag(FRAGMENT_MAIN);
            if (getFragmentManager().getBackStackEntryCount() > 1 && mainFragment != null && !mainFragment.isVisible()) {
                getFragmentManager().popBackStack();
            }
            recreate();
        }else if(id==RESULT_SEND){
            // Order: local connectivity check, then AsyncCheck against host and port, then the
            // upload only if that check reports true.
            if(ConnectionDetector.checkInternetConn(this)){
                AsyncCheck am=new AsyncCheck(new AsyncTaskCompleteListener<Boolean>() {
                    @Override
                    public void onTaskComplete(Boolean result) {
                        if(result){
                            AsyncPopisStavkeInsert ap=new AsyncPopisStavkeInsert(MainActivity.this, new AsyncTaskCompleteListenerInsert<List<PopisStavke>>() {
                                @Override
                                public void onInsertCompleteList(List<PopisStavke> result) {

                                }

                                @Override
                                public void onInsertComplete(String value) {
                                    // Reply codes: 1 means sending finished, -3 means every item
                                    // was already sent, and -5 means the popis is locked. Any
                                    // other value is shown as a send error.
                                    if(value.equals("1")){
                                        Snackbar.make(MainActivity.getDrawerObject(), "Slanje popisa je zavešeno.", Snackbar.LENGTH_LONG)
                                                .setAction("Action", null).show();
                                    }else if(value.equals("-3")){
                                        Snackbar.make(MainActivity.getDrawerObject(), "Sve stavke popisa su vec poslate.", Snackbar.LENGTH_LONG)
                                                .setAction("Action", null).show();
                                    }else if(value.equals("-5")){
                                        Snackbar.make(MainActivity.getDrawerObject(), "Popis je zakljucan.", Snackbar.LENGTH_LONG)
                                                .setAction("Action", null).show();
                                    }else{

                                        Tool.ToastCenterLong(MainActivity.this,"Došlo je do greške popis nije poslat.");
                                    }
                                }
                            });ap.execute();
                        }else{

                            Tool.ToastCenterLong(MainActivity.this,"Server trenutno nije dostupan.");
                        }
                    }

                    @Override
                    public void onQuantityExist(String Quantity) {

                    }
                }); am.execute(host,port);
            }else{
                Tool.ToastCenterLong(MainActivity.this,"Morate se konektovati na internet.");
            }

        }else if(id == RESULT_CHECK){
            Intent barcodeIntent=new Intent(this,CheckBarcodeActivity.class);
            startActivity(barcodeIntent);
        }
        // Every drawer item closes the drawer, and returning true marks the item as handled.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    public static String getPort() {
        return port;
    }
    public static void setPort(String port) {
        MainActivity.port = port;
    }
    public static String getHost() {
        return host;
    }
    public static void setHost(String host) {
        MainActivity.host = host;
    }
    /**
     * Null until onCreate has run.
     */
    public static DrawerLayout getDrawerObject() {
        return drawerLayout;
    }
    /**
     * Starts the INSERT_DEFAULT task without waiting for it; all its callbacks are empty.
     */
    public void insertDefault() {
        AsyncSettingsBarcode asb=new AsyncSettingsBarcode(this, null, null, new AsyncTCL<List<BarcodeSettings>>() {


            @Override
            public void onTaskComplete(List<BarcodeSettings> result) {

            }

            @Override
            public void onInsertComplete(Long inserted, Long[] insertedAll) {

            }

            @Override
            public void onUpdateComplete(int update) {

            }
        });
        asb.execute(AppSettingsDatabase.INSERT_DEFAULT);
    }
    public  void getDefaultSettings(){
        AsyncSettingsBarcode asb=new AsyncSettingsBarcode(this, null, null, new AsyncTCL<List<BarcodeSettings>>() {


            @Override
            public void onTaskComplete(List<BarcodeSettings> result) {
                // Only the first row of the GET_ACTIVE result is read, so the result must hold at
                // least one row; an empty list throws IndexOutOfBoundsException.
                MainActivity.setActionName(result.get(0).getActionName());
                MainActivity.setDataKey(result.get(0).getDataKey());
                MainActivity.setCategory(result.get(0).getCategory());

            }

            @Override
            public void onInsertComplete(Long inserted, Long[] insertedAll) {

            }

            @Override
            public void onUpdateComplete(int update) {

            }
        });
        asb.execute(AppSettingsDatabase.GET_ACTIVE);
    }
    public static String getActionName() {
        return actionName;
    }
    public static void setActionName(String actionName) {
        MainActivity.actionName = actionName;
    }
    public static String getCategory() {
        return category;
    }
    public static void setCategory(String category) {
        MainActivity.category = category;
    }
    public static String getDataKey() {
        return dataKey;
    }
    public static void setDataKey(String dataKey) {
        MainActivity.dataKey = dataKey;
    }
    public static int getSifra_radnika() {
        return sifra_radnika;
    }

    public static void setSifra_radnika(int sifra_radnik) {
        sifra_radnika = sifra_radnik;
    }

    /**
     * Does nothing before startFragment has created the fragment.
     */
    public void reloadFragment() {
        if(mainFragment!=null){
            mainFragment.reloadFragment();
        }
    }

    /**
     * Removes the fragment without adding to the back stack, so Back cannot restore it; null is
     * ignored.
     */
    void destroyFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentManager fragmentManager=getFragmentManager();
            FragmentTransaction ft=fragmentManager.beginTransaction();
            ft.remove(fragment).commit();
        }
    }

    public void displayMenuIcon(boolean visible) {
        // MyMenu is null until the options menu is created, so earlier calls do nothing.
        if(MyMenu!=null){
            MyMenu.findItem(R.id.sync).setVisible(visible);
            MyMenu.findItem(R.id.search).setVisible(visible);
        }
    }
    public void clearAppData() {
        // From API 19 the framework call clears the data, and older versions run pm clear for this
        // package as a shell command. Any exception is printed and swallowed, so callers get no
        // failure signal.
        try {
            // clearing app data
            if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT) {
                ActivityManager manager =
                        (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                        manager.clearApplicationUserData();
            } else {
                String packageName = getApplicationContext().getPackageName();
                Runtime runtime = Runtime.getRuntime();
                runtime.exec("pm clear " + packageName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
