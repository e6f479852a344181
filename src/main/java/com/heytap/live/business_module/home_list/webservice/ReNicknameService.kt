/*
 * Retrofit interface that requests a username change with a GET to v1/gucenter/modifyUsername.
 * Parameters go in the query map, a JSON Content-Type header is attached, and one BaseResult
 * wrapping ModifyUsername is emitted.
 */
package com.heytap.live.business_module.home_list.webservice

import com.heytap.yolilivetab.base.QueryParam
import com.heytap.live.pb.PbModifyUsername
import com.heytap.struct.webservice.opb.BaseResult
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.QueryMap

interface ReNicknameService {

    @GET("v1/gucenter/modifyUsername")
    @Headers("Content-Type:application/json")
    fun modifyNickname(@QueryMap paramMap: QueryParam?): Single<BaseResult<PbModifyUsername.ModifyUsername>>
}
