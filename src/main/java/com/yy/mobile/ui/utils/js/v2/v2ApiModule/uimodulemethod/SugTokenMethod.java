/*
 * Gives JavaScript the channel token from ChannelApi.getReToken, in ResultData.msg, for the
 * ui-module JS call getSugToken. The same ResultData goes to the callback and is returned.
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
import com.garvato.core.basechannel.ChannelApi;

public class SugTokenMethod {
    @JsMethod(methodName = "getSugToken", module = "ui")
    public ResultData getSugToken(@Param(type = ParamType.JS_CALLBACK)IApiModule.JsCallback callback) {
        ResultData data = new ResultData();
        try {
            // The token is fetched only when the user core has user info. Otherwise msg stays as
            // constructed.
            if (CoreManagerBase.getUserCore().getUserInfo() != null) {
                data.msg = CoreManagerBase.getCore(ChannelApi.class).getReToken();
            }
        } catch(Exception e) {
            MLog.error("DataModule", "getSugToken error=" + (e==null?"null":e.getMessage()));

            // Any exception from the core lookups is logged and sets code -1.
            data.code = -1;
        }

        // The callback gets the ResultData JSON wrapped in single quotes.
        if(callback != null) callback.invokeCallback("'" + JsonParser.toJson(data) + "'");
        return data;
    }
}
