/*
 * Opens the plugin payment flow for its flavor, using only bridge APIs. If the pay API exists, it
 * first sends a data report when the report API is available. That report carries the package
 * name, the current anchor id and the room id. It then starts recharge with a callback that only
 * logs.
 */
package com.yy.mobile.pay

import android.app.Activity
import android.content.Context
import com.teldafen.mobile.spdt.annotation.Flavor193VvAlt
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.vivo.api.RechargeResultCallback
import com.teldafen.mobile.vivo.api.YY2VVDataReportAction
import com.teldafen.mobile.vivo.api.YY2VVPayAction
import com.yy.mobile.bridge.RepluginBridge
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManager

@SpdtActual(Flavor193VvAlt::class)
class VivoRechargeUICaller : RechargeUICaller {
    override fun showRecharge(context: Context) {
        // The caller must pass an Activity, or this cast throws.
        val activity = context as Activity
        var function = RepluginBridge.getApi(YY2VVPayAction::class.java)
        if (function != null) {
            MLog.info("VivoRechargeUICaller", "gotoRecharge")
            var dataReport  = RepluginBridge.getApi(YY2VVDataReportAction::class.java)
            if (dataReport != null) {
                val eventParams: HashMap<String, String> = HashMap<String, String>()
                eventParams["pkg_name"] = BasicConfig.getInstance().appContext.packageName
                (CoreManager.getChannelLinkCore().currentTopMicId).toString().run { eventParams["anchorId"] = this }
                (CoreManager.getChannelLinkCore().currentChannelInfo.topSid).toString().run { eventParams["roomId"] = this }
                dataReport.dataReport("001|005|02|112", 1, eventParams)
            }
            // The result and error code are only logged here. Unlike the OP caller, no
            // RechargeResultEvent is posted.
            function.recharge(activity, object : RechargeResultCallback {
                override fun onResult(isSucc: Boolean, errCode: Int) {
                    MLog.info("VivoRechargeUICaller", "gotoRecharge isSucc=$isSucc,errCode=$errCode")
                }
            })
        } else {
            MLog.info("VivoRechargeUICaller", "YY2VVPayAction not impl")
        }
    }

}
