/*
 * Supplies reporting policy to AlertEventManager: whether reporting may happen now, how long to
 * wait between flushes, and how many groups one report may carry.
 */
package com.garvato.core.shenqu.alert;

import android.content.Context;

import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.pref.CommonPref;
import com.garvato.core.CoreManager;
import com.garvato.core.ent.IEntClient;

/**
 * Reporting policy: an on/off switch kept in CommonPref, a flush interval chosen by network
 * type, and a cap on groups per report.
 */
public class AlertReportConfig {

    private static final String ERROR_REPORT_ENABLE_KEY = "SHENQU_ERROR_REPORT_ENABLE";

    /**
     * WIFI上报时间间隔(毫秒)
     */
    private static final int WIFI_REPORT_INTERVAL = 60 * 1000;

    /**
     * 移动网络上报时间间隔(毫秒)
     */
    private static final int MOBILE_REPORT_INTERVAL = 5 * 60 * 1000;

    /**
     * 最多上报条数
     */
    private static final int MAX_REPORT_SIZE = 15;

    /**
     * Wi-Fi gives 60000 ms. Any other state, including no network at all, gives 300000 ms.
     */
    public long getReportInterval(Context context) {
        if (NetworkUtils2.isWifiActive(context)) {
            return WIFI_REPORT_INTERVAL;
        } else {
            return MOBILE_REPORT_INTERVAL;
        }
    }

    public void enableReport(boolean enable) {
        CommonPref.getInstance().putBoolean(ERROR_REPORT_ENABLE_KEY, enable);
    }

    /**
     * All three checks must pass. Because the stored switch defaults to false, nothing is reported
     * until enableReport(true) has been called.
     */
    public boolean shouldReport(Context context) {
        return isReportEnable()
                && NetworkUtils2.isNetworkAvailable(context)
                && isSvcReady();
    }

    private boolean isSvcReady() {
        return CoreManager.getEntCore().getSvcConnectState() == IEntClient.SvcConnectState.STATE_READY;
    }

    private boolean isReportEnable() {
        return CommonPref.getInstance().getBoolean(ERROR_REPORT_ENABLE_KEY, false);
    }

    public int getMaxReportSize() {
        return MAX_REPORT_SIZE;
    }

}
