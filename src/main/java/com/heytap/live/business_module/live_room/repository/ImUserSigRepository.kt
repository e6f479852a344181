/*
 * Fetches the IM user sig through the live room web service; the returned Single runs the request
 * on the network IO executor and delivers the result on the main thread.
 */
package com.heytap.live.business_module.live_room.repository

import com.heytap.yolilivetab.base.QueryParam
import com.heytap.live.business_module.live_room.webservice.LiveRoomService
import com.heytap.live.pb.PbUserSigResult
import com.heytap.login.domain.LiveDomains
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.struct.webservice.opb.BaseResult

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import retrofit2.http.QueryMap

class ImUserSigRepository {
    private val service: LiveRoomService = LiveDomains.MAIN(true)
        .service(LiveRoomService::class.java)

    fun getImUserSig(
        @QueryMap param: QueryParam
    ): Single<BaseResult<PbUserSigResult.UserSigResult>> {
        // Nothing is sent until the Single is subscribed.
        return service.getImUserSig(param)
            .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
            .observeOn(Schedulers.from(AppExecutors.mainThread()))
    }
}
