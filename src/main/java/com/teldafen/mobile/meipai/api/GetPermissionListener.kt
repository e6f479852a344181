/*
 * Callback that reports a permission check as either pass or fail.
 */
package com.teldafen.mobile.meipai.api

interface GetPermissionListener {
    fun onPass()
    fun onFail()
}
