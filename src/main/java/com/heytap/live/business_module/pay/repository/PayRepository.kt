/*
 * Routes payment calls to two PayService instances, each created on first use and then reused. The
 * one built from the protobuf service returns typed order and balance results. The one built from
 * the string service returns raw text. Each public method passes the caller's query map through
 * unchanged.
 */
package com.heytap.live.business_module.pay.repository

import com.heytap.live.business_module.pay.webservice.PayService
import com.heytap.live.pb.PbGetBalance
import com.heytap.live.pb.PbGetOrder
import com.heytap.login.live.LiveDomains
import com.heytap.struct.webservice.opb.BaseResult

import io.reactivex.Single

class PayRepository {

    private var service: PayService? = null
    private var balanceService: PayService? = null

    private fun getService(): PayService {
        if (service == null) {
            service = LiveDomains.getPbService(false).service(PayService::class.java)
        }
        return service!!
    }

    private fun getBalanceService(): PayService {
        if (balanceService == null) {
            balanceService = LiveDomains.getStringService(false).service(PayService::class.java)
        }
        return balanceService!!
    }

    fun getOrderId(param: Map<String, Any>): Single<BaseResult<PbGetOrder.PaymentInfo>> {
        return getService().getOrderId(param)
    }

    fun getBalance(param: Map<String, Any>): Single<BaseResult<PbGetBalance.UserAssetAmount>> {
        return getService().getBalance(param)
    }

    /**
     * Unlike getBalance, this goes through the string-based service and returns the response body
     * as plain text.
     */
    fun getBalanceStr(param: Map<String, Any>): Single<String> {
        return getBalanceService().getBalanceStr(param)
    }

    fun getAssetJournalStr(param: Map<String, Any>): Single<String> {
        return getBalanceService().getAssetJournalStr(param)
    }
}
