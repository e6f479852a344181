/*
 * Forwards a web height request from page scripts: webHeightPx parses param into a JSONObject and
 * passes it to the WebViewDelegate from UiJsParam through delegateSetWebHeight. A missing jsParam
 * or delegate is skipped silently, and any exception from parsing or the delegate sets code -1.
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

import org.json.JSONObject;

public class WebHeightPxModule {
    private static final String TAG = "WebHeightPx";
    @JsMethod(methodName = "webHeightPx", module = "ui")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.JS_PARAM) UiJsParam jsParam,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback callback){
        if(!MLog.isLogLevelAboveVerbose()){
            MLog.verbose(TAG, "shobal webHeightPx");
        }
        ResultData resultData = new ResultData();
        WebViewDelegate uiDelegate = null;
        try {
            if(jsParam != null){
                uiDelegate = jsParam.getMUiDelegate();
            }

            // param is parsed only when a delegate exists, so bad JSON without a delegate still
            // yields the default code.
            if(uiDelegate!= null){
                JSONObject req = new JSONObject(param);
                uiDelegate.delegateSetWebHeight(req);
            }

        }catch (Exception e){
            MLog.error(TAG, "stop invoke popViewController,invalid context.");
            resultData.code = -1;
        }
        // The same ResultData is sent quoted to the callback and returned as plain JSON.
        if(null != callback ){
            callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
        }
        return JsonParser.toJson(resultData);
    }
}
