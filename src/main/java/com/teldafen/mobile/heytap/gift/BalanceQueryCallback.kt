/*
 * Turns a successful balance query result into a GiftQueryEventData posted on the global EventBus;
 * failed results are dropped silently.
 */
package com.teldafen.mobile.heytap.gift

import com.yy.mobile.EventBus
import com.yy.mobile.baseapi.YY2OPQueryBalanceCallBack
import com.yy.mobile.event.GiftQueryEventData
import com.yy.mobile.util.log.MLog

class BalanceQueryCallback internal constructor() : YY2OPQueryBalanceCallBack {
    override fun onResult(
            code: Int,
            balance: Long
    ) {
        // A nonzero code or a negative balance produces no log and no event.
        if (code == 0 && balance >= 0) {
            MLog.info("HeyTapGiftComponent", "balance = $balance")
            val data = GiftQueryEventData(balance)
            EventBus.getDefault().post(data)
        }
    }
}
