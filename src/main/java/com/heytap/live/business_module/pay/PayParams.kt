/*
 * Holds string keys for payment fields and the numeric code that marks a successful payment.
 */
package com.heytap.live.business_module.pay

class PayParams {
    companion object {
        /**
         * Each key constant's value is the same text as its own name.
         */
        const val timeline = "timeline"

        //商品描述
        const val productDesc = "productDesc"

        //支付成功的状态码为 1001
        const val successCode = 1001

        //值为Intent intent——实际消息会反序列化为：PayResponse
        const val response = "response"

        //订单号
        const val orderId = "orderId"

        //商品名称
        const val productName = "productName"

        //价格
        const val price = "price"

        //商品数量
        const val productNum = "productNum"

        //金额
        const val amount = "amount"

    }
}
