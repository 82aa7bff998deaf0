/*
 * Connectivity checks through ConnectivityManager: the kind of the active network as one of three
 * constants, and whether an active network is available.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    public static final int NETWORK_CELLULAR = 1;
    public static final int NETWORK_WIFI = 0;
    public static final int NETWORK_UNKNOW = 2;

    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null) {
                String type = ni.getTypeName();
                // Only the type names MOBILE and WIFI are recognised, case-insensitively; any
                // other type, no active network or no manager gives NETWORK_UNKNOW.
                if (type.equalsIgnoreCase("MOBILE")) {
                    return NETWORK_CELLULAR;
                } else if (type.equalsIgnoreCase("WIFI")) {
                    return NETWORK_WIFI;
                }
            }
        }
        return NETWORK_UNKNOW;
    }

    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            if (connectivity == null)
                return false;

            NetworkInfo info = connectivity.getActiveNetworkInfo();

            // True only with an active network that reports itself available; any exception along
            // the way gives false.
            return info != null && info.isAvailable();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
