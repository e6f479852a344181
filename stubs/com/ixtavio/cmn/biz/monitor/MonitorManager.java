// Stand-in for the ad SDK's MonitorManager (com.ixtavio.cmn.biz.monitor): it would send ad
// tracking URLs to third-party monitors, an ad service that is not rebuilt. Reports are only
// logged and URLs are handed back unchanged.
package com.ixtavio.cmn.biz.monitor;

import android.content.Context;
import android.util.Log;

public class MonitorManager {

    private static final String TAG = "MonitorManager";
    private static final MonitorManager INSTANCE = new MonitorManager();

    public static MonitorManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void report(Context context, String url, MonitorEvent event) {
        Log.d(TAG, "report " + url);
    }

    public void reportCacheIfNeed() {
    }

    public String macroReplaceUrl(Context context, String url) {
        return url;
    }

    public String replaceUrl(Context context, String url, MonitorEvent event) {
        return url;
    }
}
