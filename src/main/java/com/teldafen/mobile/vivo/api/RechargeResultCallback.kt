/*
 * Callback for YY2VVPayAction.recharge, giving a success flag and an integer error code.
 */
package com.teldafen.mobile.vivo.api

interface RechargeResultCallback {
    fun onResult(isSucc: Boolean, errCode: Int)
}
