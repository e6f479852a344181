/*
 * Asks the pay-channel core whether WeChat Pay is supported and answers "isSupportWXPay" with JSON
 * true or false. The answer is passed unquoted to the callback and also returned.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.apiModule.IApiModule.ApiCallback;
import com.yy.mobile.util.json.JsonParser;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.pay.PayChannelApi;

public class IsSupportWXPay{

    @JsMethod(methodName = "isSupportWXPay", module = "ui")
    public String invoke(@Param(type = ParamType.JS_CALLBACK) ApiCallback apiCallback) {

        boolean result = CoreManagerBase.getCore(PayChannelApi.class).isSupportWXPay();

        // Starts from true and switches to false only when the core says no, so the only two
        // outputs are "true" and "false".
        String json = JsonParser.toJson(true);
        if (!result) {
            json = JsonParser.toJson(false);
        }

        if (apiCallback != null) {
            apiCallback.invokeCallback(json);
        }
        return json;
    }
}
