/*
 * Sends an upgrade-notification request for a named task through NotifyUpGradeRepository and
 * passes any returned data to an UpGradeCallback. fetchNotifyUpgrade builds the query and
 * subscribes once. A private result consumer handles results, and a shared consumer drops every
 * error.
 */
package com.heytap.live.business_module.usertasks.viewmodel

import android.annotation.SuppressLint

import androidx.annotation.VisibleForTesting

import com.heytap.browser.tools.util.NetworkUtils2
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yolilivetab.base.QueryParam
import com.heytap.live.business_module.user_grade.callback.UpGradeCallbacks
import com.heytap.live.business_module.user_grade.repository.NotifyUpGradeRepository
import com.heytap.live.pb.PbUpGradeCallback
import com.heytap.struct.webservice.opb.BaseResult

import io.reactivex.functions.Consumer

import org.json.JSONStringer

class UpGradeNotifier {

    private var repository: NotifyUpGradeRepository

    constructor() {
        repository = NotifyUpGradeRepository()
    }

    @VisibleForTesting
    constructor(notifyUpGradeRepo: NotifyUpGradeRepository) {
        this.repository = notifyUpGradeRepo
    }

    /**
     * Calls onUpGrade only when the result and its second part are both non-null, passing that
     * part's data; otherwise the callback is never called.
     */
    private class UpGradeResultConsumer constructor(private val callback: UpGradeCallbacks.UpGradeCallback) :
        Consumer<BaseResult<PbUpGradeCallback.UpgradeCallback>?> {
        override fun accept(it: BaseResult<PbUpGradeCallback.UpgradeCallback>?) {
            it?.second?.let {
                callback.onUpGrade(it.data)
            }
        }
    }

    private class UpGradeErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
        }

        companion object {
            /**
             * This single stateless instance swallows every error, so the callback never learns
             * that a request failed.
             */
            val IGNORE_ERROR = UpGradeErrorConsumer()
        }
    }

    @SuppressLint("CheckResult")
    fun fetchNotifyUpgrade(
        anchorId: String?,
        taskName: String,
        doubling: Boolean?,
        callback: UpGradeCallbacks.UpGradeCallback
    ) {
        // With no network connection the method returns before making any request, and the
        // callback is not invoked.
        if (!NetworkUtils2.isNetworkAvailable(AppContextHolder.getInstance().getAppContext())) {
            return
        }
        val m = QueryParam.build()
        if (anchorId?.isNotEmpty() == true) {
            val json = JSONStringer()
            json.`object`()
            json.key("anchorId").value(anchorId)
            json.endObject()
            m.addParam("data", json.toString())
        }
        if (doubling != null) {
            val json = JSONStringer()
            json.`object`()
            // true is sent as 1 and false as 0; a null doubling adds no parameter at all.
            json.key("doubling").value(if (doubling) 1 else 0)
            json.endObject()
            m.addParam("data", json.toString())
        }
        m.addParam("name", taskName)
        // The subscription is not kept, so the request cannot be cancelled from here.
        repository.getNotifyUpgrade(m)
            .subscribe(UpGradeResultConsumer(callback), UpGradeErrorConsumer.IGNORE_ERROR)
    }
}
