/*
 * Retrofit declaration of the balance query, which is posted with query-map parameters and
 * returned as an RxJava Single.
 */
package com.heytap.yolilivetab.pay.webservice

import com.heytap.struct.webservice.opb.BaseResult
import com.heytap.live.pb.PbGetBalance
import io.reactivex.Single
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 支付相关接口
 *
 */
@JvmSuppressWildcards
interface PayService {
    @POST("v1/groom/getAssetAmount")
    fun getBalance(@QueryMap param: Map<String, Any>): Single<BaseResult<PbGetBalance.UserAssetAmount>>
}
