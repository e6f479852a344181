/*
 * Logs each signal-channel request's service type, uri, time cost and return code at debug level,
 * then reports them through HiidoSDK.reportReturnCode.
 */
package com.yy.mobile.perf.qos;

import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.mobile.perf.log.PerfLog;

/**
 * 信令通道QoS指标上报。
 * 信令通道URI级别的QoS埋点。
 */
public class SignalQosReporter {
    private static final String TAG = "SignalQosStatis";

    void reportSignalMetrics(int srvType, String uri, long timeCostInMs, String retCode) {
        PerfLog.d(TAG, "reportSignalMetrics: scode=%d, uri=%s, timecost=%d, respCode=%s",
                srvType, uri, timeCostInMs, retCode);

        HiidoSDK.instance().reportReturnCode(srvType, uri, timeCostInMs, retCode);
    }
}
