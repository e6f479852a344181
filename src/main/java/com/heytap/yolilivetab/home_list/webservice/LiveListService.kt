/*
 * Retrofit declaration for the live-room list: the query map becomes URL parameters of a GET,
 * returning one BaseResult wrapping a LiveRoomList.
 */
package com.heytap.yolilivetab.home_list.webservice

import com.heytap.struct.webservice.opb.BaseResult
import com.heytap.yolilivetab.base.QueryParam
import com.heytap.yolilivetab.pb.PbLiveRoomList
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface LiveListService {

    @GET("v1/ulist/getList")
    fun getLiveList(@QueryMap map: QueryParam?): Single<BaseResult<PbLiveRoomList.LiveRoomList>>
}
