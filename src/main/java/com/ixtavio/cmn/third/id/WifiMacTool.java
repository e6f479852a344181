/*
 * Reads the Wi-Fi MAC address from WifiManager's connection info, only when ACCESS_WIFI_STATE is
 * granted. Every failure path yields "", never null.
 */
package com.ixtavio.cmn.third.id;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import com.ixtavio.cmn.an.log.CmnLogger;

/**
 * 获取wifi mac地址工具类
* @hide 
 */
public class WifiMacTool {
    /**
     * 获取wifi mac地址
     * @param context 任意context
     * @return 返回wifi mac地址，可能为空字符串,避免再次判空，不会为null
     */
    public static String getMacAddress(Context context) {
        String macAddress = "";
        try {
            if (context == null) {
                return "";
            }

            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifi == null) {
                return "";
            }

            WifiInfo info = null;
            try {
                // Without the permission, info stays null and the method returns "" without
                // querying the connection.
                if (PackageManager.PERMISSION_GRANTED == context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_WIFI_STATE)) {
                    info = wifi.getConnectionInfo();
                }

                if (info == null) {
                    return "";
                }

                macAddress = info.getMacAddress();
            } catch (Exception e) {
                // An exception here is swallowed, and the method still returns whatever macAddress
                // holds, normally "".
                CmnLogger.w("WifiMgrTool", "getMacAddress", e);
            }

            return macAddress == null ? "" : macAddress;
        } catch (Exception e) {
            CmnLogger.w("WifiMgrTool", "", e);
        } finally {
            // Runs on every exit, including the early "" returns, so each call logs its result.
            CmnLogger.d("WifiMgrTool", "getMacAddress=" + (macAddress == null ? "" : macAddress));
        }

        // Reached only after the outer catch, for example when getSystemService throws.
        return macAddress == null ? "" : macAddress;
    }
}
