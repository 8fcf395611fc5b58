/*
 * Reports whether the device currently has a connected network, using the platform connectivity
 * service.
 */
package com.ixlatec.usavpn.Helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetHelper {
    /**
     * True when there is an active network and it is connected; a network still connecting does
     * not count.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network the info is null, which yields false instead of throwing.
        return networkInfo != null && networkInfo.isConnected();
    }
}
