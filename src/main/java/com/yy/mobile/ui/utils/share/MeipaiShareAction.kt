/*
 * Share action that logs its arguments at info level, then passes the same context and four
 * strings to the ShareDialogHandler core from CoreManager.
 */
package com.yy.mobile.ui.utils.share

import android.content.Context
import com.teldafen.mobile.spdt.annotation.Flavor170Mp
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManager
import com.garvato.core.share.ShareDialogHandler

@SpdtActual(values = [Flavor170Mp::class])
class MeipaiShareAction : SpdtShareAction {
    override fun showShareDialog(
        context: Context,
        title: String,
        content: String,
        shareUrl: String,
        imageUrl: String
    ) {
        MLog.info(
            "SpdtShareAction",
            "MeipaiShareAction: showShareDialog. title = $title, content = $content, shareUrl = $shareUrl, imageUrl = $imageUrl"
        )
        // If getCore returns null, the ?. skips the dialog with no error, although the info line
        // above has already been logged.
        CoreManager.getCore(ShareDialogHandler::class.java)?.showShareDialog(
            context,
            title,
            content,
            shareUrl,
            imageUrl
        )
    }
}
