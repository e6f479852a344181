/*
 * Tells the page that asynchronous WebView loading is not in use by answering the plain string
 * "0", both to the callback and as the return value. Like isClientSupportAsynWebView, it first
 * asks the UI delegate, if present, to close its web dialog.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.apiModule.IApiModule.ApiCallback;
import com.yy.mobile.util.log.MLog;

public class IsUsingAsynWebView{

    /**
     * JsInteract对UIModule的接口名称的定义，本方法作用是告诉给前端 Android 客户端没有开启异步加载WebView
     * @return String = 0
     */
    @JsMethod(methodName = "isUsingAsynWebView", module = "ui")
    public String invoke(@Param(type = ParamType.JS_PARAM) UiJsParam jsParam, @Param(type = ParamType.JS_CALLBACK) ApiCallback apiCallback) {
        // The answer is a plain string, neither JSON-encoded nor quoted.
        String result = "0";
        MLog.info("uimodule","isUsingAsynWebView");
        if (jsParam != null && jsParam.getMUiDelegate() != null) {
            jsParam.getMUiDelegate().delegateCloseWebDialog();
        }
        if (apiCallback != null) {
            apiCallback.invokeCallback(result);
        }
        return result;
    }

}
