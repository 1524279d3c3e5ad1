package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a network connection; ads and the rating dialog are offered only
 * when it has.
 */
public final class NetworkHelper {

    private final Context context;

    /** kind is 0 at every call site and selects nothing. */
    public NetworkHelper(Context context, int kind) {
        this.context = context.getApplicationContext();
    }

    public boolean isOnline() {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
