/*
 * Retrofit interface that fetches the live room list with a GET to v1/ulist/getList, sending the
 * QueryParam entries as query parameters.
 */
package com.heytap.live.business_module.home_list.webservice

import com.heytap.yolilivetab.base.QueryParam
import com.heytap.live.pb.PbLiveRoomList
import com.heytap.struct.webservice.opb.BaseResult
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface LiveListService {
    @GET("v1/ulist/getList")
    fun getLiveList(@QueryMap queryParamMap: QueryParam?): Single<BaseResult<PbLiveRoomList.LiveRoomList>>
}
