/*
 * Decides whether the current Wi-Fi connection looks like one made to a hotspot. It turns the
 * Wi-Fi IPv4 address into dotted text and matches it against fixed subnet prefixes. A missing
 * service, missing connection info, a zero address or any exception gives false.
 */
package com.heytap.browser.tools.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.heytap.browser.common.log.CommonLog;

public class SoftApUtils {
    private static final String TAG = "SoftAp";

    private static final int OFFSET = 8;

    private static final String SOFTAP_PREFIX_192_168_42 = "192.168.42.";
    private static final String SOFTAP_PREFIX_192_168_43 = "192.168.43.";
    private static final String SOFTAP_PREFIX_192_168_44 = "192.168.44.";
    private static final String SOFTAP_PREFIX_192_168_45 = "192.168.45.";
    private static final String SOFTAP_PREFIX_192_168_46 = "192.168.46.";
    private static final String SOFTAP_PREFIX_192_168_47 = "192.168.47.";
    private static final String SOFTAP_PREFIX_192_168_48 = "192.168.48.";
    private static final String SOFTAP_PREFIX_192_168_49 = "192.168.49.";
    private static final String SOFTAP_PREFIX_172_20_10 = "172.20.10.";
    /***
     *  判断SOFT AP 模式
     */
    public static boolean isSoftAp(Context context) {
        try {
            WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (manager == null) {
                return false;
            }
            WifiInfo info = manager.getConnectionInfo();
            if (info == null) {
                return false;
            }
            int ipAddress = info.getIpAddress();
            CommonLog.d(TAG, "isSoftAp() ipAddr is " + ipAddress);
            if (ipAddress == 0) {
                // 返回0，什么也没有连接
                return false;
            }
            StringBuffer ipBuf = new StringBuffer();
            // getIpAddress packs the address low byte first, so the lowest byte is printed first
            // and each >>>= 8 exposes the next one: 0x012BA8C0 yields 192.168.43.1.
            ipBuf.append(ipAddress & 0xff).append('.').
                    append((ipAddress >>>= OFFSET) & 0xff).append('.').
                    append((ipAddress >>>= OFFSET) & 0xff).append('.').
                    append((ipAddress >>>= OFFSET) & 0xff);
            CommonLog.d(TAG, "isSoftAp() ipBuf is " + ipBuf);
            String ipStr = ipBuf.toString();
            // Every prefix keeps its trailing dot, which stops an address such as 172.20.100.x
            // from matching 172.20.10.
            if (ipStr.startsWith(SOFTAP_PREFIX_172_20_10)) {
                return true;
            }
            if (ipStr.startsWith(SOFTAP_PREFIX_192_168_42) || ipStr.startsWith(SOFTAP_PREFIX_192_168_43) || ipStr.startsWith(SOFTAP_PREFIX_192_168_44)
                    || ipStr.startsWith(SOFTAP_PREFIX_192_168_45)|| ipStr.startsWith(SOFTAP_PREFIX_192_168_46)|| ipStr.startsWith(SOFTAP_PREFIX_192_168_47)
                    || ipStr.startsWith(SOFTAP_PREFIX_192_168_48) || ipStr.startsWith(SOFTAP_PREFIX_192_168_49)) {
                return true;
            }
        } catch (Throwable e) {
        }
        return false;
    }
}
