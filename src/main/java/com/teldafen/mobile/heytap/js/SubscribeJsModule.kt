/*
 * Lets page script follow a user through the JS method "opSubscribe". The uid is read from the
 * JSON argument, and the uid of the current top mic is used when that value is missing or not
 * positive. The request goes through SubscribeApi.subscribeObservable, and its success or failure
 * is sent back to script as a DefaultCallback JSON string.
 */
package com.teldafen.mobile.heytap.js

import android.annotation.SuppressLint
import com.duowan.mobile.jsannotation.JsMethod
import com.duowan.mobile.jsannotation.Param
import com.duowan.mobile.jsannotation.ParamType
import com.yy.mobile.util.javascript.apiModule.IApiModule
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManager
import com.garvato.core.subscribe.SubscribeApi
import org.json.JSONException
import org.json.JSONObject

@Suppress("unused")
class SubscribeJsModule {
    companion object {
        private const val TAG = "OPSubscribe"
    }

    @SuppressLint("CheckResult")
    @JsMethod(module = "data", methodName = "opSubscribe",
        description = "关注指定uid用户，如果没有uid参数，那么会尝试关注当前直播间的开播主播")
    fun subscribe(@Param(type = ParamType.JSON_PARAM) json: String,
                  @Param(type = ParamType.JS_CALLBACK) callback: IApiModule.ApiCallback) {
        MLog.info(TAG, "json = $json")
        var expectUid = 0L
        try {
            val jsonObj = JSONObject(json)
            // optLong returns 0 when "uid" is absent or not numeric, so such input falls through
            // to the top-mic fallback below.
            expectUid = jsonObj.optLong("uid")
        } catch (e: JSONException) {
            callback.invokeCallback(
                DefaultCallback(
                    false,
                    "parse params error, json = $json"
                ).toJson()
            )
        }
        // Without a valid uid, fall back to the anchor currently on the top mic
        if (expectUid <= 0) {
            expectUid = CoreManager.getChannelLinkCore().currentTopMicId
        }
        MLog.info(TAG, "expectUid = $expectUid")
        // When neither the parameter nor the top mic gives a positive uid, no request is made and
        // no success or failure callback is sent.
        if (expectUid > 0) {
            CoreManager.getCore(SubscribeApi::class.java)
                .subscribeObservable(expectUid)
                .subscribe({
                    callback.invokeCallback(DefaultCallback(true, "").toJson())
                }, {
                    // A throwable with a null message still reports a non-empty error text to
                    // script.
                    callback.invokeCallback(DefaultCallback(false, it.message ?: "关注失败").toJson())
                })
        }
    }
}
