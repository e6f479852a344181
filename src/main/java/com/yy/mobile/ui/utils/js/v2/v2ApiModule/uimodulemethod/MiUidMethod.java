/*
 * Answers the page with the union open id from LoginUtil, encoded as JSON, both as the return
 * value and, quoted, through the callback.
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

public class MiUidMethod {

    @JsMethod(methodName = "miuid", module = "ui")
    public String invoke(@Param(type = ParamType.JS_CALLBACK)
                                 IApiModule.ApiCallback callback) {
        String openId = LoginUtil.getUnionOpenId();
        // A null or empty id is replaced with "", so the JSON of an empty string is returned and
        // the callback is not called.
        if (!StringUtils.isEmpty(openId)) {
            if (callback != null) {
                callback.invokeCallback("'" + JsonParser.toJson(openId) + "'");
            }
        } else {
            openId = "";
            MLog.info("MiUid", "miuid is null");
        }

        return JsonParser.toJson(openId);
    }
}
