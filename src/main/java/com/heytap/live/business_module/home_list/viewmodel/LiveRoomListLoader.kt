/*
 * Loads the home room list and the user's online follow list together and posts one combined
 * LiveListInfoResult. Each request merges the two streams with mergeDelayError. The next-item
 * handler sorts each item by type into local variables that the callbacks share. The completion
 * handler then builds either a mapped success result or a failure result from them. If either
 * source errors, mergeDelayError ends with onError, which does nothing here, so nothing is posted
 * for that request.
 */
package com.heytap.live.business_module.home_list.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.heytap.live.business.commoninterface.bean.LiveListInfo
import com.heytap.live.business.commoninterface.bean.SubscribeListData
import com.heytap.live.business.commoninterface.constant.IStyleServerType
import com.heytap.live.business_module.home_list.bean.LiveListInfoResult
import com.heytap.live.business_module.home_list.repository.LiveListRepository
import com.heytap.live.business_module.home_list.state.ListPositionState
import com.heytap.live.business_module.home_list.state.ListQueryManager
import com.heytap.live.business_module.home_list.state.LiveListMapper
import com.heytap.live.business_module.subscribe.operator.QueryParamBuilder
import com.heytap.live.business_module.subscribe.request.FollowListRequest
import com.heytap.live.pb.PbLiveRoomList
import com.heytap.struct.webservice.opb.BaseResult
import com.heytap.struct.webservice.opb.ResultInfo
import io.reactivex.Observable

class LiveRoomListLoader {
    
    private val roomRepository = LiveListRepository()
    private val subscribeRepository = FollowListRequest()
    val resultLiveData = MutableLiveData<LiveListInfoResult>()

    // 下拉刷新
    fun refresh(isFirst: Boolean = true, isNeedCache: Boolean = false) {
        // Only a refresh resets the shared position state before the query parameter is built;
        // loadMore keeps it.
        ListPositionState.getInstance()?.reset()
        requestRooms(true, isFirst, isNeedCache)
    }

    // 上拉加载更多
    fun loadMore(isFirst: Boolean = true, isNeedCache: Boolean = false) {
        requestRooms(false, isFirst, isNeedCache)
    }

    @SuppressLint("CheckResult")
    private fun requestRooms(isRefresh: Boolean, isFirst: Boolean, isNeedCache: Boolean) {
        val param = ListQueryManager.instance?.buildQueryParam(isRefresh, isFirst, isNeedCache)
        
        // 各回调之间共享的结果状态
        var hdrResultInfo: ResultInfo? = null
        var hdrLiveList: PbLiveRoomList.LiveRoomList? = null
        var subLiveListInfo: LiveListInfo? = null

        val roomFlow = roomRepository.fetchLiveList(param)
        // The follow-list request is turned into an Observable so both sources can be merged. Its
        // query is built from 0L and does not depend on isRefresh or param.
        val subscribeFlow = subscribeRepository.fetchFollowSubscribeList(QueryParamBuilder.buildOnlineQuery(0L)).toObservable()

        // 合并直播列表与订阅列表请求，全部完成后统一处理
        Observable.mergeDelayError(roomFlow, subscribeFlow)
            .subscribe(
                { item ->
                    when (item) {
                        is BaseResult<*> -> {
                            // The BaseResult's first and second are cast to the response info and
                            // the protobuf room list. A later BaseResult would overwrite the
                            // earlier values.
                            hdrResultInfo = item.first as ResultInfo?
                            hdrLiveList = item.second as PbLiveRoomList.LiveRoomList?
                        }
                        is List<*> -> {
                            // Only a non-empty list whose first element is SubscribeListData
                            // becomes the subscribe module. An empty follow list leaves
                            // subLiveListInfo null, so the mapper gets no subscribe entry.
                            if (item.isNotEmpty() && item[0] is SubscribeListData) {
                                subLiveListInfo = LiveListInfo().apply {
                                    styleType = IStyleServerType.SUBSCRIBE_RECOMMEND.styleType
                                    followList = item as List<SubscribeListData>
                                }
                            }
                        }
                    }
                },
                { /* 忽略错误 */ },
                {
                    // The captured vars are copied into vals so the null checks below can
                    // smart-cast them.
                    val result = hdrResultInfo
                    val liveList = hdrLiveList
                    // Success needs ret 0, a non-null room list and code 0. For example, ret 0
                    // with code 1 takes the else branch and reports resultCode 1.
                    resultLiveData.postValue(if (result != null && result.ret == 0 && liveList != null && liveList.code == 0) {
                        LiveListMapper.toResultWithInfo(liveList, result, subLiveListInfo, param)
                    } else {
                        // The failure result keeps the ResultInfo and param so observers can tell
                        // which request failed. The code and message are copied only when a room
                        // list arrived, and a null msg becomes "".
                        LiveListInfoResult(hdrResultInfo, null).apply {
                            requestParam = param
                            if (liveList != null) {
                                resultCode = liveList.code
                                resultMsg = liveList.msg ?: ""
                            }
                        }
                    })
                }
            )
    }
}
