package com.teldafen.mobile.meipai.api

/**
 * yy transfers openToken to mp  by this callback
 **/
interface OpenTokenCallback {
    /**
     * The token may be null even on the result path. Exceptions go to onFail.
     */
    fun onResult(openAccessToken: String?)
    fun onFail(e: Exception)

}
