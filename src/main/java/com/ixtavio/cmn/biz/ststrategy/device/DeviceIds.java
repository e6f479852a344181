/*
 * Reads the Android ID from secure settings and the Wi-Fi MAC address through WifiMacTool, logging
 * any exception as a warning instead of throwing.
 */
package com.ixtavio.cmn.biz.ststrategy.device;

import android.content.Context;
import android.provider.Settings;
import com.ixtavio.cmn.an.log.CmnLogger;
import com.ixtavio.cmn.third.id.WifiMacTool;

/**
 * @des, 唯一id获取
 */

public class DeviceIds {

    private static final String TAG = "c";



    public static String getAndroidId(Context context) {
        String anId = "";
        try {
            if (context != null) {
                anId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        } catch (Exception e) {
            CmnLogger.w(TAG, "getAnId", e);
        }
        // A null context, a thrown exception or a null setting all end here as an empty string, so
        // callers never receive null.
        return anId == null ? "" : anId;
    }

    public static String getMacAddress (Context context) {
        String macAddress = "";
        try {
            if (context != null) {
                macAddress = WifiMacTool.getMacAddress(context);
            }
        } catch (Exception e) {
            CmnLogger.w("WifiMgrTool", "", e);
        }
        // The debug log runs on every call, including when the lookup failed or the context was
        // null.
        CmnLogger.d("WifiMgrTool", "getMacAddress=" + (macAddress != null ? macAddress : ""));
        return macAddress == null ? "" : macAddress;
    }
}
