/*
 * Declares lookups by resource id for skin colors, color state lists, strings and drawables; each
 * kind comes as a pair, one taking no Context and one taking a caller-supplied Context.
 */
package com.teldafen.mobile.spdt.skin

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * 维护皮肤资源
 *
 */

interface SkinResources {
    /*************** Color begin ****************/
    fun getColor(@ColorRes resId: Int): Int
    @Suppress("DEPRECATION")
    fun getColor(context: Context, @ColorRes resId: Int): Int
    @Suppress("DEPRECATION")
    fun getColorStateList(@ColorRes resId: Int): ColorStateList
    @Suppress("DEPRECATION")
    fun getColorStateList(context: Context, @ColorRes resId: Int): ColorStateList
    /*************** Color end ****************/

    /*************** String begin ****************/
    fun getString(@StringRes resId: Int): String
    fun getString(context: Context, @StringRes resId: Int): String
    /*************** String end ****************/

    /*************** Drawable begin ****************/
    @Suppress("DEPRECATION")
    fun getDrawable(@DrawableRes resId: Int): Drawable
    fun getDrawable(context: Context, @DrawableRes resId: Int): Drawable
    /*************** Drawable end ****************/
}
