/*
 * Reports whether any network of type WIFI or MOBILE is connected, recording each of the two types
 * in static flags that other code in the package can read.
 */
package pelroza.www.buscomputers.com.popis.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionDetector {

    private Context context;
    static boolean ConnectedWifi = false;
    static boolean ConnectedMobile = false;

    public ConnectionDetector(Context context){
            this.context = context;
        }

    public static boolean checkInternetConn(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo[] netInfo = connectivity.getAllNetworkInfo();
        boolean blResult = false;
        // The flags are reset on every call, so they reflect only the latest check and are shared
        // by every caller of the class.
        ConnectedWifi = false;
        ConnectedMobile = false;
        for (NetworkInfo ni : netInfo) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                if (ni.isConnected())
                    ConnectedWifi = true;
            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                if (ni.isConnected())
                    ConnectedMobile = true;
        }
        // Networks of any other type, such as ethernet, never make the result true even when
        // connected.
        if (ConnectedWifi || ConnectedMobile) {
            blResult = true;
        }
        return blResult;
    }
}
