/*
 * Loads a channel's live-room list and reports each outcome through the LiveData fields below,
 * which a UI observes. refreshData and loadMoreData both go through load, which checks the
 * network, builds query params from the RequestParamBuilder singleton and sends the list request.
 * On a pull-down with showLiving set, load also fetches the follow list and combines both results
 * only when the merged stream ends. analysisData then posts to onRequestResult and to one of
 * onSuccess, onEmpty or onError. Call setChannelId and setIsShowLiving before loading, because
 * load reads both; updateRequestParamInfo and liveListResultStat take a result afterwards to
 * update paging state and report statistics.
 */
package com.heytap.yolilivetab.home_list.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.util.Log
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.heytap.browser.tools.util.NetworkUtils2
import com.heytap.live.business.commoninterface.bean.LiveListInfo
import com.heytap.live.business.commoninterface.bean.SubscribeListData
import com.heytap.mid_kit.common.utils.ToastUtils
import com.heytap.struct.webservice.opb.BaseResult
import com.heytap.struct.webservice.opb.ResultInfo
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yolilivetab.R
import com.heytap.yolilivetab.base.QueryParam
import com.heytap.yolilivetab.home_list.adapter.base.IStyleServerType
import com.heytap.yolilivetab.home_list.bean.LiveListInfoResult
import com.heytap.yolilivetab.home_list.data.GridSumCache
import com.heytap.yolilivetab.home_list.data.LiveListParser
import com.heytap.yolilivetab.home_list.data.RequestParamBuilder
import com.heytap.yolilivetab.home_list.request.LiveListRepository
import com.heytap.yolilivetab.home_list.stat.LiveListStatistics
import com.heytap.yolilivetab.pb.PbLiveRoomList.LiveRoomList
import com.heytap.yolilivetab.subscribe.follow.FollowListRepository
import io.reactivex.Observable

class LiveListMergeViewModel : AndroidViewModel {
    private var liveListRepo: LiveListRepository
    private var subscribeListRepo: FollowListRepository

    /**
     * 没有网络回调
     */
    val onNoNetwork: MutableLiveData<String> = MutableLiveData()

    /**
     * 无数据回调
     */
    val onEmpty: MutableLiveData<String> = MutableLiveData()

    /**
     * 请求得到结果
     */
    val onRequestResult: MutableLiveData<LiveListInfoResult> = MutableLiveData()

    /**
     * 列表数据回调
     */
    val onSuccess: MutableLiveData<List<LiveListInfo>> = MutableLiveData()

    /**
     * 请求失败回调
     */
    val onError: MutableLiveData<String> = MutableLiveData()
    /**
     * This is the key for offsets, refresh counts and parsing, and stays "tab_idx" until
     * setChannelId replaces it.
     */
    private var channelId: String = "tab_idx"

    /**
     * When true, a pull-down also requests the follow list so a subscribed-living section can be
     * built; load-more never requests it.
     */
    private var showLiving = false

    constructor(application: Application) : super(application) {
        liveListRepo = LiveListRepository()
        subscribeListRepo = FollowListRepository()
    }

    /**
     * Lets tests pass in their own repositories instead of the default instances.
     */
    @VisibleForTesting
    constructor(
        application: Application,
        liveListRepo: LiveListRepository,
        subscribeListRepo: FollowListRepository,

    ) : super(application) {
        this.liveListRepo = liveListRepo
        this.subscribeListRepo = subscribeListRepo
    }

    fun setChannelId(channelId: String) {
        this.channelId = channelId
    }

    fun setIsShowLiving(isShowLiving: Boolean) {
        showLiving = isShowLiving
    }

    fun isShowLiving(): Boolean {
        return showLiving
    }

    /**
     * 下拉刷新直播列表
     */
    fun refreshData(
        isPassive: Boolean = true,
        isAloneLoadBanner: Boolean = false,
        location: String
    ) {
        // Only a refresh resets GridSumCache; loadMoreData leaves it as it is.
        GridSumCache.getInstance()?.reset()
        load(true, isPassive = isPassive, isAloneLoadBanner = isAloneLoadBanner, location = location)
    }

    /**
     * 上拉加载更多数据
     */
    fun loadMoreData(
        isPassive: Boolean = true,
        isAloneLoadBanner: Boolean = false,
        location: String
    ) {
        load(false, isPassive = isPassive, isAloneLoadBanner = isAloneLoadBanner, location = location)
    }

    @SuppressLint("CheckResult")
    private fun load(isPullDown: Boolean, isPassive: Boolean, isAloneLoadBanner: Boolean, location: String) {
        // With no network, onNoNetwork gets an empty string and a toast is shown; no request is
        // sent and no other LiveData fires.
        if (!NetworkUtils2.isNetworkAvailable(AppContextHolder.getInstance().appContext)) {
            onNoNetwork.postValue("")
            ToastUtils.showToast(
                AppContextHolder.getInstance().appContext,
                R.string.no_network_unified, false
            )
            return
        }
        // If getInstance returns null, queryParam is null and is passed on unchanged to the
        // repository and to analysisData.
        val queryParam =RequestParamBuilder.getInstance()
            ?.generateRequestParam(channelId, isPullDown, isPassive, isAloneLoadBanner, location)
        val pbListReq = liveListRepo.requestListNet(queryParam)

        // The subscriber lambdas capture and fill these holders as emissions arrive; a source that
        // fails or emits nothing leaves its holder null.
        var resultInfoResult: ResultInfo? = null
        var liveRoomListResult: LiveRoomList? = null
        var resultSub: LiveListInfo? = null
        if (isPullDown && showLiving) {
            val needSubListSingle = subscribeListRepo.getFollowList(channelId)
            // mergeDelayError lets both sources finish even if one fails and reports the error
            // only at the end, so analysisData runs exactly once, from onError or onComplete, with
            // whatever was collected. For example, if the follow list fails but the list succeeds,
            // the list is still parsed, just without a subscribe section.
            val mergeObservable = Observable.mergeDelayError(pbListReq.toObservable(), needSubListSingle)
            mergeObservable.subscribe(
                {
                    if (null == it) {
                        return@subscribe
                    }
                    // Each emission is told apart by its runtime type: the list request yields a
                    // BaseResult pair, the follow request a list.
                    if (it is BaseResult<*>) {
                        resultInfoResult = it.first as ResultInfo?
                        liveRoomListResult = it.second as LiveRoomList?

                    } else if (it is MutableList<*>) {
                        // An empty follow list, or one whose first element is not
                        // SubscribeListData, leaves resultSub null; otherwise pageMaxSize comes
                        // from the first element.
                        if (it.isNotEmpty() &&
                            it[0] is SubscribeListData
                        ) {
                            resultSub = LiveListInfo().apply {
                                styleType =
                                    IStyleServerType.SUBSCRIBE_LIVING.styleType
                                followList =
                                    it as MutableList<SubscribeListData>
                                pageMaxSize =
                                    (it[0] as SubscribeListData).pageMaxSize
                            }
                        }

                    }
                },
                { e ->
                    analysisData(
                        resultInfoResult,
                        liveRoomListResult,
                        resultSub,
                        queryParam
                    )
                },
                {
                    analysisData(
                        resultInfoResult,
                        liveRoomListResult,
                        resultSub,
                        queryParam
                    )
                }
            )
        } else {
            // In this branch resultSub stays null; on failure the holders are still null, so
            // analysisData takes its error path.
            pbListReq.subscribe({ baseResult ->
                resultInfoResult = baseResult.first
                liveRoomListResult = baseResult.second
                analysisData(
                    resultInfoResult,
                    liveRoomListResult,
                    resultSub,
                    queryParam
                )
            }, { e ->
                Log.i("LiveListMerge", "request fail:" + e.message)
                analysisData(
                    resultInfoResult,
                    liveRoomListResult,
                    resultSub,
                    queryParam
                )
            })
        }

    }

    /**
     * Success needs ret == 0 and code == 0. For example, ret 0 with code 5 takes the else branch,
     * which posts resultCode 5 with that message and then fires onError. Both branches post to
     * onRequestResult first.
     */
    private fun analysisData(
        resultInfo: ResultInfo?,
        pbLiveRoomList: LiveRoomList?,
        subscribeListInfo: LiveListInfo?,
        param: QueryParam?
    ) {
        if (resultInfo != null
            && resultInfo.ret == 0
            && pbLiveRoomList != null
            && pbLiveRoomList.code == 0
        ) {
            val requestResult: LiveListInfoResult? = LiveListParser.parseMergeLiveListInfoResult(
                channelId, pbLiveRoomList,
                resultInfo, subscribeListInfo, param
            )

            // If the parser returns null, onRequestResult receives null and onEmpty fires; a
            // non-zero resultCode fires onError, and otherwise onSuccess gets the parsed list.
            onRequestResult.postValue(requestResult)
            requestResult?.run {
                if (resultCode != 0) {
                    onError.postValue("")
                } else {
                    onSuccess.postValue(this.second)
                }
            } ?: onEmpty.postValue("")
        } else {
            // The result carries the request params so liveListResultStat can still read refresh
            // info when resultInfo is null.
            val requestResult = LiveListInfoResult(resultInfo, null)
            requestResult.requestParam = param
            pbLiveRoomList?.let {
                requestResult.resultCode = it.code
                requestResult.resultMsg = it.msg
            }
            onRequestResult.postValue(requestResult)
            onError.postValue("")
        }
    }

    /**
     * 更新数据请求状态信息
     */
    fun updateRequestParamInfo(analysis: LiveListInfoResult?) {
        // A result without a ResultInfo leaves offset, timeline and refresh counts unchanged.
        if (analysis == null) {
            return
        }
        if (analysis.first == null) {
            return
        }
        val queryParam = RequestParamBuilder.getInstance()

        queryParam?.lastTimeline = System.currentTimeMillis()
        queryParam?.setOffset(channelId, analysis.offset)
        queryParam?.moduleId = analysis.moduleId

        val refreshParams: QueryParam? = analysis.requestParam
        // If the result has no stored params, the call counts as a pull-down; otherwise the
        // "isPullDown" entry is cast to Boolean.
        val isPullDown = if (refreshParams == null) true else refreshParams.get("isPullDown") as Boolean

        queryParam?.updateRefreshTimes(channelId, isPullDown)

    }

    /**
     * Results flagged isFromCache are not reported. Request params come from the ResultInfo when
     * it has them, otherwise from the result itself.
     */
    fun liveListResultStat(context: Context, result: LiveListInfoResult) {
        if (result.isFromCache) {
            return
        }
        val ret: ResultInfo? = result.first
        var reuqestParam: Any? = ret?.reuqestParam
        if (ret == null || reuqestParam == null) {
            reuqestParam = result.requestParam
        }
        val param = reuqestParam as QueryParam
        val refresh = param.get("refresh")
        val refreshTime = param.get("refreshTimes")
        // Only ret == 0 counts as a success here, and the code field is not checked. A null or
        // empty list is also reported as empty. Any other case is reported as an error with
        // resultCode and resultMsg.
        if (ret != null && ret.ret == 0) {
            // 加载成功
            LiveListStatistics.loadingSuccess(context, channelId, refresh as String, refreshTime as String)
            // 无数据
            if (result.second == null || result.second.isNullOrEmpty()) {
                LiveListStatistics.loadingEmpty(context, channelId, refresh)
            }
        } else {
            // 加载失败
            LiveListStatistics.loadingError(
                AppContextHolder.getInstance()
                    .appContext,
                channelId, refresh as String, result.resultCode.toString(),
                result.resultMsg
            )
        }
    }

}
