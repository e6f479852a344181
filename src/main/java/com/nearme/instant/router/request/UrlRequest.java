/*
 * Builds the target URL from the builder's data and then dispatches it. buildParams starts from
 * the query parameters parsed out of url and merges extras into the JSON string stored under "f".
 * It then lays params over the result, so params win on key clashes, and fills in scheme "oaps"
 * and host "instant" when they are absent. UrlParamUtil.buildUrl turns that map into the URL
 * passed to RouterDispatcher.
 */
package com.nearme.instant.router.request;

import android.content.Context;
import android.text.TextUtils;

import com.nearme.instant.router.url.UrlParamUtil;
import com.nearme.instant.router.util.RouterDispatcher;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UrlRequest extends BaseRequest {


    UrlRequest(RequestBuilder builder) {
        super(builder);
    }

    private Map<String, Object> buildParams() {
        Map<String, Object> paramsTmp = new HashMap<>();
        if (!TextUtils.isEmpty(url)) {
            paramsTmp.putAll(UrlParamUtil.parseParams(url));
        }
        // merge extras into the json string stored under "f"
        if (extras != null && extras.size() > 0 && params.containsKey("f")) {
            // params must be non-null here and at putAll below. Example merge: f = {"a":"1"} with
            // extras {b=2} becomes {"a":"1","b":"2"}.
            String requestJsonString = params.get("f");
            JSONObject requestJsonObject = null;
            try {
                requestJsonObject = new JSONObject(requestJsonString);
                for(String key : extras.keySet()) {
                    requestJsonObject.put(key, extras.get(key));
                }
                // Writes the merged JSON back into params itself, so the dispatcher also receives
                // the merged "f". A second call merges again, which only overwrites the same keys.
                params.put("f", requestJsonObject.toString());
            } catch (Exception e) {
                //do nothing, keep f as it is
            }
        }
        paramsTmp.putAll(params);
        if (!paramsTmp.containsKey("scheme")) {
            paramsTmp.put("scheme", "oaps");
        }

        if (!paramsTmp.containsKey("host")) {
            paramsTmp.put("host", "instant");
        }
        return paramsTmp;
    }

    @Override
    public void request(Context context) {
        Map<String, Object> params = buildParams();
        // The local params is the built map used for the URL, while this.params is the builder's
        // map. This path uses the application context, and requestWithContext passes the caller's
        // context unchanged.
        RouterDispatcher.dispatch(context.getApplicationContext(), UrlParamUtil.buildUrl(params), this.params, headers, extras, options, callback);
    }

    @Override
    public void requestWithContext(Context context) {
        RouterDispatcher.dispatchWithContext(context, UrlParamUtil.buildUrl(buildParams()), params, headers, extras, options, callback);
    }
}
