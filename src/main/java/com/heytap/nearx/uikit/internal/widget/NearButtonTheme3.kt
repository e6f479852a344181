/*
 * Gives a NearButton a theme driven by the button's own color animation. Both decorateBackground
 * overloads just call startAnimColorMode(true), ignoring the paint and outline flag. The color
 * setters store the value on the button and invalidate so the next draw uses it. handleDraw and
 * setEnable are no-ops, so outlines and enabled changes add nothing here.
 */
package com.heytap.nearx.uikit.internal.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint

import com.heytap.nearx.uikit.widget.NearButton

class NearButtonTheme3 : NearButtonDelegate() {
    override fun decorateBackground(button: NearButton, context: Context) {
        button.startAnimColorMode(true)
    }

    override fun decorateBackground(
        button: NearButton,
        context: Context,
        fillPaint: Paint,
        isShowOutline: Boolean
    ) {
        decorateBackground(button, context)
    }

    override fun setButtonDrawableColor(
        button: NearButton,
        context: Context,
        drawableColor: Int
    ) {
        button.setDrawableColor(drawableColor)
        button.invalidate()
    }

    override fun setButtonDisableColor(
        button: NearButton,
        context: Context,
        disabledColor: Int
    ) {
        button.setDisabledColor(disabledColor)
        button.invalidate()
    }

    override fun handleDraw(
        canvas: Canvas,
        paint: Paint,
        rectLeft: Int,
        rectTop: Int,
        rectRight: Int,
        rectBottom: Int,
        isShowOutline: Boolean,
        radius: Float
    ) {

    }

    override fun setEnable(button: NearButton, context: Context) {
    }
}
