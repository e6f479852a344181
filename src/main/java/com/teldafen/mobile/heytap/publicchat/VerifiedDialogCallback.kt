/*
 * Answers the phone-binding dialog. Confirming opens the verification screen through the
 * YY2OPVerifiedAction API, and does nothing if that API is unavailable. Cancelling does nothing.
 */
package com.teldafen.mobile.heytap.publicchat

import android.content.Context

import com.teldafen.mobile.heytap.api.YY2OPVerifiedAction
import com.yy.mobile.bridge.RepluginBridge
import com.yy.mobile.ui.utils.dialog.OkCancelListener

class VerifiedDialogCallback(private val context: Context) : OkCancelListener {
    override fun onOk() {
        val service = RepluginBridge.getApi(YY2OPVerifiedAction::class.java)
        service?.showVerifiedActivity(context, null)
    }

    override fun onCancel() {}
}
