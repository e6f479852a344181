/*
 * Wraps the live room web service's room detail and content audit requests; each is returned as a
 * Single that does its network work on the network IO executor and emits on the main thread.
 */
package com.heytap.live.business_module.live_room.repository

import androidx.annotation.VisibleForTesting

import com.heytap.yolilivetab.base.QueryParam
import com.heytap.live.business_module.live_room.webservice.LiveRoomService
import com.heytap.live.pb.PbLiveRoomContentAudit
import com.heytap.live.pb.PbLiveRoomDetail
import com.heytap.login.domain.LiveDomains
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.struct.webservice.opb.BaseResult

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * 直播间数据请求入口
 */
class LiveRoomRepository @VisibleForTesting constructor(
    private val service: LiveRoomService
) {

    /**
     * Builds the service itself, while the primary constructor lets tests pass in their own
     * LiveRoomService.
     */
    constructor() : this(LiveDomains.MAIN(true).service(LiveRoomService::class.java))

    /**
     * The nullable param is passed to the service unchanged; the request starts only on
     * subscription.
     */
    fun getLiveRoomData(param: QueryParam?): Single<BaseResult<PbLiveRoomDetail.LiveRoomDetail>> {
        return service.getLiveRoomData(param)
            .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
            .observeOn(Schedulers.from(AppExecutors.mainThread()))
    }

    fun getLiveRoomContentAudit(
        param: QueryParam?
    ): Single<BaseResult<PbLiveRoomContentAudit.LiveRoomContentAudit>> {
        return service.getLiveRoomContentAudit(param)
            .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
            .observeOn(Schedulers.from(AppExecutors.mainThread()))
    }
}
