/*
 * Retrofit service interface for the credits endpoints. Each method sends a string map as query
 * parameters (GET) or as form-encoded fields (POST) and returns an RxJava stream wrapping a
 * BaseResult with a protobuf payload. The two list calls return Observable, while awarding credits
 * and reading sign info return Single, which emits one result.
 */
package com.heytap.mid_kit.common.integration.model.datasource.remote.api

import com.heytap.mid_kit.common.integration.model.datasource.pb.PbIntegration
import com.heytap.struct.webservice.opb.BaseResult
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface CreditsApi {

    /**
     * 获取任务列表
     */
    @GET("/credits/tasksList")
    fun getTasksList(@QueryMap params: Map<String, String>): Observable<BaseResult<PbIntegration.TaskGroupList>>

    /**
     * 获取已完成的任务列表
     */
    @GET("/credits/doneTasks")
    fun getDoneTasks(@QueryMap params: Map<String, String>): Observable<BaseResult<PbIntegration.DoneTasks>>

    /**
     * 领取任务积分
     */
    @FormUrlEncoded
    @POST("/credits/addCredits")
    fun addCredits(@FieldMap params: Map<String, String>): Single<BaseResult<PbIntegration.AddCreditsResponse>>

    /**
     * 获取签到信息
     */
    @Deprecated("使用会员提供的SDK即可")
    @GET("/credits/signInfo")
    fun getSignInfo(@QueryMap params: Map<String, String>): Single<BaseResult<PbIntegration.SignInfo>>

    /**
     * Numeric result codes kept as constants, whose names repeat the numbers.
     */
    companion object {
        const val CODE_12001 = 12001
        const val CODE_12002 = 12002
        const val CODE_12003 = 12003
        const val CODE_12004 = 12004
        const val CODE_12005 = 12005
        const val CODE_1400 = 1400
    }
}
