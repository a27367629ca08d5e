/*
 * Reports whether the device has a connected active network, using the context given at
 * construction.
 */
package com.zendanor.readersdk.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil
{
    public static final String TAG = "NETWORK_CHECK";
    private Context context;

    public NetworkUtil(Context context)
    {
        this.context = context;
    }

    public boolean haveNetworkConnection() {
        boolean netoworkAvailable = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network counts as offline. Otherwise the result is only
        // the active network's isConnected().
        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null)
                netoworkAvailable = networkInfo.isConnected();
        }

        return netoworkAvailable;
    }
}
