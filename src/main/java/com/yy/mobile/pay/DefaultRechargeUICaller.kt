/*
 * Fallback RechargeUICaller whose showRecharge shows nothing and only logs an error saying no
 * implementation exists.
 */
package com.yy.mobile.pay

import android.content.Context
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.util.log.MLog

@SpdtActual
class DefaultRechargeUICaller : RechargeUICaller {
    override fun showRecharge(context: Context) {
        MLog.error("RechargeUICaller", "No implement found for RechargeUICaller.")
    }
}
