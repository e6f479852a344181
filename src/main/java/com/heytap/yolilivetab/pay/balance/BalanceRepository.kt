/*
 * Forwards balance queries to a pay service and returns the service's Single unchanged. The
 * service is built from the MAIN domain the first time it is needed and then kept in a field.
 */
package com.heytap.yolilivetab.pay.balance

import com.heytap.struct.webservice.opb.BaseResult
import com.heytap.yolilivetab.b.LiveDomains
import com.heytap.yolilivetab.pay.webservice.PayService
import com.heytap.live.pb.PbGetBalance

import io.reactivex.Single

class BalanceRepository {

    private var mPayService: PayService? = null

    // Creates the service on first use
    private fun getPayService(): PayService {
        if (mPayService == null) {
            mPayService = LiveDomains.MAIN(false).service(PayService::class.java)
        }
        return mPayService!!
    }

    /**
     * The param map goes to the service as is, so callers must add any nonce or sign themselves.
     */
    public fun getBalance(param: Map<String, Any>):Single<BaseResult<PbGetBalance.UserAssetAmount>>{
        return getPayService().getBalance(param)
    }
}
