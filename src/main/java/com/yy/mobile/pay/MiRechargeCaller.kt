/*
 * Under its flavor, shows recharge by asking RepluginBridge for a YY2MIRechargeAction service and
 * opening that service's recharge dialog.
 */
package com.yy.mobile.pay

import android.content.Context
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor139
import com.yy.mobile.miapi.YY2MIRechargeAction
import com.yy.mobile.bridge.RepluginBridge

@SpdtActual(Flavor139::class)
class MiRechargeCaller:RechargeUICaller {
    override fun showRecharge(context: Context) {
        val service = RepluginBridge.getApi(YY2MIRechargeAction::class.java)
        // A null service means nothing is shown or logged.
        if (service != null) {
            service.showRechargeDialog(context)
        }
    }
}
