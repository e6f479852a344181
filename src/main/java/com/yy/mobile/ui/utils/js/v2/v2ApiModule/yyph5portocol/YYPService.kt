/*
 * Bridges web pages to the entertainment protocol channel. Pages subscribe to max.min type pairs,
 * send Base64 payloads as requests, and receive responses and matching broadcasts through the
 * onReceiveEntData JS function. Subscriptions are kept as "max.min" strings; when needCheck is
 * set, sending and subscribing also require the pair to be in serverConfigSet. Incoming packets
 * come from the EventBus through YYPServiceEventBinder, which subscribeServerApi binds, and are
 * filtered in checkAndCallJs before being Base64 encoded and posted as RunJsFunEventArgs. Each JS
 * method answers at once with a serialized ResultData, given through both the callback and its
 * return value.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.yyph5portocol

import android.content.Context
import android.util.Base64
import com.duowan.mobile.jsannotation.JsMethod
import com.duowan.mobile.jsannotation.Param
import com.duowan.mobile.jsannotation.ParamType
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.EventBus
import com.yy.mobile.disposables.minus
import com.yy.mobile.disposables.plus
import com.yy.mobile.js.JsLifecycleProvider
import com.yy.mobile.plugin.main.events.EntProtocolPacket
import com.yy.mobile.sniper.EmptyEventCompat
import com.yy.mobile.util.javascript.ResultData
import com.yy.mobile.util.javascript.apiModule.IApiModule.ApiCallback
import com.yy.mobile.util.json.JsonParser
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import com.garvato.core.ent.EntService
import com.garvato.core.ent.payload.VersionedPayload
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

class YYPService : EmptyEventCompat(), JsLifecycleProvider {
    private var sniperEventBinder: EventBinder<YYPService>? = null
    /**
     * When true, subscribing, sending and incoming dispatch also require the pair to be listed in
     * serverConfigSet.
     */
    private var needCheck: Boolean = false
    private val serverConfigSet: MutableSet<String> = mutableSetOf()
    /**
     * Keys are "maxType.minType", so maxType 100 and minType 5 give "100.5". Because it is a set,
     * subscribing twice is a no-op and one unsubscribe removes the pair.
     */
    private val subscribedProtocol = mutableSetOf<String>()
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()

    companion object {
        private const val TAG = "YYPService"

        fun newResultData(code: Int, msg: String, data: String): ResultData {
            return ResultData(code).apply {
                this.msg = msg
                this.data = data
            }
        }
    }

    init {
        getTypesConfig()
    }

    @JsMethod(
        description = "注册监听这个Response协议或广播协议",
        module = "data",
        methodName = "subscribeServerApi"
    )
    fun subscribeServerApi(
        @Param(type = ParamType.JSON_PARAM) json: String?, @Param(type = ParamType.JS_CALLBACK)
        callback: ApiCallback?
    ): String {
        // Binding runs on every subscribe call before the JSON is parsed, so even a failed
        // subscribe starts listening. bindEvent ignores repeat calls while it is already bound.
        onEventBind()

        MLog.info(TAG, "subscribeServerApi, param:$json")
        // Starts at -1, so a parse failure keeps that code. 0 means subscribed, and 3 means the
        // pair is not in serverConfigSet.
        val resultData = ResultData(-1)
        try {
            val j = JSONObject(json)
            val maxType = j.getInt("maxType")
            val minType = j.getInt("minType")
            if (needCheck) {
                if (serverConfigSet.contains("$maxType.$minType")) {
                    subscribedProtocol.add("$maxType.$minType")
                    resultData.code = 0
                } else {
                    resultData.code = 3
                    resultData.msg = "$maxType.$minType is not allowed subscribed"
                }
            } else {
                resultData.code = 0
                subscribedProtocol.add("$maxType.$minType")
            }

        } catch (e: Exception) {
            MLog.error(TAG, e)
            resultData.msg = "json exception:" + e.message + ", param: " + json
        }
        return callBackResult(callback, resultData)
    }

    @JsMethod(
        description = "注销这个大小类协议响应或广播的监听",
        module = "data",
        methodName = "unSubscribeServerApi"
    )
    fun unSubscribeServerApi(
        @Param(type = ParamType.JSON_PARAM) json: String?, @Param(type = ParamType.JS_CALLBACK) callback: ApiCallback?,
        @Param(type = ParamType.CROSS_PROCESS_CONTEXT) context: Context
    ): String {
        MLog.info(TAG, "unSubscribeServerApi, param:$json")
        val resultData = ResultData(0)
        try {
            val j = JSONObject(json)
            val maxType = j.getInt("maxType")
            val minType = j.getInt("minType")
            // Removing a pair that was never subscribed is not an error and still returns code 0;
            // only unparseable JSON gives -1.
            subscribedProtocol.remove("$maxType.$minType")
        } catch (e: Exception) {
            MLog.error(TAG, e)
            resultData.code = -1
            resultData.msg = "json exception:" + e.message + ", param: " + json
        }
        return callBackResult(callback, resultData)
    }

    @JsMethod(
        description = "发送YYP协议",
        module = "data",
        methodName = "sendDataApi"
    )
    fun sendDataApi(
        @Param(type = ParamType.JSON_PARAM) json: String?, @Param(type = ParamType.JS_CALLBACK) callback: ApiCallback?
    ): String {
        MLog.info(TAG, "sendDataApi, param:$json")
        lateinit var resultData: ResultData
        try {
            val j = JSONObject(json)
            val maxType = j.getInt("maxType")
            val minType = j.getInt("minType")
            val data = j.getString("data")

            // Code 0 only means the request was started. The server reply arrives later through
            // onReceiveEntData, not through this callback.
            if (needCheck) {
                if (serverConfigSet.contains("$maxType.$minType")) {
                    performRequest(maxType, minType, data, callback)
                    resultData = ResultData(0)
                } else {
                    resultData = newResultData(3, "$maxType.$minType is not allowed called", "")
                }
            } else {
                performRequest(maxType, minType, data, callback)
                resultData = ResultData(0)
            }
        } catch (e: Exception) {
            MLog.error(TAG, e)
            // This also catches a bad Base64 string, because decoding runs inside performRequest
            // within this try block.
            resultData = newResultData(-1, "json exception:" + e.message + ", param: " + json, "")
        }
        return callBackResult(callback, resultData)
    }

    private fun performRequest(maxType: Int, minType: Int, data: String, callback: ApiCallback?) {
        val payload = Base64.decode(data, Base64.DEFAULT)
        val request = H5CommonRequest(maxType, minType, payload)
        lateinit var disposable: Disposable
        // The disposable is lateinit because doFinally must refer to it before subscribe returns
        // it. The request runs on the computation scheduler, and the reply is handled on the main
        // thread.
        disposable = CoreManagerBase.getCore(EntService::class.java).sendAsFlowable(
            H5CommonResponse::class.java,
            request
        )
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                compositeDisposable.minus(disposable)
            }
            .subscribe({
                MLog.info(TAG, "rec YYP rsp: $it")
                // Responses go straight to JS, without the subscribedProtocol check that
                // broadcasts pass through in checkAndCallJs.
                callJsFunction(it.maxType, it.minType, it.payload)
            }, YYPServiceErrorConsumer.errorConsumer)
        compositeDisposable + disposable
    }

    /**
     * Serializes once and reuses the string: the callback gets it wrapped in single quotes, and
     * the caller gets it bare.
     */
    private fun callBackResult(callback: ApiCallback?, any: Any?): String {
        val data = JsonParser.toJson(any)
        callback?.invokeCallback("'$data'")
        return data
    }

    @BusEvent
    fun onBroadcastReceived(e: VersionedPayload) {
        val maxType = e.max
        val minType = e.min
        val payload = e.payload
        checkAndCallJs(maxType, minType, payload)
    }

    @BusEvent
    fun onUnKnownProtocolReceived(e: EntProtocolPacket) {
        val maxType = e.maxType
        val minType = e.minType
        val payload = e.payload
        checkAndCallJs(maxType, minType, payload)
    }

    /**
     * Broadcasts need a prior subscription, and with needCheck on they must also be in
     * serverConfigSet. The key is built from each Number's string form, so it has to match the
     * decimal ints the page subscribed with.
     */
    private fun checkAndCallJs(maxType: Number, minType: Number, payload: ByteArray) {
        if (needCheck) {
            if (serverConfigSet.contains("$maxType.$minType") && subscribedProtocol.contains("$maxType.$minType")) {
                callJsFunction(maxType, minType, payload)
            }
        } else if (subscribedProtocol.contains("$maxType.$minType")) {
            callJsFunction(maxType, minType, payload)
        }
    }

    private fun callJsFunction(maxType: Number, minType: Number, payload: ByteArray) {
        MLog.info(TAG, "callJsFunction, max.min=$maxType.$minType, payload byte[] len=${payload.size}")
        // NO_WRAP keeps the Base64 on one line so the JSON can sit inside the single-quoted JS
        // argument; for example, bytes 1, 2, 3 become "AQID".
        val paramBase64 = Base64.encodeToString(payload, Base64.NO_WRAP)
        val json = makeJsonParam(maxType, minType, paramBase64)
        EventBus.getDefault().post(
            RunJsFunEventArgs(
                "onReceiveEntData",
                "'$json'"
            )
        )
    }

    /**
     * For 100, 5 and "AQID" this yields a JSON object with maxType 100, minType 5 and data "AQID".
     */
    private fun makeJsonParam(maxType: Number, minType: Number, param: String): String {
        val data = mapOf(
            "maxType" to maxType,
            "minType" to minType,
            "data" to param
        )
        return JsonParser.toJson(data)
    }

    /**
     * Unbinds from the EventBus, clears the tracked request disposables and forgets every
     * subscription. A later subscribeServerApi call binds again.
     */
    override fun release() {
        onEventUnBind()
        compositeDisposable.clear()
        subscribedProtocol.clear()
    }

    private fun getTypesConfig() {
    }

    /**
     * Creates the binder on first use and reuses it afterwards.
     */
    override fun onEventBind() {
        super.onEventBind()
        if (sniperEventBinder == null) {
            sniperEventBinder = YYPServiceEventBinder()
        }
        sniperEventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        sniperEventBinder?.unBindEvent()
    }
}
