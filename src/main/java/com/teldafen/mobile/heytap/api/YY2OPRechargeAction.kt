/*
 * Recharge contract that adds a payment call and a balance query to YY2UnionRechargeAction. Both
 * calls take their callback through a WeakReference, so the implementation does not keep the
 * callback alive, and the callback may be collected before a result arrives.
 */
package com.teldafen.mobile.heytap.api

import android.app.Activity
import com.yy.mobile.baseapi.YY2OPQueryBalanceCallBack
import com.yy.mobile.baseapi.YY2UnionRechargeAction
import com.yy.mobile.baseapi.YYRechargeCallBack
import java.lang.ref.WeakReference

interface YY2OPRechargeAction : YY2UnionRechargeAction {
    /**
     * Both the reference and the callback it holds are nullable, so implementations must handle a
     * missing or cleared callback.
     */
    fun toOPPay(
        activity: Activity,
        price: Int,
        number: Int,
        productName: String,
        productDesc: String,
        callbackRef: WeakReference<YYRechargeCallBack?>?
    )

    fun queryBalances(activity: Activity, callbackRef: WeakReference<YY2OPQueryBalanceCallBack?>?)
}
