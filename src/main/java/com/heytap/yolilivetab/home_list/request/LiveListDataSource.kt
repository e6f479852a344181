/*
 * Plugs the live room list request into BaseLiveRepository's hooks. Only the network path does
 * real work: the database hooks return null, false or nothing. transfromPb turns the response pair
 * into a LiveListInfoResult through LiveListParser when both status codes are 0. Otherwise it
 * builds an empty result that carries the query and any status code and message. liveListService
 * is set in initDBAndNet, which must run before getDataFromNet.
 */
package com.heytap.yolilivetab.home_list.request

import android.content.Context

import com.heytap.live.business.commoninterface.bean.LiveListInfo
import com.heytap.struct.webservice.opb.BaseResult
import com.heytap.yolilivetab.base.BaseLiveRepository
import com.heytap.yolilivetab.base.QueryParam
import com.heytap.yolilivetab.home_list.bean.LiveListInfoResult
import com.heytap.yolilivetab.home_list.data.LiveListParser
import com.heytap.yolilivetab.home_list.webservice.LiveListService
import com.heytap.yolilivetab.pb.PbLiveRoomList

import io.reactivex.Single

import com.heytap.yolilivetab.b.LiveDomains

class LiveListDataSource(context: Context?) :
    BaseLiveRepository<List<LiveListInfo>, BaseResult<PbLiveRoomList.LiveRoomList>, LiveListInfoResult>(
        context
    ) {
    /**
     * Accessing this before initDBAndNet assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var liveListService: LiveListService
    override fun initDBAndNet(context: Context?) {
        liveListService = LiveDomains.MAIN(true)
            .service(LiveListService::class.java)
    }

    /**
     * There is no local store, so the database source is null for every query.
     */
    override fun getDataFromDao(queryParam: QueryParam?): Single<List<LiveListInfo>>? {
        return null
    }

    /**
     * Returns false for every query.
     */
    override fun isInsertAll(queryParam: QueryParam?): Boolean {
        return false
    }

    /**
     * Returns false for every query.
     */
    override fun isDeleteAllData(queryParam: QueryParam?): Boolean {
        return false
    }

    /**
     * No schedulers are applied here, unlike LiveListRepository.requestListNet.
     */
    override fun getDataFromNet(queryParam: QueryParam?): Single<BaseResult<PbLiveRoomList.LiveRoomList>> {
        return liveListService.getLiveList(queryParam)
    }

    override fun insertAll(
        liveListInfos: List<LiveListInfo>?,
        queryParam: QueryParam?
    ) {

    }

    override fun deleteAllData(queryParam: QueryParam?) {}
    override fun transfromPb(
        liveListInfoBaseResult: BaseResult<PbLiveRoomList.LiveRoomList>?,
        queryParam: QueryParam?
    ): LiveListInfoResult? {
        val resultInfo = liveListInfoBaseResult?.first
        val liveList = liveListInfoBaseResult?.second
        // Both codes must be 0. With ret 0 and code 5 the else branch runs and resultCode is set
        // to 0, because only ret is copied.
        if (resultInfo != null && resultInfo.ret == 0 && liveList != null && liveList.code == 0) {
            return LiveListParser.parseLiveListInfoResult(liveList, resultInfo, queryParam)
        } else {
            val liveListInfoResult = LiveListInfoResult(resultInfo, null)
            liveListInfoResult.requestParam = queryParam
            // With no result info, resultCode and resultMsg keep their defaults.
            if (resultInfo != null) {
                liveListInfoResult.resultCode = resultInfo.ret
                liveListInfoResult.resultMsg = resultInfo.msg
            }
            return liveListInfoResult
        }
    }

    /**
     * Copies a non-null list into a new mutable list; a null list stays null, and the result info
     * is always null.
     */
    override fun transfromDb(liveListInfos: List<LiveListInfo>?): LiveListInfoResult? {
        return LiveListInfoResult(null, liveListInfos?.toMutableList())
    }
}
