/*
 * Declares one Retrofit GET call that returns the user code as an RxJava Single wrapping a
 * BaseResult.
 */
package com.heytap.live.business_module.login.webservice

import com.heytap.yolilivetab.base.QueryParam
import com.heytap.live.pb.PbUsercode
import com.heytap.struct.webservice.opb.BaseResult

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.QueryMap

interface UserCodeService {

    @GET("v1/goauth2/getCode")
    fun getUserCode(@QueryMap param: QueryParam): Single<BaseResult<PbUsercode.UserCode>>

}
