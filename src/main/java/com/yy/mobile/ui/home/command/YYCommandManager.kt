/*
 * Reads a command string after a two-second delay, sends it to the server to get an H5 URL and a
 * JSON payload, and shows a popup built from them. process drives the chain: timer,
 * CommandBundle.factory.analyze, request, then YYCommandPopupComponent.show. mRxEvent holds the
 * pending subscriptions and is cleared at each stage. request stores its result in mYYCommandInfo,
 * which the loadYYCommand script method later reads to pass the payload to the page. An error at
 * any stage clears the subscriptions and the clipboard and is logged.
 */
package com.yy.mobile.ui.home.command

import android.content.Context
import com.yy.mobile.EventBus
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.event.tab.DialogHideEvent
import com.yy.mobile.event.tab.DialogShowEvent
import com.yy.mobile.http.ErrorListener
import com.yy.mobile.http.HttpManager
import com.yy.mobile.http.RequestParams
import com.yy.mobile.http.RequestParamsImpl
import com.yy.mobile.http.ResponseListener
import com.yy.mobile.util.ClipboardUtil
import com.yy.mobile.util.javascript.apiModule.IApiModule
import com.yy.mobile.util.json.JsonParser
import com.yy.mobile.util.log.MLog
import com.garvato.core.UriProvider
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.TimeUnit

object YYCommandManager {

    private val TAG = "YYCommandManager"

    private val CODE = "code"
    private val DATA = "data"
    private val H5 = "h5"
    private val JSON = "jsonData"

    /**
     * Holds the subscriptions of the current process run; each stage clears it before going on, so
     * only the latest pending request stays tracked.
     */
    private val mRxEvent = CompositeDisposable()

    private val closeCommandMethod = object : IApiModule.IApiMethod {
        override fun methodName(): String {
            return "closeYYCommand"
        }

        override fun invoke(
            param: String,
            callback: IApiModule.ApiCallback?,
            activity: Context
        ): String {
            // Posts the hide event and returns an empty string whatever the parameter is; the
            // callback is never invoked.
            EventBus.getDefault().post(DialogHideEvent())
            return ""
        }
    }


    /**
     * Set only when a response parses with code 0; a failed or non-zero response leaves the
     * previous value in place.
     */
    private var mYYCommandInfo: YYCommandInfo? = null

    fun getYYCommandInfo(): YYCommandInfo? {
        return mYYCommandInfo
    }

    private val loadCommandMethod: IApiModule.IApiMethod = object : IApiModule.IApiMethod {

        override fun methodName(): String {
            return "loadYYCommand"
        }

        override fun invoke(
            param: String,
            callback: IApiModule.ApiCallback?,
            activity: Context
        ): String {
            try {
                // The show event is posted before the null check, so it goes out even when no
                // command info has been loaded.
                EventBus.getDefault().post(DialogShowEvent())
                val info = getYYCommandInfo() ?: return ""
                val resultStr = JsonParser.toJson(info.jasonData)
                // The callback receives the serialized payload wrapped in single quotes, while the
                // caller gets the unquoted string.
                callback?.invokeCallback("\'$resultStr\'")
                return resultStr
            } catch (e: Exception) {
                MLog.error(TAG, "loadYYCommand", e)
            }
            return ""
        }

    }



    val closeYYCommand: IApiModule.IApiMethod
        get() = closeCommandMethod

    val loadYYCommand: IApiModule.IApiMethod
        get() = loadCommandMethod


    fun process() {
        // Disposes every tracked subscription and empties the clipboard; runs after a popup is
        // built and on any error.
        val doClear = {
            mRxEvent.clear()
            ClipboardUtil.setText(BasicConfig.getInstance().appContext, null)
        }
        val onError : (Throwable) -> Unit ={
            doClear()
            MLog.error(TAG,it)
        }
        //延迟2s
        mRxEvent.add(Observable.timer(2, TimeUnit.SECONDS,
            AndroidSchedulers.mainThread()
        ).subscribe({
            // Disposes the timer subscription, which has already fired, before the analyze stage
            // starts.
            mRxEvent.clear()
            // this subscription is not tracked by mRxEvent
            CommandBundle.factory.analyze()
                .subscribe({
                    MLog.info(TAG, "Command String = $it")
                            mRxEvent.clear()
                            request(it)
                                .subscribe({
                                    MLog.info(TAG, "Response doResponse= $it")
                                    // Clears before the popup is shown, so the clipboard is
                                    // already empty while the popup is up.
                                    doClear()
                                    val bundle = CommandBundle.factory.from {
                                        h5Url { it.h5Url }
                                        jasonData { it.jasonData }
                                    }.toBundle()
                                    val r = YYCommandPopupComponent.show(bundle)
                                    MLog.info(TAG,"YYCommandPopupComponent show is $r")
                                },onError).also {
                                    mRxEvent.add(it)
                                }
                },onError)
        },{ onError(it)}))
    }


    fun request(command: String): Maybe<YYCommandInfo> {
        // A non-zero code gives null, so the Maybe completes empty; a missing code reads as 0
        // through optInt. With code 0, data.h5 and data.jsonData must both exist or
        // getJSONObject/getString throws JSONException. For example,
        // {"code":0,"data":{"h5":"u","jsonData":"j"}} yields YYCommandInfo("u","j").
        val parse = {it : String ->
            val ret = JSONObject(it)
            val code = ret.optInt(CODE)
            if (code != 0) {
                MLog.info(TAG, "request code = $code")
                null
            } else {
                val jsonData = ret.getJSONObject(DATA)
                val url = jsonData.getString(H5)
                val jasonData = jsonData.getString(JSON)
                mYYCommandInfo = YYCommandInfo(url, jasonData)
                mYYCommandInfo
            }
        }
        return Maybe.create<YYCommandInfo> { emitter ->
            val params: RequestParams = RequestParamsImpl()
            params.put(CODE, command)
            HttpManager.instance()
                .submitStringQueryRequest(UriProvider.ShareCodeGetUrl, params, object : ResponseListener<String> {
                    override fun onResponse(response: String) {
                        try {
                            // A null result completes without a value, so the success branch in
                            // process does not run.
                            val info = parse(response) ?: kotlin.run {
                                emitter.onComplete()
                                return
                            }
                            emitter.onSuccess(info)
                        } catch (e: JSONException) {
                            emitter.onError(e)
                            MLog.error(TAG, "request error:%s", e.message)
                        }
                    }
                }, ErrorListener { error ->
                    emitter.onError(error)
                })
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


}
