/*
 * Reports whether the device's active network is Wi-Fi, adding that check to the shared network
 * utility class it extends.
 */
package com.heytap.playerwrapper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;


public class NetworkUtils2 extends com.heytap.browser.tools.util.NetworkUtils2 {

    /**
     * Reading connectivity state needs the network-state permission, so the lint check is
     * suppressed and the app's manifest must declare it.
     */
    @SuppressLint("MissingPermission")
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // On API 23 and later, the active Network's capabilities are tested for the Wi-Fi
        // transport. Older releases fall back to the NetworkInfo type. On either path, having no
        // active network gives false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network networkInfo = cm.getActiveNetwork();
            NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(networkInfo);
            if (networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return true;
            }
        } else {
            NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
            if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            }
        }
        return false;
    }
}
