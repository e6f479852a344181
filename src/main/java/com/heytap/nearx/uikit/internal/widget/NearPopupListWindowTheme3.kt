/*
 * Builds the popup list content view with no tint or elevation. It inflates the default layout,
 * sets the list window background and copies that background's padding into the caller's
 * rectangle, which stays unchanged if the drawable can't be loaded.
 */
package com.heytap.nearx.uikit.internal.widget

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import com.heytap.nearx.uikit.R
import com.heytap.nearx.uikit.utils.NearDrawableUtil

class NearPopupListWindowTheme3 : NearPopupListWindowDelegate() {
    override fun createContentView(context: Context, backgroundPaddingRect: Rect): ViewGroup {
        val contentView = LayoutInflater.from(context).inflate(R.layout.nx_popup_list_window_layout, null) as FrameLayout
        val contentBackground = NearDrawableUtil.getCompatDrawable(context, R.drawable.nx_popup_list_window_bg)
        contentBackground?.getPadding(backgroundPaddingRect)
        contentView.background = contentBackground
        return contentView
    }
}
