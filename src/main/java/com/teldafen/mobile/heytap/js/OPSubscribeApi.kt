/*
 * Exposes a JavaScript-callable method that follows a user. It reads a uid from the JSON argument
 * and falls back to the current top-mic id when the uid is missing or not positive. It then sends
 * a role change carrying anchor JSON built from the cached profile, and reports the outcome to the
 * JS callback as a JsCallbackResult.
 */
package com.teldafen.mobile.heytap.js

import android.annotation.SuppressLint

import com.duowan.mobile.jsannotation.JsMethod
import com.duowan.mobile.jsannotation.Param
import com.duowan.mobile.jsannotation.ParamType
import com.teldafen.mobile.heytap.core.ChannelRoleService
import com.teldafen.mobile.heytap.utils.AnchorInfoJsonBuilder
import com.yy.mobile.util.javascript.apiModule.IApiModule
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import com.garvato.core.profile.ProfileCore

import org.json.JSONException
import org.json.JSONObject

class OPSubscribeApi {
    companion object {
        private const val TAG = "OPSubscribe"
    }

    /**
     * 订阅指定主播
     */
    @JsMethod(methodName = "opSubscribe", module = "data", description = "关注指定 uid OPPO用户，如果没有uid参数，那么会尝试关注当前直播间的开播主播")
    @SuppressLint("CheckResult")
    fun subscribe2(
        @Param(type = ParamType.JSON_PARAM) json: String,
        @Param(type = ParamType.JS_CALLBACK) callback: IApiModule.JsCallback
    ) {
        MLog.info(TAG, "json = $json")
        // optLong gives 0 for a missing uid, so {} yields 0 and the block below replaces it, while
        // {"uid":123} keeps 123.
        val expectUid = try {
            JSONObject(json).optLong("uid")
        } catch (e: JSONException) {
            callback.invokeCallback(
                JsCallbackResult(
                    false,
                    "parse params error, json = $json"
                ).toJson()
            )
            // Returning 0 after reporting the parse error lets the run block still try the top-mic
            // fallback.
            0L
        }.run {
            if (this > 0L) {
                return@run this
            }
            // uid 无效时尝试关注当前房间的开播主播
            return@run CoreManagerBase.getChannelLinkCore().currentTopMicId
        }
        MLog.info(TAG, "expectUid = $expectUid")
        // When neither source gives a positive id, nothing is sent and this call does not invoke
        // the callback.
        if (expectUid > 0) {
            val entUserInfo = CoreManagerBase.getCore(ProfileCore::class.java).getCachedProfileInfo(expectUid)
            CoreManagerBase.getCore(ChannelRoleService::class.java)
                .setUserRole(1, expectUid, AnchorInfoJsonBuilder.buildAnchorJson(entUserInfo))
                .subscribe({
                    // A true emission gives an empty error string, and a false one carries the
                    // failure text.
                    callback.invokeCallback(JsCallbackResult(it, if (it) "" else "关注失败").toJson())
                }, {
                    // Errors without a message fall back to the same failure text.
                    callback.invokeCallback(JsCallbackResult(false, it.message ?: "关注失败").toJson())
                })
        }
    }
}
