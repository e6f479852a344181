/*
 * Draws its span text at a fixed sp size, offset by toLiftDis dp along x and raised by toBottomDis
 * dp from the baseline. getSize and draw both work on a copy of the incoming paint that changes
 * only the text size. This way the measured width matches the drawn text and the host paint is
 * left untouched.
 */
package com.heytap.live.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.text.style.ReplacementSpan
import com.heytap.mid_kit.common.utils.DensityUtils

class CustomLocationSpan(
    private val fontSizeSp: Int,
    private val mContext: Context,
    private val toLiftDis: Float,
    private val toBottomDis: Float
) : ReplacementSpan() {

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val spanText = text.subSequence(start, end)
        val textPaint = getCustomTextPaint(paint)
        // Only the width comes from the resized paint; the font metrics argument is not filled in
        // here.
        return textPaint.measureText(spanText.toString()).toInt()
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val spanText = text.subSequence(start, end)
        val textPaint = getCustomTextPaint(paint)
        val fmInt = textPaint.fontMetricsInt
        canvas.drawText(
            spanText.toString(), x + DensityUtils.dp2px(mContext, toLiftDis),
            y.toFloat() - DensityUtils.dp2px(mContext, toBottomDis), textPaint
        )
    }

    private fun getCustomTextPaint(srcPaint: Paint): TextPaint {
        val paint = TextPaint(srcPaint)
        val textSize: Int = DensityUtils.sp2px(mContext, fontSizeSp.toFloat())
        paint.textSize = textSize.toFloat()
        return paint
    }

}
