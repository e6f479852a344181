/*
 * Makes a TextView bold or regular. When the device OS version code is below 12 it sets the
 * paint's fake-bold flag; otherwise it switches between the sans-serif-medium typeface and the
 * default one.
 */
package com.heytap.yoli.utils

import android.graphics.Typeface
import android.widget.TextView
import com.heytap.nearx.uikit.utils.NearDeviceUtil

/**
 *
 * 主要是兼容低版本系统的字体粗体
 * */
class FontUtils2 {
    companion object {
        const val SANS_MEDIUM_FONT: String = "sans-serif-medium"
        fun fontAdaptation(view: TextView, isBold: Boolean) {
            if (NearDeviceUtil.getOsVersionCode() < 12) {
                // On this path the typeface is left as it is and only the paint flag changes.
                view.paint.isFakeBoldText = isBold
            } else {
                view.typeface = if (isBold) Typeface.create(
                    SANS_MEDIUM_FONT,
                    Typeface.NORMAL
                ) else Typeface.DEFAULT
            }
        }
    }
}
