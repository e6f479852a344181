/*
 * Reads a client id through c_2.asJ.getClientId only on API levels below 29, returning ""
 * otherwise or on failure. It logs the value and the time taken.
 */
package com.ixtavio.cmn.third.id;

import android.content.Context;
import android.os.Build;
import com.heytap.baselib.utils.c_2;
import com.ixtavio.cmn.an.log.CmnLogger;

/**
 * IMEI获取工具类
 */
public final class ImeiTool {
    private static final String TAG = "ImeiTool";

    /**
     * 获取imei
     *
     * @param context 上下文
     * @return imei，不会为null
     */
    public static String getImei(Context context) {
        long beginMills = System.currentTimeMillis();
        String imei = "";
        // On API 29 and above, getClientId is never called and "" is returned straight away.
        if (Build.VERSION.SDK_INT < 29) {
            if (context != null) {
                try {
                    imei = c_2.asJ.getClientId(context);
                } catch (Exception e) {
                    CmnLogger.w(TAG, "", e);
                }
            }

            if (imei == null) {
                imei = "";
            }
        }

        CmnLogger.d(TAG, "getImei result:" + imei + " costTime:" + (System.currentTimeMillis() - beginMills));
        return imei;
    }

}
