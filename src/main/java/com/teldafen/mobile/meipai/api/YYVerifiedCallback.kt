/*
 * Verification result listener; all three methods have empty default bodies, so implementers
 * override only what they need.
 */
package com.teldafen.mobile.meipai.api

interface YYVerifiedCallback {
    fun onCancel(){}
    fun onFail(){}
    fun onSucess(){}
}
