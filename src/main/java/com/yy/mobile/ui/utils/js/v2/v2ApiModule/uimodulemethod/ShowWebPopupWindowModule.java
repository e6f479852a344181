/*
 * Opens a web popup from page scripts: showWebPopupWindow maps param into a WebViewPopupParam with
 * Gson and passes it with the calling FragmentActivity to WebViewPopupService. Checks run in
 * order: network, JSON validity, then the Activity type. The return is always the JSON for true;
 * the non-Activity and exception paths report false through the callback, and a successful show
 * sends none.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.ui.utils.ToastUtil;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManager;
import com.garvato.core.webview.popup.WebViewPopupParam;
import com.garvato.core.webview.popup.WebViewPopupService;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class ShowWebPopupWindowModule {
    public static final String TAG = "WebViewPopupApiModule";

    @JsMethod(methodName = "showWebPopupWindow", module = "ui")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                       @Param(type = ParamType.CROSS_PROCESS_CONTEXT) Context context,
                       @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback callback) {
        // With no network the user sees a toast and the method returns without touching the
        // callback.
        if (!NetworkUtils2.isNetworkAvailable(context)) {
            ToastUtil.showToast(R.string.str_network_not_capable);
            return JsonParser.toJson(true);
        }
        try {
            // This org.json parse only validates; Gson below does the mapping, and a malformed
            // string is rejected here first.
            new JSONObject(param);
            MLog.info(TAG, "WebViewPopupApiModule_param=%s", param);
            // The TypeToken captures WebViewPopupParam as the target type for Gson.
            Type type = new TypeToken<WebViewPopupParam>() {
            }.getType();
            Gson gson = new Gson();
            WebViewPopupParam data = gson.fromJson(param, type);

            if (context != null && context instanceof FragmentActivity) {
                CoreManager.getCore(WebViewPopupService.class).showWebViewPopupComponent((FragmentActivity) context, data);
            } else {
                h5SystemCallBack(callback, false);
            }
        } catch (Throwable e) {
            h5SystemCallBack(callback, false);
            MLog.error(TAG, e);
        }
        return JsonParser.toJson(true);
    }

    private void h5SystemCallBack(IApiModule.ApiCallback callback, boolean isOK) {
        if (null != callback) {
            callback.invokeCallback(JsonParser.toJson(isOK));
        }
    }
}
