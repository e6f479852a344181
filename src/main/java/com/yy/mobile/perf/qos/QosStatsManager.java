/*
 * Process-wide entry point for QoS reporting that hands each call to a helper for its channel:
 * HTTP, IM, signal or YYP. Each helper is created on first use and kept for later calls. The HTTP
 * and YYP paths time requests through start and end calls joined by a token or key, while the IM
 * and signal paths report one finished measurement per call.
 */
package com.yy.mobile.perf.qos;

public class QosStatsManager {
    /**
     * volatile lets the double-checked locking in instance() publish a fully built object to other
     * threads.
     */
    private volatile
    static QosStatsManager sInstance;

    private HttpPerfTracker httpTracker;
    private YypTracker yypTracker;
    private ImQosReporter imQosReporter;
    private SignalQosReporter signalQosReporter;

    public static
    QosStatsManager instance() {
        if (null == sInstance) {
            synchronized (QosStatsManager.class) {
                if (null == sInstance) {
                    sInstance = new QosStatsManager();
                }
            }
        }
        return sInstance;
    }

    public
    int httpStart(int srvType, String uri) {
        // Created lazily and outside any lock, unlike the YYP tracker, which is created inside
        // synchronized(this).
        if (null == httpTracker) httpTracker = new HttpPerfTracker();
        return httpTracker.httpStart(srvType, uri);
    }

    public
    void httpEnd(int srvType, int token, String retCode) {
        if (null == httpTracker) httpTracker = new HttpPerfTracker();
        httpTracker.httpEnd(srvType, token, retCode);
    }

    public
    void reportImQos(int srvType, String uri, long timeCostInMs, String retCode) {
        if (null == imQosReporter) imQosReporter = new ImQosReporter();
        imQosReporter.reportImMetrics(srvType, uri, timeCostInMs, retCode);
    }

    public
    void reportSignalQos(int srvType, String uri, long timeCostInMs, String retCode) {
        if (null == signalQosReporter) signalQosReporter = new SignalQosReporter();
        signalQosReporter.reportSignalMetrics(srvType, uri, timeCostInMs, retCode);
    }

    public
    void yypStart(int srvType, String uri, String key) {
        // The lock makes every caller share a single YypTracker, so yypEnd finds keys stored by
        // yypStart; the tracker call itself runs outside the lock.
        synchronized (this) { if (null == yypTracker) yypTracker = new YypTracker(); }
        yypTracker.yypStart(srvType, uri, key);
    }

    public
    void yypEnd(int srvType, String key, String retCode) {
        synchronized (this) { if (null == yypTracker) yypTracker = new YypTracker(); }
        yypTracker.yypEnd(srvType, key, retCode);
    }
}
