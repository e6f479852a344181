/*
 * Measures the screen width and height in dp and sends them to a web page through the callback as
 * JSON with keys screenWidthDp and screenHeightDp. This runs when the context is an Activity or
 * the UiJsParam delegate is a UIDelegateEx. A failure during measuring sends "0" through the
 * callback instead. The return value is always a default ResultData, whatever the outcome.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.delegate.WebViewDelegate;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.ui.webactivity.webviewbussiness.UIDelegateEx;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

/**
 * JavaScript call screenWidthHeight method to get screen width and height.
 */
public class ScreenWidthHeightMethod {
    private static final String TAG = "ScreenWidthHeight";

        /**
         * API
         * screenWidthHeight
         *
         * @param callback
         * json<\br>
         * callback width and height with this format: <p/>
         * {screenWidthDp: width, screenHeightDp: height}
         * @return
         * {
         *      "code": code,
         *      "msg" : msg
         * }
         */
        @JsMethod(methodName = "screenWidthHeight", module = "ui")
        public String invoke(@Param(type = ParamType.CONTEXT) Context context,
                                        @Param(type = ParamType.JS_PARAM) UiJsParam uiParam,
                                        @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback callback) {
            ResultData response = new ResultData();

            // A null uiParam gives a null delegate, which then fails the instanceof check below.
            WebViewDelegate uiDelegate = (uiParam != null) ? uiParam.getMUiDelegate() : null;
            Activity activity = null;
            // The instanceof test already rejects null, so the extra null check does not change
            // the result.
            if (context!= null && (context instanceof Activity)) {
                activity = (Activity) context;
            }

            // With neither an Activity nor a UIDelegateEx, the callback is never invoked and only
            // the default result is returned.
            if (activity != null || uiDelegate instanceof UIDelegateEx) {


                try {
                    // When only the delegate condition held, activity is null here; any exception
                    // that causes is caught below. The int cast truncates, so 392.7 dp becomes
                    // 392.
                    int screenWidthDp = (int) DisplayUtils2.convertPixelsToDp(DisplayUtils2.getScreenWidth(activity), activity);
                    int screenHeightDp = (int) DisplayUtils2.convertPixelsToDp(DisplayUtils2.getScreenHeight(activity), activity);
                    MLog.info(TAG, "screenWidthHeight widthDp:" + screenWidthDp + " heightDp:" + screenHeightDp);
                    JSONObject dpJson = new JSONObject();
                    dpJson.put("screenWidthDp", screenWidthDp);
                    dpJson.put("screenHeightDp", screenHeightDp);
                    if (callback != null) {
                        MLog.info(TAG, "web get screenWidthHeight dp info:" + dpJson);
                        // Unlike the quoted replies of other methods, the JSON text goes to the
                        // callback unwrapped, for example
                        // {"screenWidthDp":392,"screenHeightDp":780}.
                        callback.invokeCallback(dpJson.toString());
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        // The page must handle a bare "0" as well as the JSON object.
                        callback.invokeCallback("0");
                    }
                    MLog.error(TAG, "screenWidthHeight error:" + e.getMessage());
                }
            }

            // Same value on success, failure or skip; only the callback tells the outcomes apart.
            return JsonParser.toJson(response);
        }
}
