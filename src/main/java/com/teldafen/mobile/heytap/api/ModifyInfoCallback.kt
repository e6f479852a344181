/*
 * Callback that reports whether the user changed their info in the modify dialog.
 */
package com.teldafen.mobile.heytap.api

interface ModifyInfoCallback {
    fun onModifyResult(hasModified: Boolean)
}
