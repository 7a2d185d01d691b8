/*
 * Logs a user in against the server in the background and, on success, stores the session in
 * shared preferences and opens the main fragment. Credentials come either from the login dialog's
 * text fields or, for automatic login, from values saved in preferences. doInBackground posts a
 * login DTO that carries the device's Android ID and returns a code as text: 1 for success, 2 for
 * a network or parse failure, 3 for an empty server reply, and 0 for a null reply. onPostExecute
 * uses that code to save the token, show a server-unavailable toast, or clear the fields.
 */
package pelroza.www.buscomputers.com.popis.async;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;

import pelroza.www.buscomputers.com.popis.LoginDTO;
import pelroza.www.buscomputers.com.popis.MainActivity;
import pelroza.www.buscomputers.com.popis.Reqest;
import pelroza.www.buscomputers.com.popis.SettingItems;
import pelroza.www.buscomputers.com.popis.UserTokenDTO;
import pelroza.www.buscomputers.com.popis.dialog.DialogLogin;
import pelroza.www.buscomputers.com.popis.jsonparser.JsonParser2;
import pelroza.www.buscomputers.com.popis.sharedprefs.SharedPreferenceUser;
import pelroza.www.buscomputers.com.popis.utils.MyObjectMapper;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class LoginAsync extends AsyncTask<String,String,String> {
     private boolean auto_login;
     private String user;
     private String pw;
     private EditText usr;
     private EditText pwd;
     Activity activity;
     SharedPreferenceUser sharedPreferenceUser;
     private DialogLogin dialogLogin;
     private SharedPreferences sharedPreferences;
     private SharedPreferences.Editor editor;
    private ProgressDialog dialog_login = null;
    private String user_token;
    String name;
    private Button btlogin;
    private int counter;
    private Long id_worker;
     /**
      * The field text is captured here, on the main thread, so doInBackground never reads the
      * views.
      */
     public LoginAsync(Activity activity, EditText pwd, EditText usr,  Button btlogin, DialogLogin dl, boolean auto_login, SharedPreferences sharedPreferences) {
        this.activity = activity;
        this.usr = usr;
        this.pwd = pwd;
        this.btlogin = btlogin;
        this.user = this.usr.getText().toString();
        this.dialogLogin = dl;
        this.auto_login = auto_login;
        this.sharedPreferences = sharedPreferences;
        this.pw = pwd.getText().toString();
    }
    /**
     * Constructor for automatic login. No views or dialog are set, so onPostExecute skips the
     * field and dialog branches. Missing preference values become empty strings.
     */
    public LoginAsync(final Activity activity, final SharedPreferences sp){
        this.activity = activity;
        this.auto_login = true;
        this.sharedPreferences = sp;
        this.user = sharedPreferences.getString(SettingItems.user_key,"");
        this.pw = sharedPreferences.getString(SettingItems.pw_key,"");
    }

    @Override
    protected void onPreExecute() {
        dialog_login = ProgressDialog.show(activity, "Logovanje..",
                "Molim vas sačekajte...", true, false);
        name = "";
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String...arg0) {
        int success = 0;
        String type = "";
         sharedPreferenceUser = new SharedPreferenceUser();
        try{
            final ObjectWriter ow=new ObjectMapper().writer().withDefaultPrettyPrinter();
            LoginDTO loginDTO = new LoginDTO();
            loginDTO.setUsername(user);
            loginDTO.setPassword(pw);
            // Along with the platform name, ANDROID_ID tells the server which device is logging
            // in.
            loginDTO.setDeviceId(Settings.Secure.getString(activity.getContentResolver(),Settings.Secure.ANDROID_ID));
            loginDTO.setPlatform("android");


            JsonParser2 jParser = new JsonParser2();
            String jsonStr = jParser.getJSONFromUrl(Reqest.login(),ow.writeValueAsString(loginDTO),"");


            if (jsonStr != null) {

                // An empty body from the server counts as rejected credentials, code 3.
                if("".equals(jsonStr)) {
                    success = 3;
                }else{
                    ObjectMapper objectMapper = MyObjectMapper.getMapper();
                    // A malformed body throws a Jackson exception. That exception is an
                    // IOException, so it ends up in the code 2 branch.
                    UserTokenDTO userToken = objectMapper.readValue(jsonStr, UserTokenDTO.class);
                        MainActivity.PREFS_NAME_USER = MainActivity.PREFS_NAME_USER+pw;
                        MainActivity.FAVORITES_USER=MainActivity.FAVORITES_USER+pw;
                    Integer workingOrder=0;
                    Long idInserTime=0L;
                    // Working order, type and insert-time id are carried over from the token saved
                    // earlier. If there is none, the NullPointerException is swallowed and the
                    // defaults 0, empty and 0 are kept.
                    try {
                        workingOrder=sharedPreferenceUser.loadFavorite(activity).getIdWorkingOrder();
                         type=sharedPreferenceUser.loadFavorite(activity).getType();
                         idInserTime=sharedPreferenceUser.loadFavorite(activity).getIdInserTime();
                    }catch(NullPointerException e){

                    }
                    // Old favorites are cleared first; the new token is then saved with the
                    // carried-over values.
                    sharedPreferenceUser.clearFavorites(activity, null);
                    userToken.setIdWorkingOrder(workingOrder);
                    userToken.setType(type);
                    userToken.setIdInserTime(idInserTime);
                    sharedPreferenceUser.addFavorite(activity,userToken);
                        user_token=userToken.getToken();
                    id_worker = userToken.getUser().getId();
                    name = userToken.getUser().getFirstAndLastName();
                    success = 1;
                }

            }
        }  catch ( UnknownHostException e) {
            Log.e("ServerSock", "I couldn't resolve the host you've provided!");
            success = 2;
        }catch (SocketTimeoutException soc) {
            Log.e("ServerSock", "After a reasonable amount of time, I'm not able to connect, Server is probably down!");
            success = 2;
        } catch  (IOException e){
            Log.e("ServerSock", "Hmmm... Sudden disconnection, probably you should start again!");
            success = 2;
        }
        return String.valueOf(success);
    }

    @Override
    protected void onPostExecute(String result) {
        dialog_login.dismiss();
        super.onPostExecute(result);

        // Only the exact text "1" counts as success. Code 0, from a null reply, matches none of
        // the branches and shows nothing.
        if(0==(result.compareTo("1"))){
            // With the dialog constructor the password is read again from its field. With the
            // auto-login constructor pwd is null and the stored value is kept.
            if (pwd!=null ){
                pw=pwd.getText().toString();
            }
            editor=sharedPreferences.edit();
            editor.putString(SettingItems.user_key,user);
            // The password is kept only for the automatic login, which sends it again.
            editor.putString(SettingItems.pw_key,auto_login ? pw : "");
            editor.putBoolean(SettingItems.auto_key,auto_login);
            editor.putString(SettingItems.user_token_key,user_token);
            editor.putLong(SettingItems.sifra_radnika_key,id_worker);
            editor.apply();

            // The dialog exists only when the task was started from the dialog constructor.
            if(dialogLogin!=null){
                dialogLogin.dialog.dismiss();
            }

            ((MainActivity)MainActivity.MainActivityINS).startFragment("");

        } else if("2".equals(result)){
            Toast toast=Toast.makeText(activity,"Server trenutno nije dostupan",Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER,0,0);
            toast.show();

        } else if("3".equals(result)) {
            // The fields are cleared only when they exist, that is, with the dialog constructor.
            if(usr!=null && pwd!=null){
                usr.setText("");
                pwd.setText("");

                if(--counter==0){
                    btlogin.setEnabled(false);
                }
            }
            Toast toast=Toast.makeText(activity,"Username ili password nije ispravno unesen",Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER,0,0);
            toast.show();
        }


    }
}
