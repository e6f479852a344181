/*
 * Fetches user task data over HTTP and bridges a plugin action that supplies entry info and opens
 * the task dialog. queryUserTask sends one request per subscription and emits at most one
 * UserTask. getTaskEntryInfo turns the action's callback into a Single. Both getTaskEntryInfo and
 * showMyTaskDialog share the lazily found action.
 */
package com.teldafen.mobile.heytap.usertask

import android.content.Context
import com.google.gson.Gson
import com.teldafen.mobile.heytap.api.EntryInfo
import com.teldafen.mobile.heytap.api.EntryState
import com.teldafen.mobile.heytap.api.TaskEntryCallback
import com.teldafen.mobile.heytap.api.YY2OPUserTaskAction
import com.yy.mobile.bridge.RepluginBridge
import com.yy.mobile.http.DefaultRetryPolicy
import com.yy.mobile.http.ErrorListener
import com.yy.mobile.http.HttpManager
import com.yy.mobile.http.ResponseListener
import com.yy.mobile.http.StringRequest
import com.yy.mobile.util.log.MLog
import com.garvato.core.EnvUriSetting
import com.garvato.core.utils.CommonParamUtil
import io.reactivex.Observable
import io.reactivex.Single

class UserTaskModule {
    companion object {
        private const val TAG = "UserTaskModule"
    }

    /**
     * Resolved on first use and cached, null included, so a missing implementation is not looked
     * up again.
     */
    private val action by lazy {
        RepluginBridge.getApi(YY2OPUserTaskAction::class.java)
    }

    /**
     * Chooses the production endpoint only when the environment setting is Product; every other
     * setting gets the test endpoint.
     */
    private fun getUserTaskUrl(): String {
        return if (EnvUriSetting.getUriSetting() == EnvUriSetting.Product) {
            "https://w.tasks.example/material/mat_userTask/15"
        } else {
            "https://wtest.tasks.example/material/mat_userTask/15"
        }
    }

    fun queryUserTask(): Observable<UserTask> {
        return Observable.create { emitter ->
            val url = getUserTaskUrl()
            MLog.info(TAG, "sendRequest: url = %s", url)
            val urlWithCommonParam = HttpManager.getUrlWithQueryString(url, CommonParamUtil.fillCommonParam())
            val request = StringRequest<String>(HttpManager.instance().cache, urlWithCommonParam, object :
                ResponseListener<String> {
                override fun onResponse(response: String?) {
                    MLog.info(TAG, "queryUserTask: url " + response)
                    // A parse failure ends the stream with that exception instead of letting it
                    // escape the listener.
                    val result: ResultListData? = try {
                        Gson().fromJson(response, ResultListData::class.java)
                    } catch (e: Exception) {
                        emitter.onError(e)
                        return
                    }
                    // Gson yields null for an empty or null body, which is reported as an error.
                    if (result == null) {
                        emitter.onError(IllegalStateException("Empty user task response"))
                        return
                    }
                    // Only code 0 with a non-empty list emits, and only its first element; any
                    // other code or an empty list completes with no item, e.g. code 0 with [a, b]
                    // emits a then completes.
                    if (result.code == 0) {
                        val resultList = result.data
                        if (resultList != null && resultList.isNotEmpty()) {
                            val first = resultList[0]
                            emitter.onNext(first)
                        }
                    }
                    emitter.onComplete()
                }
            }, ErrorListener { error -> emitter.onError(error) })

            request.setRunOnUIThread(true)
            val default = DefaultRetryPolicy(7500, 2, 1.0F)
            request.setRetryPolicy(default)
            HttpManager.instance().submitRequest(request)
        }
    }

    fun getTaskEntryInfo(): Single<EntryInfo> {
        return Single.create { emitter ->
            MLog.info(TAG, "create  Single task entry: url " + action)
            // Without an implementation the Single fails at once rather than waiting for a
            // callback.
            if (action == null) {
                emitter.onError(IllegalArgumentException("No implement for YY2OPUserTaskAction"))
                return@create
            }
            action?.getTaskEntryInfo(object : TaskEntryCallback {
                override fun onEntryResult(info: EntryInfo) {
                    MLog.info(TAG, "onEntryResult $info")
                    emitter.onSuccess(info)
                }
            })
        }
    }

    /**
     * Does nothing when no action is available.
     */
    fun showMyTaskDialog(context: Context, id: String, state: EntryState, currentSec: Int) {
        action?.showMyTaskDialog(context, id, state, currentSec)
    }
}
