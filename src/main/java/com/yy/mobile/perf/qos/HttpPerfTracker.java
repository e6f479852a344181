/*
 * Starts and ends HTTP timing through PerfManager, keyed by the returned token.
 */
package com.yy.mobile.perf.qos;

import com.yy.mobile.perf.PerfManager;

/**
 * Http请求数据埋点。
 * Http通道URI级别的QoS埋点。
 */
public class HttpPerfTracker {
    int httpStart(int srvType, String uri) {
        return PerfManager.instance().start(srvType, uri);
    }

    void httpEnd(int srvType, int token, String retCode) {
        PerfManager.instance().end(srvType, token, retCode);
    }

    private static
    String getStripedUri(String uri) {
        int pos = uri.indexOf("?");
        // pos > 0 leaves a uri that starts with "?" unchanged; "/a?b=1" becomes "/a".
        if (pos > 0) {
            return uri.substring(0, pos);
        }
        return uri;
    }
}
