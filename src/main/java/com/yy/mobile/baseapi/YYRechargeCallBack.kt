/*
 * Receives the outcome of a recharge as a single true or false value.
 */
package com.yy.mobile.baseapi

interface YYRechargeCallBack {
    fun onRechargeResult(result: Boolean)
}
