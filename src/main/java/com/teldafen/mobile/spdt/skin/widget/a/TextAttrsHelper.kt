/*
 * Keeps skin resource IDs for a TextView's text color, hint color and four compound drawables, and
 * applies them to the view. loadTextAttributes reads the IDs from the layout attributes and
 * default style. applyTextAppearance and setCompoundDrawableIds replace them at run time. refresh
 * resolves every stored ID through SpdtManager.instance and sets the results on the view. A stored
 * ID of 0 means unset and is skipped.
 */
package com.teldafen.mobile.spdt.skin.widget.a

import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.teldafen.mobile.spdt.SpdtManager
import com.teldafen.mobile.spdt.api.R

/**
 * 处理文字属性，TextView等使用
 */
internal class TextAttrsHelper(
    view: TextView,
    attrs: AttributeSet?, defStyleAttr: Int
) : ViewStyleHelper(view, attrs, defStyleAttr) {

    /**
     * Drawable resource IDs are kept rather than drawables, so each apply looks them up again; 0
     * means no drawable was given for that side.
     */
    private var drawableLeftRes: Int = 0

    private var drawableRightRes: Int = 0

    private var drawableTopRes: Int = 0

    private var drawableBottomRes: Int = 0

    /**
     * Color resource ID for the text color state list; 0 leaves the view's own text color alone.
     */
    @ColorRes
    private var mTextColor: Int = 0

    @ColorRes
    private var mTextColorHint: Int = 0

    /**
     * Only reads resource IDs and applies nothing, so refresh must run afterwards for them to take
     * effect. Either styleable group is skipped when validThieStyleable returns null. An exception
     * while reading leaves the fields not yet read at their earlier values.
     */
    override fun loadTextAttributes() {
        val styleableSet =
            validThieStyleable(R.styleable.SpdtTextAppearance)
        if (styleableSet != null) {
            val a = view.context
                .obtainStyledAttributes(styleableSet, R.styleable.SpdtTextAppearance, defStyleAttr(), 0)
            // 直接兼容掉失败的情况
            try {
                // getResourceId falls back to 0 when the attribute is not set, which keeps that
                // color unset.
                mTextColor = a.getResourceId(R.styleable.SpdtTextAppearance_android_textColor, 0)
                mTextColorHint = a.getResourceId(R.styleable.SpdtTextAppearance_android_textColorHint, 0)
            } catch (e: Exception) {
            } finally {
                // Recycling in finally releases the TypedArray even when reading throws.
                a.recycle()
            }
        }

        val set2 =
            validThieStyleable(R.styleable.SpdtTextAttrsHelper)
        if (set2 != null) {
            val a = view.context
                .obtainStyledAttributes(set2, R.styleable.SpdtTextAttrsHelper, defStyleAttr(), 0)
            // 直接兼容掉失败的情况
            try {
                drawableLeftRes = a.getResourceId(R.styleable.SpdtTextAttrsHelper_android_drawableLeft, 0)
                drawableRightRes = a.getResourceId(R.styleable.SpdtTextAttrsHelper_android_drawableRight, 0)
                drawableTopRes = a.getResourceId(R.styleable.SpdtTextAttrsHelper_android_drawableTop, 0)
                drawableBottomRes = a.getResourceId(R.styleable.SpdtTextAttrsHelper_android_drawableBottom, 0)
            } catch (e: Exception) {
            } finally {
                a.recycle()
            }
        }
    }

    /**
     * Only attributes the appearance style defines overwrite the stored IDs, so a style without a
     * hint color keeps the earlier hint ID. Both colors are then applied at once.
     */
    fun applyTextAppearance(resId: Int) {
        val a = view.context.obtainStyledAttributes(resId, R.styleable.SpdtTextAppearance)
        if (a.hasValue(R.styleable.SpdtTextAppearance_android_textColor)) {
            mTextColor = a.getResourceId(R.styleable.SpdtTextAppearance_android_textColor, 0)
        }
        if (a.hasValue(R.styleable.SpdtTextAppearance_android_textColorHint)) {
            mTextColorHint = a.getResourceId(R.styleable.SpdtTextAppearance_android_textColorHint, 0)
        }
        a?.recycle()
        applyTextColor()
        applyHintTextColor()

    }

    /**
     * Parameters come in left, top, right, bottom order, as in TextView's compound drawable
     * setters. A side passed as 0 is cleared on apply whenever another side is non-zero.
     */
    fun setCompoundDrawableIds(
        @DrawableRes left: Int,
        @DrawableRes top: Int, @DrawableRes right: Int,
        @DrawableRes bottom: Int
    ) {
        this.drawableLeftRes = left
        this.drawableRightRes = right
        this.drawableTopRes = top
        this.drawableBottomRes = bottom
        applyCompoundDrawables()
    }


    /**
     * Re-resolves every stored ID through SpdtManager.instance, in a fixed order: text color, hint
     * color, then compound drawables.
     */
    override fun refresh() {
        applyTextColor()
        applyHintTextColor()
        applyCompoundDrawables()
    }

    /**
     * A failure while resolving or setting the color is logged and leaves the current text color
     * in place.
     */
    private fun applyTextColor() {
        if (mTextColor != 0) {
            try {
                val colorStateList = SpdtManager.instance.getColorStateList(view.context, mTextColor)
                (view as TextView).setTextColor(colorStateList)
            } catch (e: Exception) {
                Log.e("SpdtTextAttrsHelper", "e: ${e.message}")
            }
        }
    }

    /**
     * Same steps as applyTextColor but for the hint color, and an exception is dropped without a
     * log.
     */
    private fun applyHintTextColor() {
        if (mTextColorHint != 0) {
            try {
                val colorStateList = SpdtManager.instance.getColorStateList(view.context, mTextColorHint)
                (view as TextView).setHintTextColor(colorStateList)
            } catch (e: Exception) {
            }
        }
    }


    /**
     * Each side is looked up only when its ID is non-zero and is null otherwise.
     */
    private fun applyCompoundDrawables() {
        val drawableLeft: Drawable? =
            if (drawableLeftRes != 0) SpdtManager.instance.getDrawable(
                view.context,
                drawableLeftRes
            ) else null
        val drawableTop: Drawable? =
            if (drawableTopRes != 0) SpdtManager.instance.getDrawable(
                view.context,
                drawableTopRes
            ) else null
        val drawableRight: Drawable? =
            if (drawableRightRes != 0) SpdtManager.instance.getDrawable(
                view.context,
                drawableRightRes
            ) else null
        val drawableBottom: Drawable? =
            if (drawableBottomRes != 0) SpdtManager.instance.getDrawable(
                view.context,
                drawableBottomRes
            ) else null
        // With all four IDs at 0 the view's drawables are left untouched. Otherwise all sides are
        // set together: left set and the other three at 0 shows the left drawable and clears top,
        // right and bottom.
        if (drawableLeftRes != 0 || drawableRightRes != 0 || drawableTopRes != 0 || drawableBottomRes != 0) {
            (view as TextView).setCompoundDrawablesWithIntrinsicBounds(
                drawableLeft, drawableTop, drawableRight, drawableBottom
            )
        }

    }
}
