/*
 * Reports whether the device has a connection. On API 29 and newer it uses network capabilities,
 * and before that the active NetworkInfo; a missing service, network or data gives false.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Tells whether the device has a usable internet connection (isNetworkAvailable). The app builds
 * kind 0 only.
 */
public final class NetworkServiceFactory {
    public final int kind;

    public final Context context;

    public NetworkServiceFactory(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    public boolean isNetworkAvailable() {
        // "connectivity" is the Context.CONNECTIVITY_SERVICE name; a null manager falls through to
        // false.
        ConnectivityManager connectivityManager = (ConnectivityManager)this.context.getSystemService("connectivity");
        if (connectivityManager != null) {
            if (Build.VERSION.SDK_INT >= 29) {
                Network network = connectivityManager.getActiveNetwork();
                if (network != null) {
                    NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                    if (capabilities != null) {
                        // 12 and 16 are NET_CAPABILITY_INTERNET and NET_CAPABILITY_VALIDATED. Both
                        // must be present, so a network that has internet but is not yet validated
                        // counts as unavailable.
                        boolean hasInternet = capabilities.hasCapability(12);
                        boolean isValidated = capabilities.hasCapability(16);
                        if (hasInternet && isValidated) {
                            return true;
                        }
                    }
                }
            } else {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    // Older releases check only isConnected, without validation.
                    return networkInfo.isConnected();
                }
            }
        }
        return false;
    }
}
