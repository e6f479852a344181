/*
 * Reads details of the current Wi-Fi connection through a WifiManager. The manager is fetched from
 * the application context once and cached in a static field for later calls. Both query methods
 * get the manager through getWifiManager and log any exception instead of throwing it. When
 * nothing can be read, they fall back to an empty MAC string or a link speed of 0.
 */
package com.ixtavio.cmn.an.syssvc.wifi;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.ixtavio.cmn.an.log.CmnLogger;

/**
 * 系统管理器的Wifi管理工具类。
 */
//禁止通过构造器创建对象。
public final class WifiMgrTool {

    private final static String TAG = "WifiMgrTool";

    /**
     * Stays null until a call passes a non-null context; once set, it is never replaced.
     */
    private static WifiManager wifiManager;

    /**
     * Never returns null: a missing manager, missing connection info or a null address all leave
     * the empty string.
     */
    public static String getMacAddress(Context context) {
        String info = "";
        try {
            WifiManager wifiManager = getWifiManager(context);
            if (wifiManager != null) {
                try {
                    WifiInfo wifiInfo = wifiManager
                            .getConnectionInfo();
                    if (wifiInfo != null) {
                        String info1 = wifiInfo.getMacAddress();
                        if (info1 != null) {
                            info = info1;
                        }
                    }
                } catch (Exception e) {
                    CmnLogger.w(TAG, "getMacAddress", e);
                }
            }
        } catch (Exception e) {
            CmnLogger.w(TAG, "", e);
        }
        CmnLogger.d(TAG, "getMacAddress=" + (info == null ? "" : info));
        if (info == null) {
            info = "";
        }
        return info;
    }

    /**
     * Returns 0 when no manager or connection info is available; otherwise returns the link speed
     * WifiInfo reports, in Mbps.
     */
    public static int getLinkSpeed(Context context) {
        int speed = 0;
        try {
            WifiManager wifiManager = getWifiManager(context);
            if (wifiManager != null) {
                try {
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    if (wifiInfo != null) {
                        speed = wifiInfo.getLinkSpeed();
                    }
                } catch (Exception e) {
                    CmnLogger.w(TAG, "getLinkSpeed", e);
                }
            }
        } catch (Exception e) {
            CmnLogger.w(TAG, "", e);
        }
        CmnLogger.d(TAG, "getLinkSpeed=" + speed);
        return speed;
    }

    public static WifiManager getWifiManager(Context context) {
        // If the context is null before the first successful lookup, this returns null and the
        // next call tries again.
        if (wifiManager == null) {
            if (context != null) {
                // Looking the service up through the application context keeps the static cache
                // from holding on to a short-lived caller context.
                Context appContext = context.getApplicationContext();
                wifiManager = (WifiManager) appContext
                        .getSystemService(Context.WIFI_SERVICE);
            }
        }
        return wifiManager;
    }

}
