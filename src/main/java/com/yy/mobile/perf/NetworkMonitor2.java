/*
 * Keeps a cached network type string (wifi, 4g, 3g, 2g or unknown) and refreshes it whenever a
 * connectivity broadcast arrives. Each broadcast starts an AsyncTask that clears the cache and
 * queries ConnectivityManager in the background through PerfManager's Application. On the main
 * thread it then stores the result and hands it to the one registered listener. getCurrNetworkType
 * answers from the cache whenever it is set, so the reset before the query is what lets a refresh
 * see the new network.
 */
package com.yy.mobile.perf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

class NetworkMonitor2
{
    /**
     * Only one listener is held; a second registration replaces the first.
     */
    private static NetworkChangeListener networkChangeListener;
    /**
     * Shared by the background query, onPostExecute and isNetworkAvailable; null means not yet
     * resolved or currently being refreshed.
     */
    private static String currentNetworkType;

    interface NetworkChangeListener
    {
        void notifyChanged(String networkType);
    }

    private static BroadcastReceiver networkChangeReceiver = new BroadcastReceiver() {
        private AsyncTask task;

        @Override
        public void onReceive(Context context, Intent intent)
        {
            // A newer broadcast cancels the pending lookup, and AsyncTask then skips that task's
            // onPostExecute, so only the latest result is stored and reported.
            if (task != null)
            {
                task.cancel(true);
            }

            task = new AsyncTask<Void, Void, String>() {
                @Override
                protected String doInBackground(Void...params)
                {
                    return fetchNetworkType(params);
                }

                @Override
                protected void onPostExecute(String networkType)
                {
                    onNetworkTypeResolved(networkType);
                }

                protected String fetchNetworkType(Void... params)
                {
                    // drop the cached type so the changed network is detected again
                    currentNetworkType = null;
                    return getCurrNetworkType(PerfManager.instance().getApplication());
                }

                protected void onNetworkTypeResolved(String networkType)
                {
                    // Clearing task lets the next broadcast start without cancelling a task that
                    // has already finished.
                    currentNetworkType = networkType;
                    task = null;

                    if (networkChangeListener != null)
                        networkChangeListener.notifyChanged(currentNetworkType);
                }
            };
            task.execute();
        }
    };

    public static void registerNetworkChangeBroadcastReceiver(Context context, NetworkChangeListener listener)
    {
        networkChangeListener = listener;
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(networkChangeReceiver, filter);
    }

    /**
     * The listener is cleared only when it is the one registered, but the receiver is unregistered
     * in any case.
     */
    public static void unregisterNetworkChangeBroadcastReceiver(Context context, NetworkChangeListener listener)
    {
        if (listener == networkChangeListener)
        {
            networkChangeListener = null;
        }
        context.unregisterReceiver(networkChangeReceiver);
    }

    /**
     * Reads only the cache, so it returns false while currentNetworkType is null or "unknown".
     */
    public static boolean isNetworkAvailable(){
        return "wifi".equals(currentNetworkType) || "4g".equals(currentNetworkType) || "3g".equals(currentNetworkType) || "2g".equals(currentNetworkType);
    }

 /*
  * phone network state name:
  * unknown/wifi/4g/3g/2g
  */
    public static String getCurrNetworkType(Context context){
        // A cached value skips the query, including a cached "unknown".
        if(currentNetworkType != null){
            return currentNetworkType;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        String netState="unknown";
        if(null==connectivityManager){
            return netState;
        }
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // No active network also returns without caching.
        if (info == null){
            // disconnected network
            return netState;
        }else{
            int netType = info.getType();
            int netSubtype = info.getSubtype();
            if (netType == ConnectivityManager.TYPE_WIFI || netType == 6)  {
                netState="wifi";
            } else if (netType == ConnectivityManager.TYPE_MOBILE) {
                switch (netSubtype){
                    case 7: //1xRTT
                    case 3: //UMTS
                    case 14: //eHRPD
                    case 5: //EvDo_0
                    case 6: //EvDo_A
                    case 12: //EvDo_B
                    case 8: //HSDPA
                    case 10: //HSPA
                    case 15: //HSPAP
                    case 9: //HSUPA
                        netState = "3g";
                        break;

                    case 1: //GPRS
                    case 4: //CDMA
                    case 2: //EDGE
                    case 11: //IDEN
                        netState = "2g";
                        break;


                    case 13:    //LTE
                        netState = "4g";
                        break;

                    // An unlisted mobile subtype returns "unknown" without caching it, unlike the
                    // non-mobile case below, so the next call queries again.
                    default:
                        return "unknown";
                }
            } else {
                netState = "unknown";
            }
        }
        currentNetworkType = netState;
        return currentNetworkType;
    }
}
