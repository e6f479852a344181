/*
 * Exposes subscribeUid to pages through the JS bridge. It follows the anchor whose uid is given in
 * the JSON or, failing that, the current top-mic id. The result always goes back through the JS
 * callback as a SubscribeResult serialized to JSON and wrapped in single quotes. With no usable
 * uid, the callback runs at once with a failure. Otherwise SubscribeService2 performs the follow,
 * and success or failure is reported on the Android main thread.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.events

import com.duowan.mobile.jsannotation.JsMethod
import com.duowan.mobile.jsannotation.Param
import com.duowan.mobile.jsannotation.ParamType
import com.google.gson.annotations.SerializedName
import com.yy.mobile.util.javascript.apiModule.IApiModule
import com.yy.mobile.util.json.JsonParser
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import com.garvato.core.subscribe.SubscribeService2

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import org.json.JSONException
import org.json.JSONObject

/**
 * @Description: 关注指定uid用户
 */
class SubscribeUid{

    /**
     * Payload returned to the page: error is empty on success and holds a message on failure.
     */
    data class SubscribeResult(
            @SerializedName("result") val result: Boolean,
            @SerializedName("error") val error: String
    )

    companion object {

        const val TAG = "SubscribeUid"

    }

    @JsMethod(methodName = "subscribeUid", module = "data", description = "关注指定uid的用户。如果没有uid参数，那么会尝试关注当前直播间的开播主播")
    fun subscribeUid(@Param(type = ParamType.JSON_PARAM) json: String,
                     @Param(type = ParamType.JS_CALLBACK) callback: IApiModule.JsCallback) {

        var uid: Long = 0L

        // Invalid JSON is swallowed, leaving uid at 0 so the fallback below applies; optLong also
        // yields 0 when the key is absent.
        try {
            uid = JSONObject(json).optLong("uid")
        } catch (e : JSONException) {

        }

        // For example, {} or {"uid":-5} both follow the current top-mic id instead.
        if (uid <= 0L) {
            uid = CoreManagerBase.getChannelLinkCore().currentTopMicId
        }

        MLog.info(TAG, "the parms uid = $uid")

        // A fallback id of 0 or below means no one is on the top mic, which leads to the failure
        // branch.
        if (uid > 0L) {
            CoreManagerBase.getCore(SubscribeService2::class.java)
                .subscribeAnchorRx(uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Action {
                        callback.invokeCallback(JsonParser.toJson(
                            SubscribeResult(
                                true,
                                ""
                            )
                        ).quote())
                    },
                    Consumer {
                        // An error without a message is reported as a generic unknown-error text.
                        callback.invokeCallback(JsonParser.toJson(
                            SubscribeResult(
                                false,
                                it.message ?: "未知错误"
                            )
                        ).quote())
                    }
                )

        } else {

            val subResult = JsonParser.toJson(
                SubscribeResult(
                    false,
                    "当前主播未开播"
                )
            ).quote()

            callback.invokeCallback(subResult)

        }
    }

    /**
     * Wraps the JSON in single quotes so the page receives it as a string literal.
     */
    private fun String.quote() = "'$this'"

}
