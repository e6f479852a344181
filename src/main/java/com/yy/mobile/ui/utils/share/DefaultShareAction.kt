/*
 * Share action whose showShareDialog opens no dialog and only logs an error line.
 */
package com.yy.mobile.ui.utils.share

import android.content.Context
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.util.log.MLog

/**
 * description 默认为空的分享实现
 */
@SpdtActual
class DefaultShareAction : SpdtShareAction {
    /**
     * The title, content and both URLs go straight into the log message, and the context is never
     * used.
     */
    override fun showShareDialog(
        context: Context,
        title: String,
        content: String,
        shareUrl: String,
        imageUrl: String
    ) {
        MLog.error(
            "SpdtShareAction",
            "DefaultShareAction: showShareDialog default nothing, title = $title, content = $content, shareUrl = $shareUrl, imageUrl = $imageUrl"
        )
    }
}
