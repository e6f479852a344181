/*
 * Sends upgrade-notification requests through NotifyUpGradeRepository in two ways.
 * requestUpgradeNotify hands the response's data to a caller-supplied callback, and
 * fetchNotifyUpgrade posts the raw response string to mNotifyUpGrade. Both put the name in a
 * QueryParam and, when an anchor applies, add a data param holding a one-key JSON object. Errors
 * from either request are dropped, with no callback and no LiveData update.
 */
package com.heytap.live.business_module.user_grade.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.heytap.browser.tools.util.NetworkUtils2
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yolilivetab.base.QueryParam
import com.heytap.live.business_module.user_grade.callback.UpGradeCallbacks
import com.heytap.live.business_module.user_grade.repository.NotifyUpGradeRepository
import org.json.JSONException
import org.json.JSONStringer

class NotifyUpGradeViewModel @VisibleForTesting constructor(application: Application,
                                                            private var notifyUpGradeRepo: NotifyUpGradeRepository)
    : AndroidViewModel(application) {
    /**
     * Created on first access, so observers and fetchNotifyUpgrade share one instance.
     */
    val mNotifyUpGrade by lazy {
        MutableLiveData<String>()
    }
    constructor(application: Application) : this(application, NotifyUpGradeRepository())

    @Throws(JSONException::class)
    @SuppressLint("CheckResult")
    fun requestUpgradeNotify(anchorId: String, name: String,
                             callback: UpGradeCallbacks.UpGradeCallback) {
        val appCtx = AppContextHolder.getInstance().getAppContext()
        // With no network the method returns at once, and the callback is never called.
        if (!NetworkUtils2.isNetworkAvailable(appCtx)) return

        val param = QueryParam.build()
        // Only the "follow" name carries the anchor; for anchorId "42" the data param is
        // {"anchorId":"42"}.
        if ("follow" == name) {
            val stringer = JSONStringer()
            stringer.`object`()
            stringer.key("anchorId").value(anchorId)
            stringer.endObject()
            param.addParam("data", stringer.toString())
        }
        param.addParam("name", name)
        notifyUpGradeRepo.getNotifyUpgrade(param).subscribe({
            // The callback fires only when the response's second element is non-null.
            if (it?.second != null) {
                callback.onUpGrade(it.second.data)
            }
        }, {
        })
    }

    @SuppressLint("CheckResult")
    fun fetchNotifyUpgrade(name: String, anchorId: String? = "") {
        val queryParam = QueryParam.build()
        queryParam.addParam("name", name)
        queryParam.addParam("f", "json")
        // A null or empty anchorId skips the data param, so a call with the default sends only
        // name and f.
        if ((anchorId?.length ?: 0) > 0) {
            val stringer = JSONStringer()
            stringer.`object`()
            stringer.key("anchorId").value(anchorId)
            stringer.endObject()
            queryParam.addParam("data", stringer.toString())
        }
        notifyUpGradeRepo.getNotifyUpgradeStr(queryParam).subscribe({
            // postValue lets the response be delivered from a thread other than the main thread.
            mNotifyUpGrade.postValue(it)
        }, {
        })
    }
}
