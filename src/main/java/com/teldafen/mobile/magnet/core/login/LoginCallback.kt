/*
 * Reports fetched online login info on success, or an error code and message on failure.
 */
package com.teldafen.mobile.magnet.core.login

import com.teldafen.mobile.magnet.core.repo.OnLineInfo

interface LoginCallback {
    fun onSuccess(loginLineInfos: OnLineInfo)

    fun onFail(errorCode: Int, errorMsg: String?)
}
