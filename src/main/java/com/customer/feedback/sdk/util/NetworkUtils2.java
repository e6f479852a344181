/*
 * Classifies the device's active network using ConnectivityManager, querying getActiveNetworkInfo
 * afresh on every call and caching nothing. getNetworkType maps Wi-Fi to TYPE_WIFI. Mobile
 * connections whose extra info names one of four WAP access points map to the matching WAP
 * constant. Everything else, including having no active network, maps to TYPE_OTHER. isWapNetwork
 * is true only for those four WAP values.
 */
package com.customer.feedback.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils2 {
    /**
     * The values 1 to 6 are the possible results of getNetworkType.
     */
    public static final int TYPE_WIFI   = 1;
    public static final int TYPE_CMWAP  = 2;
    public static final int TYPE_3GWAP  = 3;
    public static final int TYPE_UNIWAP = 4;
    public static final int TYPE_CTWAP  = 5;
    public static final int TYPE_OTHER  = 6;
    
    public static boolean isNetworkAvailable(Context context){
    	 ConnectivityManager cm =  
    	        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);  
    	 NetworkInfo ni=cm.getActiveNetworkInfo();
    	 // Any non-null active network info counts as available; its connection state is not
    	 // checked.
    	 if(ni!=null){
    		 return true;
    	 }
    	 return false;
    }

    public static boolean isWapNetwork(Context context){
        int type = getNetworkType(context);
        if (type == NetworkUtils2.TYPE_3GWAP
                || type == NetworkUtils2.TYPE_CMWAP
                || type == NetworkUtils2.TYPE_CTWAP
                || type == NetworkUtils2.TYPE_UNIWAP){
            return true;
        }else{
            return false;
        }
    }

    public static int getNetworkType(Context context) {
        ConnectivityManager cm =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni=cm.getActiveNetworkInfo();
        if(ni==null){
            // Having no network yields the same value as an unrecognised network, so callers
            // cannot tell them apart from this result.
            return TYPE_OTHER;
        }
        if(ni.getType()==ConnectivityManager.TYPE_MOBILE){
            String extra=ni.getExtraInfo();
            if(extra!=null){
                // Matching is exact after lowercasing, so "CMWAP" gives TYPE_CMWAP, while "cmnet"
                // falls through to TYPE_OTHER.
                extra=extra.toLowerCase();
                if(extra.equals("3gwap")){
                    return TYPE_3GWAP;
                }else if(extra.equals("cmwap")){
                    return TYPE_CMWAP;
                }else if(extra.equals("uniwap")){
                    return TYPE_UNIWAP;
                }else if(extra.equals("ctwap")){
                    return TYPE_CTWAP;
                }
            }
        }else if(ConnectivityManager.TYPE_WIFI==ni.getType()){
            return TYPE_WIFI;
        }
        return TYPE_OTHER;
    }

    public static boolean isMobileActive(Context context){
        ConnectivityManager cm =
            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni=cm.getActiveNetworkInfo();
        // Returns false when there is no active network.
        return (ni != null && ni.getType() ==  ConnectivityManager.TYPE_MOBILE);
    }
    
    public static boolean isWifiActive(Context context){
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo ni=cm.getActiveNetworkInfo();
            return (ni != null && ni.getType() ==  ConnectivityManager.TYPE_WIFI);
    }
}
