/*
 * Reads connectivity and SIM data from Android system services into static fields shared by every
 * instance, and keeps them fresh with a connectivity broadcast receiver. init reads the state at
 * once and then registers the receiver; deInit unregisters it and lets init run again. The static
 * getters need no instance and return NET_NONE, NETWORK_TYPE_UNKNOWN or ISP_UNKNOWN when the
 * context or the service is missing.
 */
package com.bratevik.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.bratevik.log.Logger2;

/**
 * Network facts for the signal SDK: the connection type, the mobile radio type and the carrier,
 * and a receiver that refreshes them while the SDK runs.
 */
public class YYSdkService {
    public static final byte NET_WIFI = 0;
    public static final byte NET_MOBILE = 1;
    public static final byte NET_NONE = 2;

    public static final int ISP_UNKNOWN = 0;
    public static final int ISP_TELECOM = 1;
    public static final int ISP_UNICOM = 2;
    public static final int ISP_MOBILE = 3;

    /**
     * Static and volatile, because whichever thread runs updateNetInfo writes them and every
     * instance shares them.
     */
    private static volatile byte sNetType = NET_NONE;
    private static volatile int sIspType = ISP_UNKNOWN;

    private final Context mContext;
    private BroadcastReceiver mReceiver;

    public YYSdkService(Context context) {
        mContext = context;
    }

    public void init() {
        // Guards against a missing context and against registering a second receiver.
        if (mContext == null || mReceiver != null) {
            return;
        }
        // Read once now, so the fields are current before the first broadcast arrives.
        updateNetInfo(mContext);
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateNetInfo(context);
            }
        };
        mContext.registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void deInit() {
        if (mReceiver != null) {
            try {
                mContext.unregisterReceiver(mReceiver);
            } catch (IllegalArgumentException e) {
                Logger2.info("YYSDK", "YYSdkService deInit: receiver not registered");
            }
            mReceiver = null;
        }
    }

    /** Reads the network state again and keeps it for the SDK. */
    public static void updateNetInfo(Context context) {
        sNetType = getNetType(context);
        sIspType = getISPType(context);
        Logger2.info("YYSDK", "updateNetInfo netType=" + sNetType + " isp=" + sIspType);
    }

    /** NET_WIFI, NET_MOBILE or NET_NONE. */
    public static byte getNetType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that is present but not connected counts as none.
        if (info == null || !info.isConnected()) {
            return NET_NONE;
        }
        // Any connected type other than Wi-Fi, ethernet included, is reported as mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NET_WIFI : NET_MOBILE;
    }

    /** The radio type of the mobile network (TelephonyManager.NETWORK_TYPE_*), 0 when unknown. */
    public static int getTelephoneNetType(Context context) {
        try {
            TelephonyManager tm = context == null ? null
                    : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? TelephonyManager.NETWORK_TYPE_UNKNOWN : tm.getNetworkType();
        } catch (SecurityException e) {
            return TelephonyManager.NETWORK_TYPE_UNKNOWN;
        }
    }

    /** The carrier, from the SIM's MCC+MNC. */
    public static int getISPType(Context context) {
        TelephonyManager tm = context == null ? null
                : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String op = tm == null ? null : tm.getSimOperator();
        // Fewer than five characters cannot hold a three-digit MCC and a two-digit MNC.
        if (op == null || op.length() < 5) {
            return ISP_UNKNOWN;
        }
        // Only exact matches count: a six-character value such as 460001 falls to ISP_UNKNOWN.
        switch (op) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return ISP_MOBILE;
            case "46001":
            case "46006":
            case "46009":
                return ISP_UNICOM;
            case "46003":
            case "46005":
            case "46011":
                return ISP_TELECOM;
            default:
                return ISP_UNKNOWN;
        }
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
