/*
 * Defines the Retrofit GET endpoints for the user-grade task list, decoded as a BaseResult, and
 * for the medal change, returned as a raw string. Both take a query map and return a Single.
 */
package com.heytap.live.business_module.usertasks.webservice

import com.heytap.yolilivetab.base.QueryParam
import com.heytap.live.pb.PbUsergrade
import com.heytap.struct.webservice.opb.BaseResult

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.QueryMap

interface UserTasksService {
    @GET("/v1/groom/getUserGrade")
    fun getUserTasksList(@QueryMap queryParam: QueryParam?): Single<BaseResult<PbUsergrade.UserGrade>>

    @GET("/v1/groom/modifyMedal")
    fun modifyMedalStr(@QueryMap queryParam: QueryParam?): Single<String>
}
