/*
 * Backs the live-list screen. refresh and loadMore both build query params through the shared
 * HomeQueryManager singleton and pass them to the repository, which publishes results into
 * resultLiveData. refresh first resets the RequestCounter singleton. A failure posts null to
 * resultLiveData and sends a refresh-failed statistic. reportResult feeds a delivered result back
 * so the manager's timeline, offset, module id and page move on for the next request.
 */
package com.heytap.yolilivetab.home_list.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.heytap.mid_kit.common.error.ResponseBizFailException
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yolilivetab.home_list.bean.LiveListInfoResult
import com.heytap.yolilivetab.home_list.data.HomeQueryManager
import com.heytap.yolilivetab.home_list.data.RequestCounter
import com.heytap.yolilivetab.home_list.repository.LiveListRepository
import com.heytap.yolilivetab.home_list.statistics.LiveListStatistics
import io.reactivex.functions.Consumer

class LiveListViewModel(application: Application) : AndroidViewModel(application) {

    private val listRepository: LiveListRepository = LiveListRepository(application)

    val resultLiveData = MutableLiveData<LiveListInfoResult>()

    fun refresh(isPullDown: Boolean = false, isFirst: Boolean = false) {
        // The counter reset runs before fetchList builds its params, so a refresh starts counting
        // from scratch while loadMore keeps the running count.
        RequestCounter.holder.getInstance()?.reset()
        fetchList(true, isPullDown, isFirst)
    }

    fun loadMore(isPullDown: Boolean = false, isFirst: Boolean = false) {
        fetchList(false, isPullDown = isPullDown, isFirst = isFirst)
    }

    @SuppressLint("CheckResult")
    private fun fetchList(isRefresh: Boolean, isPullDown: Boolean, isFirst: Boolean) {
        val queryParam = HomeQueryManager.holder.getInstance()?.buildQueryParam(isRefresh, isPullDown, isFirst)
        // The error consumer captures this call's isPullDown, so a failure is reported as
        // pull-down or not according to the request that failed.
        listRepository.loadOnly(resultLiveData, Consumer { reportLoadError(it, isPullDown) }, queryParam)
    }

    fun reportResult(result: LiveListInfoResult?) {
        result ?: return
        // A result with no first value is dropped here, leaving all manager state unchanged.
        result.first ?: return
        val homeManager = HomeQueryManager.holder.getInstance()
        homeManager?.setTimeline(System.currentTimeMillis())
        homeManager?.setChannelOffset("idx", result.offset)
        homeManager?.setModuleId(result.moduleId)
        // Without request params the result is treated as a pull-down refresh
        val isPullDown = result.requestParam?.let { it.get("isPullDown") as Boolean } ?: true
        homeManager?.updateChannelPage("idx", isPullDown)
    }

    private fun reportLoadError(e: Throwable, isPullDown: Boolean) {
        // Posting null tells observers the load failed.
        resultLiveData.postValue(null)
        // Code stays -1 for any error that is not a business failure, and the message becomes
        // empty when the exception carries none.
        var code = -1
        var message: String
        if (e is ResponseBizFailException) {
            val info = e.info
            code = info.ret
            message = info.msg
        } else {
            message = e.message.orEmpty()
        }
        val appContext = AppContextHolder.getInstance().appContext
        // The second argument is "0" for a pull-down and "1" for every other load.
        LiveListStatistics.reportRefreshFailed(
            appContext,
            if (isPullDown) "0" else "1",
            code.toString(),
            message
        )
    }
}
