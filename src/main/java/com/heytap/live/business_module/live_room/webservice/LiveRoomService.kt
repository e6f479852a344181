/*
 * Declares a Retrofit interface with three GET endpoints under the uroom path. Each takes a query
 * map and returns an RxJava Single wrapping a protobuf result in BaseResult.
 */
package com.heytap.live.business_module.live_room.webservice

import com.heytap.yolilivetab.base.QueryParam
import com.heytap.live.pb.PbLiveRoomContentAudit
import com.heytap.live.pb.PbLiveRoomDetail
import com.heytap.live.pb.PbUserSigResult
import com.heytap.struct.webservice.opb.BaseResult
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface LiveRoomService {

    @GET("v2/uroom/generateUserSig")
    fun getImUserSig(@QueryMap param: QueryParam): Single<BaseResult<PbUserSigResult.UserSigResult>>

    /**
     * Unlike getImUserSig, this endpoint and getLiveRoomData accept a nullable query map.
     */
    @GET("v1/uroom/contentAudit")
    fun getLiveRoomContentAudit(@QueryMap param: QueryParam?): Single<BaseResult<PbLiveRoomContentAudit.LiveRoomContentAudit>>

    @GET("v1/uroom/getLiveRoomInfo")
    fun getLiveRoomData(@QueryMap param: QueryParam?): Single<BaseResult<PbLiveRoomDetail.LiveRoomDetail>>
}
