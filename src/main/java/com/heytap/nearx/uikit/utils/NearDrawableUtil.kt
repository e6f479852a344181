package com.heytap.nearx.uikit.utils

import android.content.Context
import android.content.res.TypedArray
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
     * The drawable that a styled attribute names, loaded like getCompatDrawable.
     */
    @JvmStatic
    fun getCompatDrawable(context: Context, typedArray: TypedArray, index: Int): Drawable? {
        val resId = typedArray.getResourceId(index, 0)
        return if (resId != 0) getCompatDrawable(context, resId) else typedArray.getDrawable(index)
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
