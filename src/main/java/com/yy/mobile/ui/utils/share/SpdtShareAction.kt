/*
 * Declares the single share operation; callers may omit shareUrl and imageUrl, which then default
 * to empty strings.
 */
package com.yy.mobile.ui.utils.share

import android.content.Context
import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect

/**
 * description 分享功能声明
 */
@SpdtExpect
interface SpdtShareAction {
    fun showShareDialog(context: Context, title: String, content: String, shareUrl: String = "", imageUrl: String = "")
}
