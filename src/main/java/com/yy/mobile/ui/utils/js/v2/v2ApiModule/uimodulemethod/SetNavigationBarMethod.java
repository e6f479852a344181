package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

/**
 * JavaScript call setNavigationBar method to set navigation bar.
 */
public class SetNavigationBarMethod {

    /**
     *
     * @param json navigation bar settings, handed to the web api on the ui thread
     * @param callback
     * @return
     *  * {
     *      "code": code,  //成功为0， 失败为非0
     *      "msg" : msg     //错误码描述
     *    }
     */
    @JsMethod(methodName = "setNavigationBar", module = "ui")
    public String invoke(@Param(type = ParamType.JSON_PARAM) final String json,
                                  @Param(type = ParamType.JS_PARAM) final UiJsParam uiParam,
                                  @Param(type = ParamType.JS_CALLBACK) final IApiModule.ApiCallback callback) {
        if (!MLog.isLogLevelAboveVerbose()){
            MLog.verbose("jsdev", "invoke setNavigationBar");
        }
        ResultData response = new ResultData();
        // The call is deferred to the ui thread, so the response is returned before the bar
        // changes and says nothing about success.
        JsMethodUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The check runs inside the runnable. If there is no web api at that moment, the
                // callback is never invoked.
                if (JsMethodUtil.hasWebApi(uiParam)) {
                    JsMethodUtil.getWebApi(uiParam).setNavigationBar(json, callback);
                }
            }
        });

        return JsonParser.toJson(response);
    }
}
