/*
 * Reads the union open id synchronously and returns it as JSON. When it is present, the method
 * also passes it to the callback in single quotes.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

public class MiUidModule {
    @JsMethod(methodName = "miuid", module = "ui")
    public String miuid(@Param(type = ParamType.JS_CALLBACK) IApiModule.JsCallback jsCallback) {
        String unionOpenId = LoginUtil.getUnionOpenId();
        // If the id is empty, the method returns JSON for "" and skips the callback, so a page
        // that relies only on the callback gets nothing.
        if (StringUtils.isEmpty(unionOpenId)) {
            MLog.info("MiUid", "miuid is null");
            unionOpenId = "";
        } else if (jsCallback != null) {
            jsCallback.invokeCallback("'" + JsonParser.toJson(unionOpenId) + "'");
        }
        return JsonParser.toJson(unionOpenId);
    }
}
