/*
 * Declares the Retrofit GET endpoints for balance, payment info, recharge settings and asset
 * journal, each returning an RxJava Single. All but one take their query through a map.
 * @JvmSuppressWildcards keeps Map<String, Any?> free of wildcard types so Retrofit can read the
 * parameter type.
 */
package com.heytap.live.business_module.pay.webservice

import com.heytap.yolilivetab.base.QueryParam
import com.heytap.live.pb.PbCustomPay
import com.heytap.live.pb.PbGetBalance
import com.heytap.live.pb.PbGetOrder
import com.heytap.struct.webservice.opb.BaseResult
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * @Description: 支付服务接口
 */
@JvmSuppressWildcards
interface PayService {
    @GET("v1/groom/getAssetAmount")
    fun getBalance(@QueryMap param: Map<String, Any?>): Single<BaseResult<PbGetBalance.UserAssetAmount>>

    /**
     * Same path as getBalance, but the body is delivered as an unparsed String.
     */
    @GET("v1/groom/getAssetAmount")
    fun getBalanceStr(@QueryMap param: Map<String, Any?>): Single<String>

    @GET("v1/groom/getPaymentInfo")
    fun getOrderId(@QueryMap param: Map<String, Any?>): Single<BaseResult<PbGetOrder.PaymentInfo>>

    /**
     * Takes a nullable QueryParam directly instead of a plain map.
     */
    @GET("v1/gsetting/getSettingConfig")
    fun getRechargeMoney(@QueryMap param: QueryParam?): Single<BaseResult<PbCustomPay.SettingConfig>>

    @GET("v1/groom/getAssetJournal")
    fun getAssetJournalStr(@QueryMap param: Map<String, Any?>): Single<String>
}
