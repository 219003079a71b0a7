/*
 * Checks only the active network; RequestBuilder.request calls this before each request and fails
 * with code -2 when it returns false.
 */
package garvirix.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具
 */
public class NetworkUtil {

    /**
     * True when the active network is connected (or connecting). No active network means false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network that is still connecting counts as available, so a request may still fail
        // afterwards.
        return info != null && info.isConnectedOrConnecting();
    }
}
