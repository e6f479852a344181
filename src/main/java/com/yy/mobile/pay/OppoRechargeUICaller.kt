/*
 * Opens a recharge screen for one build flavor. showRecharge reads price, number, productName and
 * productDesc from params, turns the first two into integers, and passes them with the calling
 * Activity to a recharge API obtained through RepluginBridge. Fill params before calling
 * showRecharge.
 */
package com.yy.mobile.pay

import android.app.Activity
import android.content.Context
import com.teldafen.mobile.heytap.api.YY2OPRechargeAction
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor236
import com.yy.mobile.baseapi.YYRechargeCallBack
import com.yy.mobile.bridge.RepluginBridge
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.log.MLog
import java.lang.ref.WeakReference

@SpdtActual(Flavor236::class)
class OppoRechargeUICaller: RechargeUICaller {
    private var context: Context? = null
    /**
     * Only the price, number, productName and productDesc keys are read; any other entries are
     * ignored.
     */
    var params: Map<String, String> = mutableMapOf()
    private val callBackRef = WeakReference<YYRechargeCallBack?>(EmptyRechargeCallBack())

    override fun showRecharge(context: Context) {
        MLog.info(TAG, "toRechargeUI")
        this.context = context
        // A missing price or number becomes "0" and a missing name or description becomes an empty
        // string, so no null reaches toOPPay.
        val price = params.get("price") ?: "0"
        val number = params.get("number") ?: "0"
        val productName = params.get("productName") ?: ""
        val productDesc = params.get("productDesc") ?: ""
        val rechargeAction = RepluginBridge.getApi(YY2OPRechargeAction::class.java)
        // If getApi returns null, nothing is shown and no callback is passed on.
        rechargeAction?.apply {
            toOPPay(
                context as Activity,
                StringUtils.safeParseInt(price),
                StringUtils.safeParseInt(number),
                productName,
                productDesc,
                callBackRef
            )
        }
    }

    /**
     * The body is empty, so this class does not act on the recharge result.
     */
    class EmptyRechargeCallBack internal constructor(): YYRechargeCallBack {
        override fun onRechargeResult(result: Boolean) {
        }
    }

    companion object {
        private const val TAG = "OppoRechargeUICaller"
    }

}
