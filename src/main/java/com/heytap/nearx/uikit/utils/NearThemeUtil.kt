/*
 * Applies activity themes and resolves theme attributes of a context into floats, colors, color
 * state lists, drawables and pixel sizes. Every read goes through the context's current theme, so
 * results depend on which theme was applied before the call. Where a TypedArray is obtained, it is
 * recycled before the value is returned.
 */
package com.heytap.nearx.uikit.utils

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.heytap.nearx.uikit.NearManager
import com.heytap.nearx.uikit.R

object NearThemeUtil {

    /**
     * 设置主题风格.
     */
    @JvmStatic
    fun setTheme(activity: Activity, @StyleRes vararg activityThemeResIds: Int) {
        // With a single id the theme is set directly, without checking the theme type attribute.
        if (activityThemeResIds.size == 1) {
            activity.setTheme(activityThemeResIds[0])
        } else {
            // Each style is layered onto the activity's current theme in turn, and its theme type
            // attribute is resolved. The first style whose value equals NearManager.getThemeType()
            // becomes the activity theme and ends the method. If none matches, all the styles stay
            // applied on top of the existing theme.
            activityThemeResIds.forEach { activityThemeResId ->
                activity.theme.applyStyle(activityThemeResId, true)
                if (NearManager.getThemeType() ==
                    TypedValue().apply {
                        activity.theme.resolveAttribute(
                            R.attr.NearThemeTypePleaseDoNotModify, this, true
                        )
                    }.data) {
                    activity.setTheme(activityThemeResId)
                    return
                }
            }
        }
    }

    /**
     * 从上下文环境中根据属性值获取对应的Float值
     */
    @JvmStatic
    fun getAttrFloatValue(context: Context, @AttrRes attrRes: Int): Float {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(attrRes, typedValue, true)
        return typedValue.float
    }

    /**
     * 从上下文环境中根据属性值获取对应的颜色值
     */
    @JvmStatic
    fun getAttrColor(context: Context, @AttrRes attrRes: Int): Int {
        // Transparent is the fallback when the theme does not define the attribute.
        return getAttrColor(context, attrRes, Color.TRANSPARENT)
    }

    @JvmStatic
    fun getAttrColor(context: Context, @AttrRes attrRes: Int, defaultColor: Int): Int {
        val attrs = intArrayOf(attrRes)
        val ta = context.theme.obtainStyledAttributes(attrs)
        @ColorInt var color = defaultColor
        // getColor returns the passed default when the attribute has no value in the theme.
        color = ta.getColor(0, color)
        ta.recycle()
        return color
    }

    @JvmStatic
    fun getAttrColorStateList(context: Context, @AttrRes attrRes: Int): ColorStateList? {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(attrRes, typedValue, true)
        // Only resourceId is used, so the attribute must reference a color or color selector
        // resource rather than hold a literal color.
        return ContextCompat.getColorStateList(context, typedValue.resourceId)
    }

    @JvmStatic
    fun getAttrDrawable(context: Context, @AttrRes attrRes: Int): Drawable? {
        // Reads through the context's theme, and the array is recycled once the drawable has been
        // taken from it.
        return context.obtainStyledAttributes(intArrayOf(attrRes))
            .run {
                getAttrDrawable(context, this, 0).also { recycle() }
            }
    }

    @JvmStatic
    fun getAttrDrawable(context: Context, typedArray: TypedArray, index: Int): Drawable? {
        // Returns null when the index has no value, when the value is still an unresolved theme
        // attribute, or when it carries no resource id, such as a literal color. Otherwise it
        // loads through AppCompatResources.
        return typedArray.peekValue(index)?.let { value ->
            if (value.type == TypedValue.TYPE_ATTRIBUTE || value.resourceId == 0) null
            else AppCompatResources.getDrawable(context, value.resourceId)
        }
    }

    /**
     * 从上下文环境中根据属性值获取对应的尺寸
     */
    @JvmStatic
    fun getAttrDimen(context: Context, @AttrRes attrRes: Int): Int {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(attrRes, typedValue, true)
        // Converts the complex dimension using the display density. For example, 16dp at density
        // 2.0 gives 32 pixels.
        return TypedValue.complexToDimensionPixelSize(typedValue.data,
            context.resources.displayMetrics)
    }

    /**
     * 获取自定义主题色 nxTintControlNormal
     */
    @JvmStatic
    fun getCustomAccentColor(context: Context): Int =
        when {
            // Below API 23 this throws instead of returning a color.
            Build.VERSION.SDK_INT < Build.VERSION_CODES.M -> throw NotImplementedError("An operation is not implemented: VERSION.SDK_INT < M")
            else -> getAttrColor(context, R.attr.nxTintControlNormal)
        }
}
