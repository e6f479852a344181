/*
 * Handles "showNobleRightButton". It asks the page's web API, if one exists for this jsParam, to
 * show its extra "more" button on the UI thread. It immediately reports a default ResultData to
 * the callback and as the return value.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

public class ShowNobleRightButtonMethod {
    private static final String TAG = "OnShowNobleRightButton";

    @JsMethod(methodName = "showNobleRightButton", module = "ui")
    public String invoke(@Param(type = ParamType.JS_PARAM) final UiJsParam jsParam,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback jsCallBackId) {
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose("alexwu", "invoke onShowNobleRightButton");
        }
        ResultData result = new ResultData();
        try {
            // The try covers only handing the runnable to the UI thread. The reported result is
            // the same whether or not the button is shown.
            JsMethodUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // When there is no web API for this jsParam, nothing happens and no error is
                    // reported.
                    if (JsMethodUtil.hasWebApi(jsParam)) {
                        JsMethodUtil.getWebApi(jsParam).showNobleRightButtonMore();
                    }
                }
            });
        } catch (Exception e) {
            MLog.error(TAG, "error jsSupportWebAcitivity is null",e);
        }
        if(jsCallBackId!=null) {
            jsCallBackId.invokeCallback("'" + JsonParser.toJson(result) + "'");
        }
        return JsonParser.toJson(result);
    }

}
