/*
 * Builds the content view of a popup list window: it inflates a frame layout, adds elevation on
 * API 21 and up, tints the popup background drawable with a toolbar color and reports that
 * drawable's padding back through the caller's rectangle.
 */
package com.heytap.nearx.uikit.internal.widget

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import com.heytap.nearx.uikit.R
import com.heytap.nearx.uikit.utils.NearDrawableUtil

class NearPopupListWindowTheme2 : NearPopupListWindowDelegate() {
    override fun createContentView(context: Context, backgroundPaddingRect: Rect): ViewGroup {
        val contentView = LayoutInflater.from(context).inflate(R.layout.nx_popup_list_window_layout_theme2, null) as FrameLayout

        if (Build.VERSION.SDK_INT >= 21) {
            contentView.elevation = 10f
        }

        var background = NearDrawableUtil.getCompatDrawable(context, R.drawable.nx_popup_bg)
        background = if (background != null) {
            // The getColor overload that takes a theme exists only from API 23, so older versions
            // fall back to the one-argument form.
            if (Build.VERSION.SDK_INT >= 23) {
                NearDrawableUtil.tintDrawable(background, contentView.resources.getColor(R.color.NXtoolbar_popupwindowbrckground, null))
            } else {
                NearDrawableUtil.tintDrawable(background, contentView.resources.getColor(R.color.NXtoolbar_popupwindowbrckground))
            }
        } else {
            null
        }
        // The caller's rect keeps its old values if the drawable couldn't be loaded.
        background?.getPadding(backgroundPaddingRect)
        contentView.background = background
        return contentView
    }
}
