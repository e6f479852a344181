package com.teldafen.mobile.heytap.gift

import com.yy.mobile.EventBus
import com.yy.mobile.baseapi.YY2OPQueryBalanceCallBack
import com.yy.mobile.util.log.MLog

class BalanceCallback : YY2OPQueryBalanceCallBack{
    /**
     * 回调的余额结果
     * @param resultCode 回调结果
     * @param balance 当前帐户余额
     */
    override fun onResult(resultCode: Int, balance: Long) {
        // Only resultCode 0 with a non-negative balance posts an event. Failures and a negative balance
        // post nothing, so listeners keep their last value.
        if (resultCode == 0) {
            if (balance >= 0){
                MLog.info("OppoGiftComponent", "balance = ${balance}")
                val item = GiftQueryEventData(balance)
                EventBus.getDefault().post(item)
            }
        }
    }
}
