/*
 * Loads the home live list through the data source and keeps the shared query state in step with
 * each page. refresh first resets the shared ListPositionState and loadMore does not; both then
 * ask ListQueryManager for a query parameter and pass it to loadWithCache, along with
 * resultLiveData as the target and an error consumer. A failure posts null into the same LiveData.
 * handleResult has to be given each merged result, because it writes the timeline, the "idx"
 * offset, moduleId and channel state back into ListQueryManager, and the next request's parameter
 * is built from that state.
 */
package com.heytap.live.business_module.home_list.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.heytap.yolilivetab.base.QueryParam
import com.heytap.live.business_module.home_list.bean.LiveListInfoResult
import com.heytap.live.business_module.home_list.repository.LiveListDataSource
import com.heytap.live.business_module.home_list.state.ListPositionState
import com.heytap.live.business_module.home_list.state.ListQueryManager
import io.reactivex.functions.Consumer

/**
 * 首页直播列表ViewModel
 * 负责管理直播列表状态和数据加载
 */
class LiveListViewModel(application: Application) : AndroidViewModel(application) {

    // 数据仓库层
    private val listRepository = LiveListDataSource(application)

    // 列表数据结果
    val resultLiveData = MutableLiveData<LiveListInfoResult>()

    /**
     * 下拉刷新列表
     */
    fun refresh(isFirst: Boolean = true, isNeedCache: Boolean = false) {
        // 重置所有位置状态
        ListPositionState.getInstance()?.reset()
        // 执行刷新操作
        requestList(true, isFirst, isNeedCache)
    }

    /**
     * 上拉加载更多
     */
    fun loadMore(isFirst: Boolean = true, isNeedCache: Boolean = false) {
        // loadMore keeps the position state from earlier pages, and only the isRefresh flag passed
        // to buildQueryParam differs from refresh.
        requestList(false, isFirst, isNeedCache)
    }

    /**
     * 请求列表数据的核心方法
     * @param isRefresh 是否是刷新操作
     * @param isFirst 是否是首次加载
     * @param isNeedCache 是否需要缓存
     */
    @SuppressLint("CheckResult")
    private fun requestList(isRefresh: Boolean, isFirst: Boolean, isNeedCache: Boolean) {
        // 获取查询参数
        val requestParam: QueryParam? = ListQueryManager.instance?.buildQueryParam(isRefresh, isFirst, isNeedCache)

        // 加载数据
        listRepository.loadWithCache(
            resultLiveData,
            Consumer<Throwable>(this::printlnError),
            requestParam
        )
    }

    /**
     * 处理列表加载结果
     * @param mergeResult 合并后的列表结果
     */
    fun handleResult(mergeResult: LiveListInfoResult?) {
        // A null result, or one with no first value, leaves the query manager untouched, so the
        // next request reuses the previous timeline and offset.
        if (mergeResult?.first == null) {
            return
        }
        val queryManager = ListQueryManager.instance
        // 更新刷新时间戳
        queryManager?.setTimeline(System.currentTimeMillis());
        // 更新分页偏移量
        queryManager?.setChannelOffset("idx" , mergeResult.offset);
        //更新moduleId
        queryManager?.moduleId = mergeResult.moduleId
        // When the result carries no requestParam, isPullDown defaults to true and the channel
        // state is updated as a pull-down.
        val isPullDown = mergeResult.requestParam?.let { it.get("isPullDown") as Boolean } ?: true;
        queryManager?.updateChannelState("idx" , isPullDown);
    }

    /**
     * 处理加载错误
     * @param throwable 错误异常
     */
    private fun printlnError(throwable: Throwable) {
        // Observers see null as the failure signal. postValue may be called from any thread, and
        // the value is delivered on the main thread.
        resultLiveData.postValue(null)
    }
}
