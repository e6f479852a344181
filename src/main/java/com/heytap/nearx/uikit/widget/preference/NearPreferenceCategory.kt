/*
 * A preference category whose padding and title color come from style attributes, with a top
 * padding that depends on whether the category is marked as first. The constructor reads the
 * attributes once into fields, and each bind hands those fields and the first-category flag to the
 * delegate. An explicit android:paddingTop is kept as given; without one, the top padding is
 * worked out again on every bind from the flag.
 */
package com.heytap.nearx.uikit.widget.preference

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.util.AttributeSet

import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceViewHolder

import com.heytap.nearx.uikit.R
import com.heytap.nearx.uikit.internal.widget.Delegates
import com.heytap.nearx.uikit.internal.widget.progress.NearPreferenceCategoryDelegate

import kotlin.jvm.JvmOverloads

open class NearPreferenceCategory @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.NearPreferenceCategoryStyle
) : PreferenceCategory(context, attrs, defStyleAttr) {

    /**
     * Declared before the init block, so it is already set when init asks it for the top padding
     * resource.
     */
    val proxy: NearPreferenceCategoryDelegate =
        Delegates.createNearPreferenceCategoryDelegateDelegate() as NearPreferenceCategoryDelegate

    private var isFirst = false
    private var padding: Int = 0

    private var paddingTop: Int = 0
    private var hasTopPadding = false
    private var paddingBottom: Int = 0
    private var paddingStart: Int = 0
    private var paddingEnd: Int = 0
    private var titleTextColor: ColorStateList? = null

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.NearPreferenceCategory,
            defStyleAttr,
            0
        )
        isFirst =
            typedArray.getBoolean(R.styleable.NearPreferenceCategory_nxIsFirstCategory, false)
        // The delegate supplies a dimension resource id, and this pixel size is the top padding
        // used for a first category.
        padding = context.resources.getDimensionPixelSize(proxy.getPaddingTop())
        // Falls back to the field's current value, which is still 0 at this point.
        paddingTop = typedArray.getDimensionPixelSize(R.styleable.NearPreferenceCategory_android_paddingTop, paddingTop)
        hasTopPadding = typedArray.hasValue(R.styleable.NearPreferenceCategory_android_paddingTop)
        paddingBottom = typedArray.getDimensionPixelSize(R.styleable.NearPreferenceCategory_android_paddingBottom, 0)
        paddingStart = typedArray.getDimensionPixelSize(R.styleable.NearPreferenceCategory_android_paddingStart, 0)
        paddingEnd = typedArray.getDimensionPixelSize(R.styleable.NearPreferenceCategory_android_paddingEnd, 0)
        if (typedArray.hasValue(R.styleable.NearPreferenceCategory_nxTextColor)) {
            titleTextColor =
                typedArray.getColorStateList(R.styleable.NearPreferenceCategory_nxTextColor)
        } else {
            titleTextColor =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        context.resources.getColorStateList(
                            R.color.NXcolor_preference_category_title,
                            context.theme
                        )
                    else context.resources.getColorStateList(R.color.NXcolor_preference_category_title)
        }
        typedArray.recycle()
    }

    /**
     * Only changes what the next bind uses; nothing here triggers a rebind.
     */
    fun setFirstCategory(isFirstCategory: Boolean) {
        this.isFirst = isFirstCategory
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // Example: with no paddingTop attribute and a padding resource of 16px, isFirst true gives
        // paddingTop 16; after setFirstCategory(false), the next bind gives 0.
        if (!hasTopPadding) {
            paddingTop = if (isFirst) {
                padding
            } else {
                0
            }
        }
        proxy.handleFirstCategory(holder, isFirst, padding)
        proxy.handleDefaultPadding(holder, padding, isFirst)
        proxy.handlePadding(holder, paddingStart, paddingTop, paddingEnd, paddingBottom)
        if (titleTextColor != null) {
            proxy.handleTextColor(holder, titleTextColor!!)
        }
    }
}
