/*
 * Sends three order events under page id 10004 and category 10054: opening the order page,
 * submitting with an order id, and cancelling. Each builds a ModelStat event and fires it at once,
 * with no shared state, so calls may come in any order.
 */
package com.heytap.live.business_module.modelstat

import android.content.Context
import com.heytap.live.statistic_api.stat.ModelStat

/**
 * Desc: 订单相关的打点
 */
object OrderStat {

    /**
     * 下单页面打点
     *
     * @param context
     */
    fun reportOrderCreate(context: Context) {
        ModelStat
                .newStat(context, "10004", 0, "", 0)
                .statId("20185041")
                .category("10054")
                .fire()
    }

    /**
     * 提交订单后的页面打点
     *
     * @param context
     */
    fun reportOrderWithId(context: Context, orderId: String) {
        // Only this event carries a field, the orderId passed in.
        ModelStat
                .newStat(context, "10004", 0, "", 0)
                .statId("20185042")
                .category("10054")
                .with("orderId", orderId)
                .fire()

    }

    /**
     * 取消了订单的页面打点
     *
     * @param context
     */
    fun reportOrderCancel(context: Context) {
        ModelStat
                .newStat(context, "10004", 0, "", 0)
                .statId("20185043")
                .category("10054")
                .fire()
    }
}
