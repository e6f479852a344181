/*
 * Builds the popup list window's content view from its layout and background drawable, and reports
 * the background's padding to the caller.
 */
package com.heytap.nearx.uikit.internal.widget

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import com.heytap.nearx.uikit.R
import com.heytap.nearx.uikit.utils.NearDrawableUtil

class NearPopupListWindowTheme1 : NearPopupListWindowDelegate() {

    override fun createContentView(context: Context, backgroundPaddingRect: Rect): ViewGroup {
        val contentView: FrameLayout =
            LayoutInflater.from(context).inflate(R.layout.nx_popup_list_window_layout, null) as FrameLayout
        val windowBackground =
            NearDrawableUtil.getCompatDrawable(context, R.drawable.nx_popup_list_window_bg)
        // Writes the drawable's padding into the caller's rect; if the drawable is null, the rect
        // is left unchanged.
        windowBackground?.getPadding(backgroundPaddingRect)
        contentView.background = windowBackground
        return contentView
    }
}
