/*
 * Supplies shared constants for list-item preferences (background drawables, radius bounds, ripple
 * timing and click flags, and position codes) and sets a NearPreference's icon to one of two
 * drawables depending on NearManager.isTheme2().
 */
package com.heytap.nearx.uikit.internal.widget.preference

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.IntDef
import com.heytap.nearx.uikit.NearManager
import com.heytap.nearx.uikit.R
import com.heytap.nearx.uikit.widget.preference.NearPreference
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

class PreferenceHelper {

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
            value = [HEAD, MIDDLE, TAIL, FULL]
    )
    /**
     * Source retention means lint checks that annotated Int values are HEAD, MIDDLE, TAIL or FULL,
     * and nothing remains at run time.
     */
    annotation class PositionType

    /**
     * DRAWABLEIDS follows the position code order, HEAD 0 through FULL 3.
     */
    companion object {

        //listitem背景drawable资源id
        @JvmField
        internal val DRAWABLEIDS = intArrayOf(R.drawable.nx_listitem_backgroud_head,
                R.drawable.nx_listitem_backgroud_middle,
                R.drawable.nx_listitem_backgroud_tail, R.drawable.nx_listitem_backgroud_full)

        const val NO_ICON_HEIGHT = 0
        const val DEFAULT_RADIUS = 14
        const val MIN_RADIUS = 14
        const val MAX_RADIUS = 36
        const val DEFAULT_SCALE = 3

        internal const val ratio = 6

        //水波纹
        internal const val DELAY_TIME = 70
        internal const val FORCE_UNCLICK = 2
        internal const val FORCE_CLICK = 1

        //列表项位置
        internal const val NORMAL = 0
        /**
         * HEAD has the same value 0 as NORMAL, so the two cannot be told apart at run time.
         */
        internal const val HEAD = 0
        internal const val MIDDLE = 1
        internal const val TAIL = 2
        internal const val FULL = 3

        @JvmStatic
        fun setIcon(preference: NearPreference, context: Context, theme1: Int, theme2: Int) {
            // Both resources are loaded even though only one is shown, and an unknown id throws
            // Resources.NotFoundException.
            val drawable1 = context.resources.getDrawable(theme1)
            val drawable2 = context.resources.getDrawable(theme2)
            setIcon(preference, drawable1, drawable2)
        }

        @JvmStatic
        fun setIcon(preference: NearPreference, theme1: Drawable, theme2: Drawable) {
            // The choice is made once, when this is called.
            if (NearManager.isTheme2()) {
                preference.setIcon(theme2)
            } else {
                preference.setIcon(theme1)
            }
        }
    }
}
