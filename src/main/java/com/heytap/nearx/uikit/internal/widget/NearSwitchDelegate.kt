/*
 * Drawing contract for a switch. Implementations set up paints and animators, animate or update
 * the knob when the checked state changes, and draw it. They read colors and sizes from a
 * NearSwitchPropertyBean and take RTL layout into account.
 */
package com.heytap.nearx.uikit.internal.widget

import android.graphics.Canvas
import android.graphics.RectF
import android.view.View

interface NearSwitchDelegate {
    fun initPaint()

    fun getCircleRect(): RectF

    fun <T : View> initAnimator(target: T)

    fun <T : View> animateWhenStateChanged(target: T, targetState: Boolean, isRtl: Boolean, propertyBean: NearSwitchPropertyBean)

    fun modifyWhenStateChanged(targetState: Boolean, propertyBean: NearSwitchPropertyBean)

    fun onJumpDrawablesToCurrentState()

    fun onMeasureInit(targetState: Boolean, isRtl: Boolean, propertyBean: NearSwitchPropertyBean)

    fun onDraw(canvas: Canvas, targetState: Boolean, isEnabled: Boolean, isRtl: Boolean, propertyBean: NearSwitchPropertyBean)
}
