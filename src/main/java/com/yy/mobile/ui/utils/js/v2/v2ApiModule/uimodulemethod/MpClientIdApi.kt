/*
 * Exposes a device module JS method that reads the client id from the MPInfo API, which it gets
 * through RepluginBridge, and returns it as a quoted string.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod

import com.duowan.mobile.jsannotation.JsMethod
import com.duowan.mobile.jsannotation.Param
import com.duowan.mobile.jsannotation.ParamType
import com.teldafen.mobile.meipai.api.MPInfo
import com.teldafen.mobile.meipai.api.YY2MPInfoAction
import com.yy.mobile.bridge.RepluginBridge
import com.yy.mobile.util.javascript.apiModule.IApiModule.ApiCallback
import com.yy.mobile.util.json.JsonParser
import org.json.JSONObject

class MpClientIdApi {

    @JsMethod(methodName = "mpClientId", module = "device")
    fun mpClientId(@Param(type = ParamType.JS_CALLBACK) callback: ApiCallback?): String {
        // The plugin API lookup or its MPInfo may be null, and the safe calls then pass null on to
        // quote.
        val api: MPInfo? = RepluginBridge.getApi(YY2MPInfoAction::class.java)?.getMPInfo()
        callback?.invokeCallback(JSONObject.quote(api?.clientId))
        return JsonParser.toJson(JSONObject.quote(api?.clientId))
    }
}
