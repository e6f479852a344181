/*
 * Covers the case where no recharge UI is implemented: asking to show it only logs an error and
 * opens no screen.
 */
package com.yy.mobile.pay

import android.content.Context
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.util.log.MLog

/**
 * 公共充值UI未实现的情况
 */

@SpdtActual
class FallbackRechargeCaller:RechargeUICaller {
    override fun showRecharge(context: Context) {
        MLog.error("RechargeUICaller","No implement found for RechargeUICaller.")
    }
}
