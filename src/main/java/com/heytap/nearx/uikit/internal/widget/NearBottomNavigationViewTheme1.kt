/*
 * Theme1 delegate that reads the bottom navigation background resource from nxBackground, falling
 * back to transparent when it is unset.
 */
package com.heytap.nearx.uikit.internal.widget

import android.content.res.TypedArray

import com.heytap.nearx.uikit.R
import com.heytap.nearx.uikit.internal.widget.progress.NearBottomNavigationViewDelegate

internal class NearBottomNavigationViewTheme1 : NearBottomNavigationViewDelegate {
    override fun getBackground(array: TypedArray): Int {
        return array.getResourceId(R.styleable.NearBottomNavigationView_nxBackground, android.R.color.transparent)
    }
}
