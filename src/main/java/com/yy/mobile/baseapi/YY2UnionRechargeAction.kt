package com.yy.mobile.baseapi

import android.content.Context

/**
 * Recharge actions that the YY side calls on a union host.
 */
interface YY2UnionRechargeAction {
    fun showRechargeDialog(context: Context)

    fun showRechargeDialog(context: Context, rechargeNum: Int)

    fun showRechargeDialog(context: Context, rechargeNum: Int, callBack: YYRechargeCallBack)

    fun showRechargeDialog(context: Context, callBack: YYRechargeCallBack)
}
