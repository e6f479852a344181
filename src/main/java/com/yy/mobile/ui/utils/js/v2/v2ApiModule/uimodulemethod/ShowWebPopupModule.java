/*
 * Handles the JavaScript call "showWebPopupWindow" in the "ui" module. It maps the JSON param onto
 * WebViewPopupParam with Gson and asks WebViewPopupCore to show the popup on the calling
 * FragmentActivity. With no network it only shows a toast. Parse failures, other throwables and a
 * context that is not a FragmentActivity are reported as false through the callback, while the
 * return value is JSON true on every path.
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
import com.yy.mobile.ui.utils.ToastUtil;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.webview.popup.WebViewPopupCore;
import com.garvato.core.webview.popup.WebViewPopupParam;

import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * webAPI:showWebPopupWindow
 *
 */

public class ShowWebPopupModule {

    public static final String TAG = "WebViewPopupApiModule";

    @JsMethod(methodName = "showWebPopupWindow", module = "ui")
    public String showWebPopupWindow(@Param(ParamType.JSON_PARAM)String param,
                    @Param(ParamType.CROSS_PROCESS_CONTEXT) Context context,
                    @Param(ParamType.JS_CALLBACK) IApiModule.JsCallback callback) {
        // This branch never invokes the callback.
        if (!NetworkUtils2.isNetworkAvailable(context)) {
            ToastUtil.showToast(R.string.str_network_not_capable);
        } else {
            try {
                // Parsing with org.json first makes malformed input throw into the catch before
                // Gson runs.
                JSONObject jsonObject = new JSONObject(param);
                MLog.info(TAG, "WebViewPopupApiModule_param=%s", param);
                // The anonymous TypeToken subclass captures WebViewPopupParam as the reflective
                // Type that Gson deserializes into.
                Type type = new TypeToken<WebViewPopupParam>() {
                }.getType();
                WebViewPopupParam webViewPopupParam = new Gson().fromJson(param, type);
                // The instanceof test also rejects a null context, and that rejection reports
                // false.
                if(context != null && context instanceof FragmentActivity){
                    CoreManagerBase.getCore(WebViewPopupCore.class).show((FragmentActivity)context, webViewPopupParam);
                }else {
                    sendResult(callback, false);
                }
            } catch (Throwable e) {
                // Errors thrown by show() are caught here as well and reported as false.
                sendResult(callback, false);
                MLog.error(TAG, e);
            }

        }

        // Returning true does not mean the popup opened, because failures surface only through the
        // callback.
        return JsonParser.toJson(true);
    }

    /**
     * Skips a null callback; otherwise sends the boolean serialized as JSON.
     */
    private void sendResult(final IApiModule.JsCallback callback, final boolean isSuccess) {
        if (callback != null) {
            callback.onResult(JsonParser.toJson(isSuccess));
        }
    }
}
