/*
 * Recharge callback that logs each result and posts it as a RechargeResultEvent, the same as
 * OPRechargeUICaller.RechargeCallBack does.
 */
package com.yy.mobile.pay

import com.yy.mobile.EventBus
import com.yy.mobile.baseapi.YYRechargeCallBack
import com.yy.mobile.util.log.MLog

class YYRechargeCallBackImpl : YYRechargeCallBack {

    override fun onRechargeResult(result: Boolean) {
        MLog.info("YYRechargeCallBackImpl", "onRechargeResult is $result")
        val event = RechargeResultEvent(result)
        EventBus.getDefault().post(event)
    }

}
