package com.heytap.statistics.web;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.heytap.statistics.StatisticsSdk;
import com.heytap.statistics.util.AppUtils;
import com.heytap.statistics.util.Logger2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Exposed to page JavaScript, it turns onCommon calls from a web page into StatisticsSdk.onCommon
 * calls. Either the app code comes from the page or the two-argument form looks it up through
 * AppUtils. Extra data arrives as a JSON string and is flattened into a string map.
 */
class H5StatJsBridge {
    private Context mContext;

    H5StatJsBridge(Context context) {
        // Holds the application context, so a bridge attached to a WebView does not keep an
        // Activity.
        mContext = context.getApplicationContext();
    }




    @JavascriptInterface
    public void onCommon(String eventId, String eventTag, String extraStr) {
        int appCode = AppUtils.getAppCode(mContext);
        onCommon(appCode, eventId, eventTag, extraStr);
    }

    @JavascriptInterface
    public void onCommon(int appCode, String eventId, String eventTag, String extraStr) {
        Logger2.d("H5NearMeStatImpl", "onCommon: appId = %s, eventTag = %s, eventId = %s, logMap = %s",
            appCode, eventId, eventTag, extraStr);
        JSONObject extraJson = null;
        // Null or empty text leaves extraJson null. Text that is not valid JSON is only logged, so
        // the event is still sent, with a null map.
        if (!TextUtils.isEmpty(extraStr)) {
            try {
                extraJson = new JSONObject(extraStr);
            } catch (JSONException e) {
                Log.d("H5NearMeStatImpl", String.valueOf(e));
            }
        }
        Map<String, String> extra = extraJson != null ? new HashMap<String, String>() : null;
        if (extraJson != null) {
            Iterator<String> iterator = extraJson.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // Only top-level keys are copied, each as text. For example {"a":1,"b":{"c":2}}
                // becomes a="1" and b="{\"c\":2}".
                extra.put(key, extraJson.optString(key));
            }
        }
        StatisticsSdk.onCommon(mContext, appCode, eventId, eventTag, extra);
    }


}
