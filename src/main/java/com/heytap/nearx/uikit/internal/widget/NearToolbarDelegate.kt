/*
 * Defines the per-theme strategy a NearToolbar uses for icon tinting, navigation button sizing,
 * title and subtitle text sizes, and menu view padding, overflow icon and position values. The
 * create factory picks the implementation from NearManager's theme checks each time it is called,
 * so the caller decides when to pick up the current theme.
 */
package com.heytap.nearx.uikit.internal.widget

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.widget.ActionMenuView

import com.heytap.nearx.uikit.NearManager
import com.heytap.nearx.uikit.widget.NearToolbar

interface NearToolbarDelegate {
    fun tintIconDrawable(icon: Drawable, color: Resources)
    fun getLayoutLeft(context: Context, left: Int, contentInsetLeft: Int): Int
    fun getLayoutRight(context: Context, right: Int, width: Int, paddingRight: Int, contentInsetRight: Int): Int
    fun setNavButtonView(view: ImageButton, displayMetrics: DisplayMetrics)
    fun setNavButtonViewLayoutParams(lp: NearToolbar.LayoutParams, displayMetrics: DisplayMetrics)
    fun setTitleTextSize(mTitleTextView: TextView)
    fun setSubTitleTextSize(mSubtitleTextView: TextView)
    fun init(nearToolbar: NearToolbar, a: TypedArray, attrs: AttributeSet)
    fun getTitleRight(mMenuView: ActionMenuView, defValue: Int): Int
    fun getSubTitleRight(mMenuView: ActionMenuView, defValue: Int): Int
    fun getSubtitleLeft(mMenuView: ActionMenuView, defValue: Int): Int
    fun getMenuViewTitleLeft(mMenuView: ActionMenuView, defValue: Int): Int
    fun setMenuViewPadding(mMenuView: ActionMenuView, mIsTitleCenterStyle: Boolean, isRtl: Boolean)
    fun setPaddingEndDependOnEndButton(mMenuView: ActionMenuView, paddingEnd: Int)
    fun setMenuViewOverflowIcon(mMenuView: ActionMenuView)

    companion object {
        /**
         * The delegate of the current theme.
         */
        @JvmStatic
        fun create(): NearToolbarDelegate = when {
            // The checks run in order: theme 2 wins if both flags hold, and theme 1 is used
            // whenever neither theme 2 nor theme 3 matches.
            NearManager.isTheme2() -> NearToolbarTheme2()
            NearManager.isTheme3() -> NearToolbarTheme3()
            else -> NearToolbarTheme1()
        }
    }
}
