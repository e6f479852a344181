package com.heytap.live.business_module.pay.utils

import android.app.Activity
import com.heytap.live.business_module.pay.model.PaymentState
import com.heytap.live.common_business.LiveEventKeys
import com.heytap.mid_kit.common.LiveDataBus

/**
 * Plain stand-in for the vendor pay SDK's request wrapper: no pay app or billing service is
 * reached. A request always answers unpaid, as the pay app's failure broadcast would (see
 * PayReceiver); a paid result can only be posted by a test's own call on the pay_state channel.
 */
class PayUtils(private val activity: Activity, private val token: String?, private val orderId: String) {
    private var payAmount: String? = null
    private var productName: String? = null
    private var productDesc: String? = null

    fun setPayAmount(amount: String): PayUtils = apply { payAmount = amount }

    fun setProductName(name: String): PayUtils = apply { productName = name }

    fun setProductDesc(desc: String): PayUtils = apply { productDesc = desc }

    fun payAutoRenew(country: String, currency: String, payType: Int, payWay: String) {
        LiveDataBus.get().with(LiveEventKeys.PAY_STATE).postValue(PaymentState(false, orderId))
    }
}
