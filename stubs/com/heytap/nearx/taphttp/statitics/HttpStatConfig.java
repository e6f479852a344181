/*
 * Stand-in for the vendor network SDK's HttpStatConfig (not served by any registry): whether
 * each finished call is reported, through which callback, and for one call in how many.
 */
package com.heytap.nearx.taphttp.statitics;

import android.content.Context;

import java.util.Map;

public class HttpStatConfig {

    /** Receives one statistics event: the app code, a category, an event id and its values. */
    public interface StatisticCallback {
        void recordCustomEvent(Context context, int appId, String category, String eventId, Map<String, String> map);
    }

    private final boolean enable;
    private final StatisticCallback callback;
    private final int sampleRatio;

    public HttpStatConfig(boolean enable, StatisticCallback callback) {
        this(enable, callback, 1);
    }

    /** sampleRatio: every n-th call is reported; 1 or less reports each call. */
    public HttpStatConfig(boolean enable, StatisticCallback callback, int sampleRatio) {
        this.enable = enable;
        this.callback = callback;
        this.sampleRatio = Math.max(1, sampleRatio);
    }

    public boolean getEnable() {
        return enable;
    }

    public StatisticCallback getCallback() {
        return callback;
    }

    public int getSampleRatio() {
        return sampleRatio;
    }
}
