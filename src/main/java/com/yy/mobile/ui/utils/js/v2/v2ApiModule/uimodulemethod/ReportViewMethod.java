/*
 * Handles the ui.showReportView call by opening the report dialog from ReportManager on the
 * injected Activity. The JSON argument supplies type, chid, suid, content, extParUrlEncoder,
 * extProductParam and a flat extendInfo object. Results go single-quoted to the callback and
 * unquoted as the return value; code -1 marks a missing Activity or any thrown error.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.common.ReportManager;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class ReportViewMethod {

    private static final String TAG = "ShowReportView";

    @JsMethod(methodName = "showReportView", module = "ui")
    public String showReportView(@Param(ParamType.JSON_PARAM) String stringJsonParam,
                                 @Param(ParamType.CROSS_PROCESS_CONTEXT) Context crossProcessContextHolder,
                                 @Param(ParamType.JS_CALLBACK) IApiModule.JsCallback callback) {
        MLog.info(TAG, "kestrel showReportView");
        ResultData resultData = new ResultData();
        try {
            // An empty argument skips the dialog entirely and reports the default success result.
            if (!StringUtils2.empty(stringJsonParam)) {
                // A Context that is not an Activity leads to the early-return branch below.
                if (crossProcessContextHolder != null && crossProcessContextHolder instanceof Activity) {
                    JSONObject jsonObject = new JSONObject(stringJsonParam);
                    JSONObject extendInfoJson = jsonObject.optJSONObject("extendInfo");
                    // extendInfo values are flattened to strings. For example,
                    // {"extendInfo":{"a":5}} yields the map a -> "5"; without extendInfo the map
                    // stays empty.
                    HashMap<String, String> extendInfoMap = new HashMap<>();
                    if (extendInfoJson != null) {
                        Iterator<String> names = extendInfoJson.keys();
                        String key;
                        while (names.hasNext()) {
                            key = names.next();
                            extendInfoMap.put(key, extendInfoJson.optString(key));
                        }
                    }
                    // Missing fields take the opt defaults: 0 for type, chid and suid, and an
                    // empty string for the text fields.
                    ReportManager.showReportDialog((Activity) crossProcessContextHolder, jsonObject.optInt("type"), jsonObject.optLong("chid"),
                            jsonObject.optLong("suid"), jsonObject.optString("content"), jsonObject.optString("extParUrlEncoder"),
                            jsonObject.optString("extProductParam"), extendInfoMap, null, null);
                } else {
                    // This branch sends its own callback and returns early, so the shared callback
                    // below is not reached and JS gets one reply.
                    MLog.error(TAG, "stop invoke showReportView,contextHolder is null.");
                    resultData.code = -1;
                    if (callback != null) {
                        callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
                    }
                    return JsonParser.toJson(resultData);
                }
            }
        } catch (Throwable e) {
            // Throwable is caught, not only Exception, so errors from the dialog call also end as
            // code -1 with a normal reply.
            MLog.error(TAG, "stop invoke showReportView,invalid context.error=" + e);
            resultData.code = -1;
        }

        if (callback != null) {
            callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
        }
        return JsonParser.toJson(resultData);
    }

}
