package com.heytap.nearx.uikit.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import com.heytap.nearx.theme1.com.color.support.util.NearTintUtil

object NearDrawableUtil {

    /**
     * Loads a drawable (or a colour as a drawable) through AppCompat, so vector and themed
     * resources work on every API level.
     */
    @JvmStatic
    fun getCompatDrawable(context: Context, @DrawableRes resId: Int): Drawable? {
        return AppCompatResources.getDrawable(context, resId)
    }

    /**
     * The same tint as NearTintUtil's: the drawable is mutated first, so other users of the
     * resource keep their colour.
     */
    @JvmStatic
    fun tintDrawable(drawable: Drawable, @ColorInt color: Int): Drawable {
        return NearTintUtil.tintDrawable(drawable, color)
    }
}
