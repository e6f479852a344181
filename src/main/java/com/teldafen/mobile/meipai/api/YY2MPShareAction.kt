/*
 * Contract for a share dialog: showShareDialog opens it, onActivityResult forwards results from
 * the host Activity, and dismiss closes it.
 */
package com.teldafen.mobile.meipai.api

import android.app.Activity
import android.content.Intent

interface YY2MPShareAction {

    fun dismiss(act: Activity?)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun showShareDialog(context: Activity, info: YYShareInfo, callback: YYShareCallback?, isAnchorMode: Boolean)
}
