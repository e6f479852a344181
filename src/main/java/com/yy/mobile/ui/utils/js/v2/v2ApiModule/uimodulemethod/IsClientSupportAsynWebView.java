/*
 * Reports to the page that the client supports asynchronous WebView loading by answering the
 * literal 1 as JSON. Before answering, it asks the UI delegate, if present, to close its web
 * dialog.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule.ApiCallback;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

public class IsClientSupportAsynWebView {
    /**
     * JsInteract对UIModule的接口名称的定义，本方法作用是告诉给前端 Android 客户端支持异步加载WebView
     *
     * @return String =1， Android 客户端支持异步加载WebView
     */
    @JsMethod(methodName = "isClientSupportAsynWebView", module = "ui")
    public String invoke(@Param(type = ParamType.JS_PARAM) UiJsParam jsParam,
                         @Param(type = ParamType.JS_CALLBACK) ApiCallback apiCallback) {
        ResultData resultData = new ResultData();
        MLog.info("uimodule", "isClientSupportAsynWebView");

        // Closing the dialog needs both jsParam and its delegate, but the answer is sent either
        // way.
        if (jsParam != null && jsParam.getMUiDelegate() != null) {
            jsParam.getMUiDelegate().delegateCloseWebDialog();
        }
        if (apiCallback != null) {
            // Unlike the ResultData-based methods, the callback and return value carry the bare
            // number 1, not a quoted object.
            apiCallback.invokeCallback(JsonParser.toJson(1));
        }
        return JsonParser.toJson(1);
    }

}
