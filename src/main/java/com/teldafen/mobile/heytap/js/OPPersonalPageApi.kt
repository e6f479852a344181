/*
 * Exposes the JS-bridge method ui.opGotoPersonalPage. It parses anchorId, sid and ssid from JSON
 * and asks a YY2OPPersonalPageAction fetched through RepluginBridge to open that personal page.
 * Results go back as single-quoted DefaultCallback JSON. A parse failure or a missing
 * implementation returns false with a message. Otherwise the call returns true with an empty error
 * once the jump call returns.
 */
package com.teldafen.mobile.heytap.js

import android.app.Activity
import android.content.Context
import com.duowan.mobile.jsannotation.JsMethod
import com.duowan.mobile.jsannotation.Param
import com.duowan.mobile.jsannotation.ParamType
import com.teldafen.mobile.heytap.api.YY2OPPersonalPageAction
import com.yy.mobile.bridge.RepluginBridge
import com.yy.mobile.ui.activity.GlobalActivityManager
import com.yy.mobile.util.javascript.apiModule.IApiModule
import com.yy.mobile.util.log.MLog
import org.json.JSONException
import org.json.JSONObject

class OPPersonalPageApi {

    companion object {
        private const val TAG = "OPPersonalPage"
    }

    @JsMethod(methodName = "opGotoPersonalPage", module = "ui", description = "跳转OPPO主播个人页")
    fun gotoPersonalPage(@Param(type = ParamType.CONTEXT) context: Context,
                         @Param(type = ParamType.JSON_PARAM) json: String,
                         @Param(type = ParamType.JS_CALLBACK) callback: IApiModule.ApiCallback) {
        MLog.info(TAG, "json = $json")
        // Each id defaults to 0, and optLong also gives 0 for an absent key: {"anchorId":5} jumps
        // with sid and ssid both 0.
        var anchorId = 0L
        var sid = 0L
        var ssid = 0L
        try {
            with(JSONObject(json)) {
                anchorId = optLong("anchorId")
                sid = optLong("sid")
                ssid = optLong("ssid")
            }
        } catch (e: JSONException) {
            callback.invokeCallback(DefaultCallback(false, "parse params error, json = $json").toJson())
            return
        }
        // The action is fetched on every call and may be null, which the branch below reports to
        // the page instead of dereferencing.
        val action: YY2OPPersonalPageAction? = RepluginBridge.getApi(YY2OPPersonalPageAction::class.java)
        if (action == null) {
            MLog.error(TAG, "The interface YY2OPPersonalPageAction has not been implemented.")
            callback.invokeCallback(DefaultCallback(false, "The interface YY2OPPersonalPageAction has not been implemented.").toJson())
            return
        }
        // A context that is not an Activity falls back to GlobalActivityManager's current
        // activity.
        action.jumpPersonalPage(context as? Activity ?: GlobalActivityManager.getCurrentActivity(), anchorId, sid, ssid)
        // Success is reported as soon as jumpPersonalPage returns, without waiting for the page to
        // appear.
        callback.invokeCallback(DefaultCallback(true, "").toJson())
    }
}
