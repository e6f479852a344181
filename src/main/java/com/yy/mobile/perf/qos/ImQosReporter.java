/*
 * Logs each IM request's service type, uri, time cost and return code at debug level, then reports
 * them through HiidoSDK.reportReturnCode.
 */
package com.yy.mobile.perf.qos;

import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.mobile.perf.log.PerfLog;

/**
 * IM通道QoS指标上报。
  */
public class ImQosReporter {
    private static final String TAG = "ImQosStatis";

    void reportImMetrics(int srvType, String uri, long timeCostInMs, String retCode) {
        PerfLog.d(TAG, "reportImMetrics: scode=%d, uri=%s, timecost=%d, respCode=%s",
                srvType, uri, timeCostInMs, retCode);

        HiidoSDK.instance().reportReturnCode(srvType, uri, timeCostInMs, retCode);
    }
}
