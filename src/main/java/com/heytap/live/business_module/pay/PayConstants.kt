/*
 * Holds shared string keys for payment data and the response extra, plus the error code that
 * PayReceiver treats as a successful payment.
 */
package com.heytap.live.business_module.pay

class PayConstants {
    companion object {
        const val TIMELINE_KEY = "timeline"
        const val ORDER_ID_KEY = "orderId"
        const val PRICE_KEY = "price"
        const val PRODUCT_NUM_KEY = "productNum"
        const val PRODUCT_NAME_KEY = "productName"
        const val PRODUCT_DESC_KEY = "productDesc"
        const val AMOUNT_KEY = "amount"

        const val PAY_SUCCESS_CODE = 1001 //支付成功CODE
        const val RESPONSE_KEY = "response"

    }
}
