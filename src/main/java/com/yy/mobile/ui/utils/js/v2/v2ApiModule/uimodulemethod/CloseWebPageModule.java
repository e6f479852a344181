/*
 * Exposes closeWebPage to page scripts in the ui module: it posts a CloseWebPageEvent on the
 * default EventBus and leaves the actual closing to whichever subscriber receives it.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.CloseWebPageEvent;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

public class CloseWebPageModule {
    @JsMethod(methodName = "closeWebPage", module = "ui")
    public ResultData invoke(@Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback callback){
        if(!MLog.isLogLevelAboveVerbose()){
            MLog.verbose("allen", "invoke closeWebPage");
        }
        ResultData resultData = new ResultData();

        EventBus.getDefault().post(new CloseWebPageEvent());
        // The callback is answered right after posting, so the reply does not confirm that any
        // subscriber closed the page.
        if(null != callback ){
            callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
        }
        return resultData;
    }


}
