/*
 * Retrofit interface for the security-info endpoint. It sends a GET whose query string comes from
 * a QueryParam map and returns one protobuf result wrapped in BaseResult, as an RxJava Single.
 */
package com.heytap.yolilivetab.verified.webservice

import com.heytap.struct.webservice.opb.BaseResult
import com.heytap.yolilivetab.base.QueryParam
import com.heytap.live.pb.PbUserVerified
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface UserSecurityInfoService {

    /**
     * 获取安全检测结果
     */
    @GET("/v1/gucenter/securityInfo")
    fun getSecurityInfoResult(@QueryMap param: QueryParam?): Single<BaseResult<PbUserVerified.UserVerificedResult>>
}
