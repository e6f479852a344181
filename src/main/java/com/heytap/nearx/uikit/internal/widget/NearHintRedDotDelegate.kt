/*
 * Defines how a red hint dot is set up, measured and drawn. initDelegate takes the usual
 * styled-attribute arguments. The view size is worked out from the point mode and number.
 * drawRedPoint paints the dot into a given rect, and its longer overload also takes an explicit
 * text size and radius.
 */
package com.heytap.nearx.uikit.internal.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet

interface NearHintRedDotDelegate {
    fun initDelegate(
        context: Context, set: AttributeSet?, attrs: IntArray, defStyleAttr: Int,
        defStyleRes: Int
    )

    fun drawRedPoint(
        canvas: Canvas,
        pointMode: Int,
        pointNumber: Int,
        rectF: RectF
    )

    fun drawRedPoint(
        canvas: Canvas,
        pointMode: Int,
        pointNumber: Int,
        rectF: RectF,
        textSize: Int,
        radius: Int
    )

    fun getViewWidth(pointMode: Int, pointNumber: Int): Int
    fun getViewHeight(pointMode: Int, pointNumber: Int): Int
}
