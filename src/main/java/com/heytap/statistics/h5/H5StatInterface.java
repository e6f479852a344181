/*
 * Bridges calls from a web page in a WebView into NearMeStatistics.recordEvent. The three-argument
 * onCommon supplies the app id and hands off to the four-argument one. That method parses logMap
 * as a JSON object and flattens its top-level keys into a string map. An empty or malformed logMap
 * is logged and passed on as null params instead of failing the call.
 */
package com.heytap.statistics.h5;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.heytap.statistics.NearMeStatistics;
import com.heytap.statistics.util.AppUtils;
import com.heytap.statistics.util.Logger2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class H5StatInterface {

    private Context mContext;

    H5StatInterface(Context context) {
        // Keeps only the application context, so an Activity passed in is not retained by the
        // bridge.
        this.mContext = context.getApplicationContext();
    }

    @JavascriptInterface
    public void onCommon(String pkgname, String event_id, String logMap) {
        // Fills appId from AppUtils.getAppCode for pages that do not pass one.
        onCommon(AppUtils.getAppCode(mContext), pkgname, event_id, logMap);
    }

    @JavascriptInterface
    public void onCommon(int appId, String pkgname, String event_id, String logMap) {
        Logger2.d("H5NearMeStatImpl", "onCommon: appId = %s, eventTag = %s, eventId = %s, logMap = %s", appId, pkgname, event_id, logMap);
        JSONObject json = null;
        if (!TextUtils.isEmpty(logMap)) {
            try {
                json = new JSONObject(logMap);
            } catch (JSONException e) {
                Log.d("H5NearMeStatImpl", String.valueOf(e));
            }
        }
        Map<String, String> params = null;
        if (json != null) {
            params = new HashMap<>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // optString turns non-string values into text, e.g. {"a":1,"b":{"c":2}} gives
                // a="1" and b="{\"c\":2}".
                params.put(key, json.optString(key));
            }
        }
        NearMeStatistics.recordEvent(mContext, appId, pkgname, event_id, params);
    }
}
