/*
 * Retrofit interface with one call: a GET to the security-info endpoint with the given query map,
 * returning the verification result inside BaseResult as a Single.
 */
package com.heytap.live.business_module.verified.webservice

import com.heytap.yolilivetab.base.QueryParam
import com.heytap.live.pb.PbUserVerified
import com.heytap.struct.webservice.opb.BaseResult
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface UserSecurityInfoService {
    @GET("/v1/gucenter/securityInfo")
    fun getSecurityInfoResult(@QueryMap param: QueryParam?): Single<BaseResult<PbUserVerified.UserVerificedResult>>
}
