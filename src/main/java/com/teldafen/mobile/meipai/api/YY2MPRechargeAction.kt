/*
 * Extends YY2UnionRechargeAction with toMPPay, which starts a payment for a given order id and
 * type.
 */
package com.teldafen.mobile.meipai.api

import android.content.Context
import com.yy.mobile.baseapi.YY2UnionRechargeAction
import com.yy.mobile.baseapi.YYRechargeCallBack
import java.lang.ref.WeakReference

interface YY2MPRechargeAction : YY2UnionRechargeAction {
    /**
     * The callback is held weakly and may be null, so implementations must check both before
     * reporting a result.
     */
    fun toMPPay(context: Context, orderId:String, type:Int, callbackRef:WeakReference<YYRechargeCallBack>?)
}
