/*
 * Exposes "getSugToken" in the JavaScript "ui" module. It reads a token from the channel core and
 * returns it both through the optional JS callback and as the return value.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.basechannel.BaseChannelCore;

public class GetSugTokenMethod {

    @JsMethod(methodName = "getSugToken", module = "ui")
    public ResultData invoke(@Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback apiCallback) {
        ResultData resultData = new ResultData();
        try {
            // The token goes into msg only when the channel link core reports extend info;
            // otherwise msg keeps its default.
            if (CoreManagerBase.getChannelLinkCore().getExtendInfo() !=null) {
                resultData.msg = CoreManagerBase.getCore(BaseChannelCore.class).getReToken();
            }
        } catch (Exception e) {
            // Any exception, including one from either core lookup, marks code -1, but the
            // callback below still fires.
            MLog.error("DataModule", "getSugToken error=" + (e ==null? "null" : e.getMessage()));
            resultData.code = -1;
        }
        if (apiCallback != null) {
            apiCallback.invokeCallback("'"+JsonParser.toJson(resultData)+"'");
        }

        return resultData;
    }
}
