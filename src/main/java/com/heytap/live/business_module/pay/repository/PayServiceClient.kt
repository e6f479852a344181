/*
 * Wraps two PayService instances. One is built from LiveDomains.MAIN for calls decoded into
 * BaseResult-wrapped protobuf types, and one from LiveDomains.MainBackString for calls returning
 * raw strings. Each is created on first use through its getter, unless the test constructor
 * injected both. Methods forward the caller's parameter map, except fetchRechargeMoney, which
 * builds its own query, and all return the Single for the caller to subscribe.
 */
package com.heytap.live.business_module.pay.repository

import androidx.annotation.VisibleForTesting

import com.heytap.yolilivetab.base.QueryParam
import com.heytap.live.business_module.pay.webservice.PayService
import com.heytap.live.pb.PbCustomPay
import com.heytap.live.pb.PbGetBalance
import com.heytap.live.pb.PbGetOrder
import com.heytap.login.domain.LiveDomains
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.struct.webservice.opb.BaseResult

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class PayServiceClient {

    private var payService: PayService? = null
    private var payServiceStr: PayService? = null

    private fun getPayService(): PayService {
        if (payService == null) {
            payService = LiveDomains.MAIN(false).service(PayService::class.java)
        }
        // Non-null here because the branch above assigned it when it was missing.
        return payService!!
    }

    // 返回String
    private fun getPayServiceStr(): PayService {
        if (payServiceStr == null) {
            payServiceStr = LiveDomains.MainBackString(false).service(PayService::class.java)
        }
        return payServiceStr!!
    }

    constructor()

    /**
     * Supplying both services means the lazy getters never reach LiveDomains.
     */
    @VisibleForTesting
    constructor(mPayService: PayService, mPayServiceStr: PayService) {
        payService = mPayService
        payServiceStr = mPayServiceStr
    }

    /**
     * @description 下单
     */
    fun getOrderId(param: Map<String, Any?>): Single<BaseResult<PbGetOrder.PaymentInfo>> {
        return getPayService().getOrderId(param)
    }

    /**
     * @description 获取余额
     */
    fun getBalance(param: Map<String, Any?>): Single<BaseResult<PbGetBalance.UserAssetAmount>> {
        return getPayService().getBalance(param)
    }

    /**
     * @description 获取-账户余额，返回String
     */
    fun getBalanceStr(param: Map<String, Any?>): Single<String> {
        return getPayServiceStr().getBalanceStr(param)
    }

    /**
     * @description 获取金额使用记录
     */
    fun getAssetJournalStr(param: Map<String, Any?>): Single<String> {
        return getPayServiceStr().getAssetJournalStr(param)
    }

    /**
     * @description 获取充值金额
     */
    fun fetchRechargeMoney(): Single<BaseResult<PbCustomPay.SettingConfig>> {
        // Only this call pins its subscription to the network IO executor; the other methods set
        // no scheduler here.
        return getPayService().getRechargeMoney(
            QueryParam.build()
        ).subscribeOn(Schedulers.from(AppExecutors.networkIO()))
    }
}
