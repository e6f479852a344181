/*
 * Combines a safe-mode query with a call that shows the safe-mode dialog.
 */
package com.teldafen.mobile.meipai.api

import android.content.Context

interface YY2MPAppSafeModelAction {
    fun isAppSafeModel():Boolean
    fun showSafeModelDialog(context: Context)
}
