/*
 * Reports connectivity from ConnectivityManager's active network; a missing system service counts
 * as no network, so isNetworkConnected returns false instead of throwing.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The active network, from ConnectivityManager.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /** The active network, or null when there is none. */
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /** Whether a network is active and connected. */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // A network that is active but still connecting counts as not connected.
        return info != null && info.isConnected();
    }
}
