/*
 * Resolves a RechargeUICaller through a property delegate and hands it the page's context; the
 * page gets its answer code only after showRecharge returns.
 */
package com.yy.mobile.js

import android.content.Context
import com.teldafen.mobile.flavor.NullableSpdtProperty
import com.yy.mobile.pay.RechargeUICaller
import com.yy.mobile.util.javascript.apiModule.IApiModule
import com.yy.mobile.util.log.MLog

/**
 * ui.recharge: opens this flavor's recharge page. Answers -1 without a context or a caller.
 */
class RechargeJsBridge {
    private val rechargeUICaller by NullableSpdtProperty(RechargeUICaller::class.java)

    fun recharge(context: Context?, cb: IApiModule.ApiCallback?) {
        // Read once into a local, so the null check and the call use the same value.
        val caller = rechargeUICaller
        if (context == null || caller == null) {
            MLog.info("RechargeJsBridge", "recharge: context=$context caller=$caller")
            cb.answer(-1)
            return
        }
        caller.showRecharge(context)
        cb.answer(0)
    }
}
