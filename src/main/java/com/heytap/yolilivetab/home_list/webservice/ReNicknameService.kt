/*
 * Retrofit declaration for changing the username. The request is a GET with a JSON content-type
 * header, so every parameter travels as a URL query parameter from the map and there is no body.
 */
package com.heytap.yolilivetab.home_list.webservice

import com.heytap.struct.webservice.opb.BaseResult
import com.heytap.yolilivetab.base.QueryParam
import com.heytap.live.pb.PbModifyUsername
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.QueryMap

interface ReNicknameService {

    /**
     * modify nickname
     */
    @Headers("Content-Type:application/json")
    @GET("v1/gucenter/modifyUsername")
    fun modifyNickname(@QueryMap map: QueryParam?): Single<BaseResult<PbModifyUsername.ModifyUsername>>

}
