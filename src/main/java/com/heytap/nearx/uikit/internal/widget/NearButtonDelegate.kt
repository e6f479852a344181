/*
 * Hooks that a theme implements for NearButton. NearButton calls the four-argument
 * decorateBackground once from its constructor with InnerButton's shared fill paint. It calls
 * setEnable from setEnabled once the delegate exists, and handleDraw at the start of each onDraw
 * with the view's bounds, outline flag and current radius.
 */
package com.heytap.nearx.uikit.internal.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint

import com.heytap.nearx.uikit.widget.NearButton

/**
 * What a theme does for NearButton: builds its background, takes colour and enable changes, and
 * draws the outline.
 */
abstract class NearButtonDelegate {
    abstract fun decorateBackground(button: NearButton, context: Context)

    abstract fun decorateBackground(button: NearButton, context: Context, fillPaint: Paint, isShowOutline: Boolean)

    abstract fun setButtonDrawableColor(button: NearButton, context: Context, drawableColor: Int)

    abstract fun setButtonDisableColor(button: NearButton, context: Context, disabledColor: Int)

    abstract fun handleDraw(
        canvas: Canvas,
        paint: Paint,
        rectLeft: Int,
        rectTop: Int,
        rectRight: Int,
        rectBottom: Int,
        isShowOutline: Boolean,
        radius: Float
    )

    abstract fun setEnable(button: NearButton, context: Context)
}
