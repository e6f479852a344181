/*
 * Exposes "addClientFilter" to page JavaScript in the ui module. It parses the JSON request into
 * ClientParams and hands it to the webview's common-method object, which installs the filter list.
 * The outcome is serialized from a ResultData, passed to the optional callback and also returned.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.ui.webview.purewebview.IWebviewCommonMethod;
import com.yy.mobile.ui.webview.webviewclient.ClientParams;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule.ApiCallback;
import com.yy.mobile.util.json.JsonParser;

public class AddClientFilter {
    /**
     * 添加客户端拦截器
     *
     * @param param        拦截参数列表
     */
    @JsMethod(methodName = "addClientFilter", module = "ui")
    public String addClientFilter(@Param(type = ParamType.JSON_PARAM) String param,
                                  @Param(type = ParamType.JS_CALLBACK) ApiCallback apiCallback,
                                  @Param(type = ParamType.JS_PARAM) UiJsParam jsParam) {
        // code keeps ResultData's default unless a branch below sets it, which is what happens
        // when filterIdList is null or empty.
        ResultData data = new ResultData();
        IWebviewCommonMethod webViewMethodUtil = null;
        if (jsParam != null && jsParam.getMWebviewCommonMethodHolder() != null) {
            webViewMethodUtil = jsParam.getMWebviewCommonMethodHolder().get();
        }
        // With no live webview object (no holder, or a holder that yields null) nothing is
        // installed and code is 0.
        if (webViewMethodUtil == null) {
            data.code = 0;
        } else {
            // 解析请求字符串
            ClientParams clientParams = JsonParser.parseJsonObject(param, ClientParams.class);
            if (clientParams == null) {
                data.code = 0;
            } else if (clientParams.filterIdList != null && clientParams.filterIdList.length > 0){
                data.code = 1;
                // Only a non-empty filterIdList reaches the webview; code 1 tells JS it was passed
                // on.
                webViewMethodUtil.addWebViweClientFilterList(clientParams);
            }
        }
        if (apiCallback != null) {
            // The callback gets the JSON wrapped in single quotes so JS receives a string literal,
            // while the return value is the bare JSON.
            apiCallback.invokeCallback("'" + JsonParser.toJson(data) + "'");
        }
        return JsonParser.toJson(data);
    }
}
