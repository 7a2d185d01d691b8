/*
 * Runs one settings operation on the local database off the main thread, chosen by the first
 * argument: get, insert or update. get and update load the stored settings into loadedSettings.
 * The listener always receives a non-null Settings object together with the operation's result
 * string.
 */
package pelroza.www.buscomputers.com.popis.async;

import android.content.Context;
import android.os.AsyncTask;

import pelroza.www.buscomputers.com.popis.Database.AppDatabase;
import pelroza.www.buscomputers.com.popis.Database.dao.SettingsDao;
import pelroza.www.buscomputers.com.popis.Database.entity.Settings;
import pelroza.www.buscomputers.com.popis.i.AsyncTaskCompleteListener1;

public class AsyncSettings extends AsyncTask<String, String, String> {
    private SettingsDao settingsDao;
    private Settings loadedSettings;
    private Context context;
    private AsyncTaskCompleteListener1<Settings> cb;
private Settings settings;
    public AsyncSettings(Context context,Settings settings, AsyncTaskCompleteListener1<Settings> cb){
    this.context = context;
    this.cb = cb;
    this.settings=settings;
}
    @Override
    protected String doInBackground(String... strings) {
    settingsDao = AppDatabase.getInstance(context).settingsDao();

        // Any other command returns null and leaves loadedSettings unset, so the listener gets a
        // fresh Settings.
        if(strings[0].equals("get")){
            loadedSettings = settingsDao.getAll();
            return "1";
        }else if(strings[0].equals("insert")){

            // The row id returned by the DAO is narrowed to int, written back into the passed
            // object, and returned as text.
            settings.setId(settingsDao.insert(settings).intValue());
            return String.valueOf(settings.getId());
        }else if(strings[0].equals("update")){
            // Settings are read before the update, so the listener sees the values as they were
            // before this write.
            loadedSettings = settingsDao.getAll();
            return String.valueOf(settingsDao.update(settings));
        }

        return null;
    }
    @Override
    protected void onPostExecute(String s){
        super.onPostExecute(s);
        if(loadedSettings==null){
            loadedSettings = new Settings();
        }
        cb.onTaskComplete(loadedSettings,s);
    }
}
