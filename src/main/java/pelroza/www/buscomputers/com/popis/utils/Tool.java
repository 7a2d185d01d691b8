/*
 * Static Android UI helpers: default preferences through the MainActivity instance, tablet
 * detection, centered toasts and toolbar lookup.
 */
package pelroza.www.buscomputers.com.popis.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.widget.Toast;

import pelroza.www.buscomputers.com.popis.MainActivity;
import pelroza.www.buscomputers.com.popis.R;

public class Tool {

    public static SharedPreferences getSharedPreferences() {
        // Depends on MainActivity.MainActivityINS being set before the call.
        return PreferenceManager.getDefaultSharedPreferences(MainActivity.MainActivityINS);
    }

    public static boolean isTablet(Context context) {
        // Masks out the screen-size bits of screenLayout; large and extra-large sizes count as
        // tablet, while normal and small do not.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static void ToastCenterLong(Activity ac, String str) {
        Toast toast = Toast.makeText(ac, str, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void ToastCenterShort(Activity ac, String str) {
        Toast toast = Toast.makeText(ac, str, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static Toolbar CreateToolbar(Context context) {
        // The context must be an Activity or the cast throws ClassCastException; findViewById
        // returns null when R.id.toolbar is not in its layout.
        Activity activity = (Activity) context;
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        return toolbar;
    }
}
