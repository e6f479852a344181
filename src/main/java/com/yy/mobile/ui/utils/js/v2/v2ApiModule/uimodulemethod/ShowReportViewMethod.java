/*
 * Opens the report dialog for the JavaScript "showReportView" call. The JSON parameter supplies
 * the type, channel id, user id, content, two extra parameter strings and an optional extendInfo
 * object, and these are passed to ReportDialogUtils together with the calling Activity. The
 * outcome is sent once through the callback as ResultData JSON wrapped in single quotes, and is
 * also returned unquoted.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.uiutil.ReportDialogUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class ShowReportViewMethod {
    private static final String TAG = "ShowReportView";

    @JsMethod(methodName = "showReportView", module = "ui")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String jsonParam,
                         @Param(type = ParamType.CROSS_PROCESS_CONTEXT) Context contextHolder,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback mCallback) {
        MLog.info(TAG, "shobal showReportView");

        ResultData resultData = new ResultData();
        try {
            // An empty parameter skips the dialog entirely and falls through to the normal reply
            // with the default result.
            if (!StringUtils2.empty(jsonParam)) {

                // A missing or non-Activity context replies and returns here, so the callback is
                // still invoked only once on this path.
                if (contextHolder == null || !(contextHolder instanceof Activity)) {
                    MLog.error(TAG, "stop invoke showReportView,contextHolder is null.");
                    resultData.code = -1;
                    if (mCallback != null) {
                        mCallback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
                    }
                    return JsonParser.toJson(resultData);
                }

                Context context = (Context) contextHolder;
                if (context instanceof Activity) {
                    JSONObject json = new JSONObject(jsonParam);
                    JSONObject extentInfoObj = json.optJSONObject("extendInfo");
                    Map<String, String> extentInfo = new HashMap<String, String>();
                    // Every extendInfo value is flattened to a string with optString, so {"a":1}
                    // becomes "a" -> "1".
                    if (extentInfoObj != null) {
                        Iterator<String> iterator = extentInfoObj.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            extentInfo.put(key, extentInfoObj.optString(key));
                        }
                    }
                    // Absent fields fall back to the org.json defaults: 0 for type, chid and suid,
                    // and an empty string for the text fields.
                    ReportDialogUtils.showReportDialog((Activity)context, json.optInt("type"), json.optLong("chid"), json.optLong("suid"), json.optString("content"), json.optString("extParUrlEncoder"),
                            json.optString("extProductParam"), extentInfo,null,null);
                }
            }
        } catch (Throwable e) {
            // Throwable is caught, so JSON errors and failures inside the dialog helper both end
            // as code -1 instead of escaping to the bridge.
            MLog.error(TAG, "stop invoke showReportView,invalid context.error=" + e);
            resultData.code = -1;
        }

        if (mCallback != null) {
            mCallback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
        }
        return JsonParser.toJson(resultData);
    }
}
