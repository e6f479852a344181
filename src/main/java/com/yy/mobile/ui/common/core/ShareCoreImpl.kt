/*
 * Registers a ShareDialogHandler through DartsRegister; both methods have empty bodies, so showing
 * a share dialog or delivering a share result does nothing here.
 */
package com.yy.mobile.ui.common.core

import android.content.Context
import android.content.Intent

import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.garvato.core.share.ShareDialogHandler

@DartsRegister(dependent = ShareDialogHandler::class)
class ShareCoreImpl : ShareDialogHandler {

    override fun showShareDialog(
        context: Context,
        title: String,
        content: String,
        shareUrl: String,
        imageUrl: String
    ) {

    }

    override fun onShareResultCall(requestCode: Int, resultCode: Int, data: Intent?) {
    }
}
