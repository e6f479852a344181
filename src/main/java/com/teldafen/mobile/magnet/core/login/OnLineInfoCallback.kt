/*
 * Receives an OnLineInfo on success, or an error code with a nullable message on failure.
 */
package com.teldafen.mobile.magnet.core.login

import com.teldafen.mobile.magnet.core.repo.OnLineInfo

interface OnLineInfoCallback {
    fun onSuccess(info: OnLineInfo)
    fun onFail(errorCode: Int, errorMsg: String?)
}
