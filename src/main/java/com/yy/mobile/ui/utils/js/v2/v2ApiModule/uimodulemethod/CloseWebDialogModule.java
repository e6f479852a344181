/*
 * Bridges the ui-module JS call closeWebDialog to the WebViewDelegate held in the UiJsParam, then
 * acknowledges through the JS callback.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.delegate.WebViewDelegate;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

/**
 * Closes the web dialog through the UI delegate.
 */
public class CloseWebDialogModule {
    @JsMethod(methodName = "closeWebDialog", module = "ui")
    public ResultData invoke(@Param(type = ParamType.JS_PARAM) UiJsParam jsParam,
                             @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback callback){
        ResultData resultData = new ResultData();
        MLog.info("uimodule", "closeWebDialog");
        // A null delegate skips the close without changing the result code, so the page gets the
        // same reply as on success.
        WebViewDelegate uiDelegate = jsParam.getMUiDelegate();
        if(uiDelegate!= null){
            uiDelegate.delegateCloseWebDialog();
        }
        // The reply is the result JSON wrapped in single quotes.
        if(null != callback ){
            callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
        }
        return resultData;
    }
}
