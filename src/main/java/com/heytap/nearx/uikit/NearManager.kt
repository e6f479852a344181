package com.heytap.nearx.uikit

import android.content.Context
import android.util.TypedValue

/**
 * Which of the kit's three looks the app uses. The app's theme names it through the
 * NearThemeTypePleaseDoNotModify attribute, read once in init(); without it the first look is used.
 */
object NearManager {

    const val THEME1 = 1
    const val THEME2 = 2
    const val THEME3 = 3

    @Volatile
    private var themeType = THEME1

    @JvmStatic
    fun init(context: Context) {
        val value = TypedValue()
        if (context.theme.resolveAttribute(R.attr.NearThemeTypePleaseDoNotModify, value, true)
            && value.data in THEME1..THEME3
        ) {
            themeType = value.data
        }
    }

    @JvmStatic
    fun getThemeType(): Int = themeType

    @JvmStatic
    fun isTheme1(): Boolean = themeType == THEME1

    @JvmStatic
    fun isTheme2(): Boolean = themeType == THEME2

    @JvmStatic
    fun isTheme3(): Boolean = themeType == THEME3
}
