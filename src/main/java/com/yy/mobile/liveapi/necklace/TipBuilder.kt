/*
 * Declares a fluent builder for quick tips. Every setter returns a TipBuilder so calls can be
 * chained, and the two on() methods end the chain by binding an anchor and returning the Tip that
 * is later shown or dismissed.
 */
package com.yy.mobile.liveapi.necklace

import android.graphics.Rect
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes

/**
 * 提示信息的定制层
 */
interface TipBuilder {
    fun arrow(@DrawableRes resId: Int): TipBuilder

    fun arrowUp(view: View): TipBuilder
    fun arrowUp(@DrawableRes resId: Int): TipBuilder

    fun arrowDown(view: View): TipBuilder
    fun arrowDown(@DrawableRes resId: Int): TipBuilder

    fun content(view: View): TipBuilder
    fun contentImage(@DrawableRes resId: Int): TipBuilder
    /**
     * The layout id is used only when no content view was set, in whichever order the two are
     * called.
     */
    fun content(@LayoutRes resId: Int): TipBuilder

    fun onClick(listener: View.OnClickListener): TipBuilder

    fun margin(dp: Int): TipBuilder

    /**
     * 锚定哪里？
     *
     * @param anchor tip 会显示在这个View的上方或者下方居中
     */
    fun on(anchor: View): Tip

    /**
     * 相对于 parent 在 anchor。
     *
     * @param anchor anchor在全局坐标系的位置。
     */
    fun on(parent: View, anchor: Rect): Tip

    /**
     * 居中的箭头优先显示在上面
     */
    fun topFirst(option: Boolean): TipBuilder
}
