/*
 * Callback for YY2VVLoginAction.requestEncryptSequence, returning the encrypted sequence or the
 * exception.
 */
package com.teldafen.mobile.vivo.api

interface EncryptCallback {
    fun onResult(encryptSequence: String)
    fun onFail(e: Exception)
}
