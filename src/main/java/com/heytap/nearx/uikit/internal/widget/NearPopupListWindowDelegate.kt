package com.heytap.nearx.uikit.internal.widget

import android.content.Context
import android.graphics.Rect
import android.view.ViewGroup

/**
 * Builds the themed content view of a popup list window and reports its background's padding.
 */
abstract class NearPopupListWindowDelegate {
    abstract fun createContentView(context: Context, backgroundPaddingRect: Rect): ViewGroup
}
