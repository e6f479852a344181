/*
 * Contract for showing a share dialog and forwarding its activity result; both URL parameters
 * default to empty strings.
 */
package com.garvato.core.share

import android.content.Context
import android.content.Intent

interface ShareDialogHandler {
    fun showShareDialog(context: Context, title: String, content: String, shareUrl: String = "", imageUrl: String = "")
    fun onShareResultCall(requestCode: Int, resultCode: Int, data: Intent?)
}
