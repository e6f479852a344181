/*
 * Receives the payment result broadcast, turns it into a PaymentState posted on the "pay_state"
 * LiveDataBus channel, and reports successful orders to OrderStat. Any exception during handling
 * becomes a failed state with order id "-1" plus a cancel report.
 */
package com.heytap.live.business_module.pay.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.heytap.live.business_module.modelstat.OrderStat
import com.heytap.live.business_module.pay.PayConstants
import com.heytap.live.business_module.pay.model.PaymentState
import com.heytap.mid_kit.common.LiveDataBus
import com.nearme.platform.opensdk.pay.PayResponse

/**
 * @description 支付结果-广播
 */
class PayReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        try {
            // A null parse result ends handling silently, so nothing is posted and nothing is
            // reported.
            var payResult = PayResponse.parse(intent.getStringExtra(PayConstants.RESPONSE_KEY))
                ?: return
            var paymentState = PaymentState(
                payResult.mErrorCode == PayConstants.PAY_SUCCESS_CODE,
                payResult.mOder
            )
            LiveDataBus.get().with("pay_state").postValue(paymentState)
            //充值结果
            if (paymentState.paySuccess) {
                OrderStat.reportOrderWithId(context, payResult.mOder)
            }

        } catch (e: Exception) {
            LiveDataBus.get().with("pay_state").postValue(PaymentState(false, "-1"))
            OrderStat.reportOrderCancel(context)
        }

    }
}
