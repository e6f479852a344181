package com.heytap.live.business_module.pay.model

/**
 * 充值支付结果
 *
 */
class PaymentState(var paySuccess: Boolean, var orderId: String)
