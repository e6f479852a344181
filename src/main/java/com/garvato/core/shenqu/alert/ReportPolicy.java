/*
 * Decides alert reporting: a delay set by whether Wi-Fi is active, a gate needing a stored enable
 * flag, a network and a ready service connection, and a fixed cap per report. The flag lives in
 * CommonPref, written by setReportEnabled and read again on every canReport call.
 */
package com.garvato.core.shenqu.alert;

import android.content.Context;

import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.pref.CommonPref;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.CoreManager;

/**
 * 上报控制策略
 */
public class ReportPolicy {
    private static final int SHORT_DELAY_MS = 60000;  //延迟时间，WIFI时上报延迟短一些
    /**
     * Five minutes, against one minute on Wi-Fi.
     */
    private static final int LONG_DELAY_MS = 5 * 60000;    //其它网络时上报延迟长一些
    private static final int MAX_ALERTS_PER_REPORT = 15;
    //开关
    private static final String ERROR_REPORT_ENABLE_KEY = "SHENQU_ERROR_REPORT_ENABLE";


    /**
     * 上报策略1，延迟时间
     */
    public long getReportDelay(Context context) {

        //wifi环境下和其它网络采取不同的配置
        return NetworkUtils2.isWifiActive(context) ? SHORT_DELAY_MS : LONG_DELAY_MS;

    }

    public void setReportEnabled(boolean isEnable) {
        // Persisted, so it outlasts this object and applies from the next canReport call.
        CommonPref.getInstance().putBoolean(ERROR_REPORT_ENABLE_KEY, isEnable);
    }

    /**
     * 上报策略2：是否可以上报
     */
    public boolean canReport(Context context) {

        // Short-circuits: when disabled, network and service state are not queried.
        return isReportEnabled()               //上报是否开启
                && NetworkUtils2.isNetworkAvailable(context)    //网络可用时上报
                && isServiceReady();                            //连接了才上报
    }

    /**
     * 服务连接是否就绪
     */
    private boolean isServiceReady() {
        // Any state other than STATE_READY blocks reporting.
        return CoreManager.getEntCore().getSvcConnectState() == IEntClient.SvcConnectState.STATE_READY;
    }

    private boolean isReportEnabled() {
        // Defaults to false, so reporting stays off until true has been stored.
        return CommonPref.getInstance().getBoolean(ERROR_REPORT_ENABLE_KEY, false);
    }

    /**
     * 上报策略3：当次上报最多能够携带的告警数据
     */
    public int getMaxAlertsPerReport() {
        return MAX_ALERTS_PER_REPORT;
    }

}
