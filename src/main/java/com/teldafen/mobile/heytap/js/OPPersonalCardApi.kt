/*
 * Exposes the JS-bridge method ui.opShowPersonalCard. It reads a uid and an anchor flag from JSON,
 * builds an OPPersonalCardComponent and shows it on the calling FragmentActivity. The callback
 * receives SubscribeResult JSON in three cases. On success it is sent twice: once with true right
 * after showing, and again on dismissal, carrying the presenter's hasSubscribe value. A parse
 * error or a non-fragment context gets a single false.
 */
package com.teldafen.mobile.heytap.js

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.duowan.mobile.jsannotation.JsMethod
import com.duowan.mobile.jsannotation.Param
import com.duowan.mobile.jsannotation.ParamType
import com.teldafen.mobile.heytap.personalcard.OPPersonalCardComponent
import com.yy.mobile.util.javascript.apiModule.IApiModule
import com.yy.mobile.util.log.MLog
import org.json.JSONException
import org.json.JSONObject

class OPPersonalCardApi {

    companion object {
        private const val TAG = "OPPersonalCard"
    }

    @JsMethod(methodName = "opShowPersonalCard", module = "ui", description = "展示OPPO个人资料卡")
    fun showPersonalCard(@Param(type = ParamType.CONTEXT) context: Context, @Param(type = ParamType.JSON_PARAM) json: String, @Param(type = ParamType.JS_CALLBACK) callback: IApiModule.ApiCallback) {
        MLog.info(TAG, "json = $json")
        // These defaults stay when a key is missing, since optLong and optBoolean return 0 and
        // false instead of throwing.
        var uid = 0L
        var isAnchor = false
        try {
            with(JSONObject(json)) {
                uid = optLong("uid")
                isAnchor = optBoolean("isAnchor")
            }
        }catch (e: JSONException) {
            callback.invokeCallback(SubscribeResult(false, "parse params error, json = $json", false).toJson())
            return
        }

        if (context is FragmentActivity) {
            val built = OPPersonalCardComponent.ComponentBuilder().uid(uid).isAnchor(isAnchor = isAnchor).from(4).build()
            // The listener is registered before show so that dismissal is always reported. It
            // reads hasSubscribe when the card closes, not when it is built.
            built.setOnDismissListener { callback.invokeCallback(SubscribeResult(false, "", built.getPresenter().hasSubscribe).toJson()) }
            built.show(context.supportFragmentManager, "OPPersonalCardComponent")
            // This fires immediately after show, before any interaction, so one successful call
            // produces two callbacks.
            callback.invokeCallback(SubscribeResult(true, "", false).toJson())
        } else {
            MLog.error(TAG, "the context is $context")
            callback.invokeCallback(SubscribeResult(false, "show failed, the context is $context", false).toJson())
        }
    }
}
