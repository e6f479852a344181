/*
 * Declares a delegate that derives a background value from styled attributes.
 */
package com.heytap.nearx.uikit.internal.widget.progress

import android.content.res.TypedArray

interface NearBottomNavigationViewDelegate {
    fun getBackground(array: TypedArray): Int
}
