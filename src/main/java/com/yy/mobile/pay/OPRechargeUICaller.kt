/*
 * Opens a plugin-provided recharge screen for one build flavor and turns the plugin's answer into
 * a RechargeResultEvent on the EventBus. showRecharge reads price, number, productName and
 * productDesc from paramsMap, so that map must be filled first. The callback goes to the plugin as
 * a WeakReference, and the rechargeCallBack field holds the strong reference.
 */
package com.yy.mobile.pay

import android.app.Activity
import android.content.Context
import com.teldafen.mobile.heytap.api.YY2OPRechargeAction
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.EventBus
import com.yy.mobile.baseapi.YYRechargeCallBack
import com.yy.mobile.bridge.RepluginBridge
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.log.MLog
import java.lang.ref.WeakReference

@SpdtActual(Flavor236Op::class)
class OPRechargeUICaller : RechargeUICaller {

    /**
     * Set by PayComponentDelegation.rechargeExtendParamsMap and read on every showRecharge call,
     * so it must be set before launching.
     */
    var paramsMap: Map<String, String> = mutableMapOf()
    private var context: Context? = null
    private val rechargeCallBack: YYRechargeCallBack = RechargeCallBack()
    /**
     * The plugin gets only this weak reference, so the strong rechargeCallBack field is what keeps
     * the callback reachable while this caller lives.
     */
    private var callBackRef: WeakReference<YYRechargeCallBack?> = WeakReference(rechargeCallBack)


    override fun showRecharge(context: Context) {
        MLog.info("OPRechargeUICaller", "toRechargeUI")
        this.context = context
        // Missing numeric keys fall back to "0" and missing text keys to empty strings, and
        // safeParseInt converts the numbers below.
        var price: String = paramsMap["price"] ?: "0"
        var number: String = paramsMap["number"] ?: "0"
        var productName: String = paramsMap["productName"] ?: ""
        var productDesc: String = paramsMap["productDesc"] ?: ""
        // If the bridge has no such API, the call is skipped. The context must be an Activity or
        // the cast throws.
        RepluginBridge.getApi(YY2OPRechargeAction::class.java)?.toOPPay(
            context as Activity,
            StringUtils.safeParseInt(price),
            StringUtils.safeParseInt(number),
            productName,
            productDesc,
            callBackRef
        )
    }

    // Forwards the recharge result as an event
    class RechargeCallBack : YYRechargeCallBack {
        override fun onRechargeResult(result: Boolean) {
            MLog.info("OPRechargeUICaller", "onRechargeResult is $result")
            EventBus.getDefault().post(RechargeResultEvent(result))
        }
    }
}
