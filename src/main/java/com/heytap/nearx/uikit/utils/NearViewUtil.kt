/*
 * Answers two questions about a view: whether it is actually showing on screen, and whether its
 * layout runs right to left.
 */
package com.heytap.nearx.uikit.utils

import android.graphics.Rect
import android.view.View
import androidx.core.view.ViewCompat

object NearViewUtil {

    /**
     * 判断view是否可见
     */
    @JvmStatic
    fun isInVisibleRect(view: View): Boolean {
        val visibleRect = Rect()
        val localVisible = view.getLocalVisibleRect(visibleRect)
        val visible = view.visibility
        val isShow = view.isShown

        // True only when some part of the view lies in its visible rectangle, the view itself is
        // VISIBLE, and it and all its ancestors are shown.
        return localVisible && visible == View.VISIBLE && isShow
    }

    /**
     * 判断view是否使用RTL布局
     */
    @JvmStatic
    fun isRtl(view: View): Boolean =
        ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL
}
