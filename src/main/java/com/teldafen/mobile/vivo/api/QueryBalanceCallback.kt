/*
 * Callback for YY2VVPayAction.queryBalance, giving the balance as a string or a plain failure.
 */
package com.teldafen.mobile.vivo.api

interface QueryBalanceCallback {
    fun getBalanceFailed()
    fun getBalanceSucc(balance: String)
}
