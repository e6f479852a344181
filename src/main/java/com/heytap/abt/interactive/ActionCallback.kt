/*
 * Reports an action's result: its info on success, or an ErrorCode.
 */
package com.heytap.abt.interactive

interface ActionCallback {
    fun onSuccess(info: InteractiveInfo)

    fun onError(errorCode: ErrorCode)
}
