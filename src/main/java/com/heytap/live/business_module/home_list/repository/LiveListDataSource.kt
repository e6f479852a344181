/*
 * Loads the live room list for BaseResultLoader from the network only. The cache hooks return null
 * or false or do nothing, and the protobuf response is turned into a LiveListInfoResult. When both
 * the outer result info and the payload report zero codes, the room list is mapped through
 * LiveListMapper. Otherwise the result has no data and carries the request parameter plus any
 * payload code and message.
 */
package com.heytap.live.business_module.home_list.repository

import android.content.Context
import com.heytap.live.base.BaseResultLoader
import com.heytap.yolilivetab.base.QueryParam
import com.heytap.live.business.commoninterface.bean.LiveListInfo
import com.heytap.live.business_module.home_list.bean.LiveListInfoResult
import com.heytap.live.business_module.home_list.state.LiveListMapper
import com.heytap.live.business_module.home_list.webservice.LiveListService
import com.heytap.live.pb.PbLiveRoomList
import com.heytap.login.domain.LiveDomains
import com.heytap.struct.webservice.opb.BaseResult
import io.reactivex.Single

class LiveListDataSource(context: Context?) : BaseResultLoader<PbLiveRoomList.LiveRoomList, LiveListInfo>(context) {

    private lateinit var mService: LiveListService

    /**
     * mService is lateinit, so a fetch before initialize throws
     * UninitializedPropertyAccessException.
     */
    override fun initialize(context: Context?) {
        mService =
            LiveDomains.MAIN(true).service(LiveListService::class.java)
    }

    override fun fetchFromNetwork(param: QueryParam?): Single<BaseResult<PbLiveRoomList.LiveRoomList>> {
        return mService.getLiveList(param)
    }

    override fun loadFromCache(param: QueryParam?): Single<List<LiveListInfo>>? {
        return null
    }

    override fun shouldClearCache(param: QueryParam?): Boolean {
        return false
    }

    override fun clearCache(param: QueryParam?) {
    }

    override fun shouldSaveToCache(param: QueryParam?): Boolean {
        return false
    }

    override fun transformResult(
        result: BaseResult<PbLiveRoomList.LiveRoomList>?,
        param: QueryParam?,
    ): BaseResult<out List<LiveListInfo>>? {
        return toLiveListInfoResult(result, param);
    }

    override fun onListLoaded(data: List<LiveListInfo>?, param: QueryParam?) {

    }

    override fun mapToResult(data: List<LiveListInfo>?): BaseResult<out List<LiveListInfo>>? {
        return toResult(data)
    }

    fun toLiveListInfoResult(result: BaseResult<PbLiveRoomList.LiveRoomList>?, param: QueryParam?): LiveListInfoResult? {
        val resultInfo = result?.first
        val pbRoomList = result?.second
        // Success needs both codes to be zero. ret 0 with payload code 3 takes the error branch,
        // and resultCode becomes 3.
        return if (resultInfo != null && resultInfo.ret == 0 && pbRoomList != null && pbRoomList.code == 0) {
            LiveListMapper.toResult(pbRoomList, resultInfo, param)
        } else {
            LiveListInfoResult(resultInfo, null).apply {
                requestParam = param
                // If there is no payload, resultCode and resultMsg keep their defaults.
                pbRoomList?.code?.let {
                    resultCode = it
                    resultMsg = pbRoomList.msg
                }
            }
        }
    }

    fun toResult(liveListInfoList: List<LiveListInfo?>?): LiveListInfoResult? {
        // Null entries are dropped, and a null list gives null data.
        return LiveListInfoResult(null, liveListInfoList?.filterNotNull())
    }
}
