/*
 * Under its flavor, opens recharge by firing an implicit Intent with a fixed action, logging the
 * attempt and any failure.
 */
package com.yy.mobile.pay

import android.content.Context
import android.content.Intent
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor141
import com.yy.mobile.util.log.MLog

@SpdtActual(Flavor141::class)
class IntentRechargeCaller:RechargeUICaller {
    override fun showRecharge(context: Context) {
        MLog.info("PayComponentDelegation", "com.qukandian.video.action.livepay start")
        try {
            val intent = Intent()
            intent.action = "com.qukandian.video.action.livepay"
            // If no activity handles the action, the thrown exception is caught below and only
            // logged.
            context.startActivity(intent)
        }catch (e:Exception){
            MLog.info("PayComponentDelegation", "pay eorror:" + e.toString())
        }
    }
}
