/*
 * Callback for YY2VVLoginAction.getOpenAccessToken, whose success token may be null.
 */
package com.teldafen.mobile.vivo.api

interface OpenTokenCallback {
    fun onResult(openAccessToken: String?)
    fun onFail(e: Exception)
}
