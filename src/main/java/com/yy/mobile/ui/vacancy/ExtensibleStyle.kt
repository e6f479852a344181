package com.yy.mobile.ui.vacancy

/**
 * The style default in ExtensibleViewConfig is 0, which matches none of these.
 */
object ExtensibleStyle {
    const val STYLE_1 = 1//仅数字方形(0-9)
    const val STYLE_2 = 2//仅动图(无文字)
    const val STYLE_3 = 3//仅动图(可显示数字方形)
    const val STYLE_4 = 4//图文混用(动图+数字方形)
}
