/*
 * Redeclares the four recharge dialog overloads of the union recharge contract for this package,
 * adding no members of its own.
 */
package com.yy.mobile.miapi

import android.content.Context
import com.yy.mobile.baseapi.YY2UnionRechargeAction

/**
 * YY 提供给 MI 的事件
 */
interface YY2MIRechargeAction : YY2UnionRechargeAction {
    override fun showRechargeDialog(context: Context)
    /**
     * Same as the plain overload but also passes rechargeNum on.
     */
    override fun showRechargeDialog(context: Context, rechargeNum: Int)
    override fun showRechargeDialog(context: Context, rechargeNum: Int, callBack: com.yy.mobile.baseapi.YYRechargeCallBack)
    override fun showRechargeDialog(context: Context, callBack: com.yy.mobile.baseapi.YYRechargeCallBack)
}
