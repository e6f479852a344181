/*
 * Returns this device's MP client id to pages as the device-module JS method mpClientId. It quotes
 * the value and delivers it both through the optional callback and as the return value.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod

import com.duowan.mobile.jsannotation.JsMethod
import com.duowan.mobile.jsannotation.Param
import com.duowan.mobile.jsannotation.ParamType
import com.teldafen.mobile.meipai.api.YY2MPInfoAction
import com.yy.mobile.bridge.RepluginBridge
import com.yy.mobile.util.javascript.apiModule.IApiModule
import com.yy.mobile.util.json.JsonParser

import org.json.JSONObject

class MpClientId{

    @JsMethod(methodName = "mpClientId",module = "device")
    fun mpClientId(@Param(type = ParamType.JS_CALLBACK) jsCallback: IApiModule.JsCallback?): String {
        // Either the plugin API or its info may be absent, leaving the client id null.
        val mpInfo = RepluginBridge.getApi(YY2MPInfoAction::class.java)?.getMPInfo()
        jsCallback?.invokeCallback(JSONObject.quote(mpInfo?.clientId))
        // The return value is the quoted id passed through JsonParser.toJson, so it is
        // JSON-encoded once more than the callback value.
        return JsonParser.toJson(JSONObject.quote(mpInfo?.clientId))
    }

}
