/*
 * Lets an H5 page follow a user through the data.subscribeUid JS method and reports the outcome
 * through the page's callback. The uid comes from the JSON argument, or else from the current top
 * mic id of the channel link core. SubscribeApi sends the request, and its result is observed on
 * the main thread. Every path answers with a SubscribeResult serialized by JsonParser and wrapped
 * in single quotes.
 */
package com.yy.mobile.ui.treasurechest.api

import android.annotation.SuppressLint
import com.duowan.mobile.jsannotation.JsMethod
import com.duowan.mobile.jsannotation.Param
import com.duowan.mobile.jsannotation.ParamType
import com.google.gson.annotations.SerializedName
import com.yy.mobile.util.javascript.apiModule.IApiModule
import com.yy.mobile.util.json.JsonParser
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import com.garvato.core.subscribe.SubscribeApi
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONException
import org.json.JSONObject

/**
 * 专门为 宝箱H5页= 关注主播FM 提供的api
 */
class SubscribeUidApi {
    companion object {
        const val TAG = "SubscribeUid"
    }

    /**
     * Shape of each reply to the page; error stays empty on success.
     */
    data class SubscribeResult(
        @SerializedName("result") val result: Boolean,
        @SerializedName("error") val error: String
    )

    @SuppressLint("CheckResult")
    @JsMethod(module = "data", methodName = "subscribeUid", description = "关注指定uid的用户。如果没有uid参数，那么会尝试关注当前直播间的开播主播")
    fun subscribe(
        @Param(type = ParamType.JSON_PARAM) json: String,
        @Param(type = ParamType.JS_CALLBACK) callback: IApiModule.ApiCallback
    ) {
        var uid : Long = 0
        try {
            // A missing, zero or unparsable uid leaves uid at 0, which triggers the fallback
            // below.
            uid = JSONObject(json).optLong("uid")
        } catch (e : JSONException) {

        }
        //H5没有传uid，使用当前上麦的uid
        if (uid <= 0) {
            val channelLinkCore = CoreManagerBase.getChannelLinkCore()
            uid = channelLinkCore.currentTopMicId
        }
        MLog.info(TAG, "the parms uid = $uid")

        /**
         * If the fallback also gives 0 or less, no request is sent and the page gets result false.
         */
        if (uid > 0) {
            CoreManagerBase.getCore(SubscribeApi::class.java)
                .subscribeObservable(uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val str = JsonParser.toJson(SubscribeResult(true, ""))
                    callback.invokeCallback(addPreSubffix(str))
                }, {
                    val str = JsonParser.toJson(SubscribeResult(false, it.message ?: "未知错误"))
                    callback.invokeCallback(addPreSubffix(str))
                })
        } else {
            val str = JsonParser.toJson(SubscribeResult(false, "当前主播未开播"))
            callback.invokeCallback(addPreSubffix(str))
        }
    }

    /**
     * 回调给H5的结果需要用单引号包裹
     */
    private fun addPreSubffix(str: String): String {
        return "'$str'"
    }
}
