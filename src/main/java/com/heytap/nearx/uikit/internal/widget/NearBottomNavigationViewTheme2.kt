/*
 * Theme2 delegate that reads the bottom navigation background from nxBackground, falling back to
 * the bottom tool navigation item drawable when it is unset.
 */
package com.heytap.nearx.uikit.internal.widget

import android.content.res.TypedArray

import com.heytap.nearx.uikit.R
import com.heytap.nearx.uikit.internal.widget.progress.NearBottomNavigationViewDelegate

internal class NearBottomNavigationViewTheme2 : NearBottomNavigationViewDelegate {
    override fun getBackground(array: TypedArray): Int {
        return array.getResourceId(R.styleable.NearBottomNavigationView_nxBackground, R.drawable.nx_color_bottom_tool_navigation_item_bg)
    }
}
