package app.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells a screen whether the device has a network connection before it sends a request.
 */
public class ConnectivityChecker {
    public static ConnectivityChecker instance;
    public final Context context;

    public ConnectivityChecker(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so that two first calls make one instance. It keeps the application context, so
     * no screen is held after that screen closes.
     */
    public static synchronized ConnectivityChecker getInstance(Context context) {
        if (instance == null) {
            instance = new ConnectivityChecker(context.getApplicationContext());
        }
        return instance;
    }

    /** True when the active network is connected or connecting. */
    public boolean isConnected() {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service is treated as no connection.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }
}
