/*
 * Retrofit endpoints that return the reply as Single<String>. Both send QueryParam as URL query
 * entries, even the POST, which has no request body.
 */
package com.heytap.live.business_module.user_grade.webservice

import com.heytap.yolilivetab.base.QueryParam
import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

public interface UserGradeService {
    @GET("v1/groom/getUserGrade")
    fun getUserGrade(
        @QueryMap param: QueryParam
    ): Single<String>

    @POST("v1/groom/notifyEnterRoom")
    fun getNotifyEnterRoom(
        @QueryMap param: QueryParam
    ): Single<String>
}
