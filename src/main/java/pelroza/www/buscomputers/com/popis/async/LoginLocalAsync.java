/*
 * Checks a username and password against workers stored in the local database, without contacting
 * the server. The constructor captures the field text. doInBackground returns the worker code as
 * text, or -1 when the DAO finds no match, and onPostExecute treats any code above 0 as success.
 * On success it can save the credentials for automatic login through AsyncSettings, then closes
 * the login dialog and opens the main fragment. Otherwise it clears both fields and shows a toast.
 */
package pelroza.www.buscomputers.com.popis.async;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.EditText;

import pelroza.www.buscomputers.com.popis.Database.AppDatabase;
import pelroza.www.buscomputers.com.popis.Database.dao.RadnikDao;
import pelroza.www.buscomputers.com.popis.Database.entity.Artikli;
import pelroza.www.buscomputers.com.popis.Database.entity.PopisStavke;
import pelroza.www.buscomputers.com.popis.Database.entity.PopisStavkeSaArtiklima;
import pelroza.www.buscomputers.com.popis.Database.entity.Radnik;
import pelroza.www.buscomputers.com.popis.Database.entity.Settings;
import pelroza.www.buscomputers.com.popis.MainActivity;
import pelroza.www.buscomputers.com.popis.i.AsyncTaskCompleteListener1;
import pelroza.www.buscomputers.com.popis.utils.Tool;

import java.util.List;

public class LoginLocalAsync extends AsyncTask<String, String, String> {
    private RadnikDao radnikDao;
    private Context context;
    private String username;
    private String password;
    private EditText usernameField;
    private EditText passwordField;
    private Boolean autoLogin;
    private Settings settings;
    /**
     * Starts as an empty Radnik and is replaced by the DAO's result, which is null on a failed
     * login. It is read only on the success path.
     */
    private Radnik result = new Radnik();
    private ProgressDialog dialog_login = null;
    public LoginLocalAsync(EditText username ,EditText password,Boolean autoLogin,Settings settings, Context context){
        this.username = username.getText().toString();
        this.password = password.getText().toString();
        this.usernameField = username;
        this.passwordField = password;
        this.context = context;
        this.autoLogin = autoLogin;
        this.settings = settings;

        }
        @Override
        protected void onPreExecute() {
            dialog_login = ProgressDialog.show(context, "Logovanje..",
                    "Molim vas sačekajte...", true, false);
            super.onPreExecute();
        }
    @Override
    protected String doInBackground(String... strings) {
        radnikDao = AppDatabase.getInstance(context).radnikDao();
        Radnik temp = radnikDao.Login(username,password);
        result = temp;

       if(temp!=null){
           return String.valueOf(temp.getSifra_radnika());
       }else{
           return "-1";
       }
    }
    @Override
    protected void onPostExecute(String s) {
        dialog_login.dismiss();
        super.onPostExecute(s);
        // For example, code 12 passes and -1 fails. A worker whose code is 0 also counts as a
        // failed login.
        if(Integer.valueOf(s)>0){
            if(autoLogin){
                settings.setPassword(password);
                settings.setUser(username);
                settings.setAuto_login(true);
                // The update is started and not awaited. Its listener methods are empty, so the
                // outcome of the save is never checked, and the login continues at once.
                new AsyncSettings(context, settings, new AsyncTaskCompleteListener1<Settings>() {
                    @Override
                    public void onTaskComplete(Settings result, String s) {

                    }

                    @Override
                    public void getLastAddedPopisStavka(PopisStavke popisStavke, Artikli artical) {

                    }

                    @Override
                    public void getPreview(List<PopisStavkeSaArtiklima> popisStavkeSaArtiklima) {

                    }

                    @Override
                    public void onTaskCompletePopis(double last, double sum) {

                    }


                }).execute("update");
            }
            ((MainActivity)MainActivity.MainActivityINS).dialogLogin.dialog.dismiss();
            ((MainActivity)MainActivity.MainActivityINS).startFragment(result.getRadnik());
            // Stores the worker code in MainActivity's static state.
            MainActivity.setSifra_radnika(Integer.valueOf(s));

        }else{
            // Both fields are emptied and focus returns to the username, so the user types both
            // values again.
            passwordField.setText("");
            usernameField.setText("");
            usernameField.requestFocus();

            Tool.ToastCenterLong((Activity) context,
                    "Nisu ispravni podaci za logovanje. Molimo vas unesite ih opet.");
        }
    }
}
