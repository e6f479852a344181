package com.heytap.nearx.uikit.internal.widget

import com.heytap.nearx.uikit.NearManager

/**
 * Picks the theme delegate of a widget from NearManager's theme.
 */
object Delegates {
    @JvmStatic
    fun createNearCheckBoxDelegateDelegate(): Any {
        return if (NearManager.isTheme2()) NearCheckBoxTheme2() else NearCheckBoxDelegate()
    }
}
