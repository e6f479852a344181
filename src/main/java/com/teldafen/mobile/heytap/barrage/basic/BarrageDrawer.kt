/*
 * Measures and paints BarrageDanmaku items as a two-row card: the sender name with a medal bitmap
 * on top, and the message in a rounded, background-colored box below. measure sets the size the
 * danmaku library lays out with, and drawText has to reuse the same offsets or the drawing spills
 * outside that size. Any other danmaku type goes to the spanned-text stuffer. One TextPaint is
 * shared across the steps, so each step resets text size, style, typeface and shader before it
 * draws.
 */
package com.teldafen.mobile.heytap.barrage.basic

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.text.TextPaint

import com.yy.mobile.config.BasicConfig
import com.yy.mobile.ui.utils.DisplayUtils2
import com.yy.mobile.util.DensityUtil2
import com.yy.mobile.util.log.MLog

import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer
import master.flame.danmaku.danmaku.model.BaseDanmaku

class BarrageDrawer : SpannedCacheStuffer() {

    /**
     * Width is max(text + 2×8dp, name + 51dp), where 51dp is the 10dp gap plus the 41dp medal.
     * With text 100px, name 60px and density 1, that gives max(116, 111) = 116. paintHeight is fixed at
     * 50dp.
     */
    override fun measure(danmaku: BaseDanmaku?, paint: TextPaint?, fromWorkerThread: Boolean) {
        if (danmaku == null || paint == null) {
            return
        }
        if (danmaku is BarrageDanmaku) {
            // Text size has to be set before measuring, because both widths below are measured
            // with it.
            paint.textSize = spToPx(14.0f)
            val one = paint.measureText(danmaku.text?.toString()) + dpToPx(8.0f) * 2
            val two = paint.measureText(danmaku.name) + dpToPx(51.0f)
            danmaku.paintHeight = dpToPx(50.0f)
            danmaku.paintWidth = Math.max(one, two)
            MLog.debug("[jdoe][danmu]", "paintWidth=${danmaku.paintWidth}")
        }
    }

    /**
     * Draws the name row at the top with the medal beside it, then a rounded box from 20dp to paintHeight
     * with the content inside.
     */
    override fun drawText(danmaku: BaseDanmaku?, content: String?, canvas: Canvas?, x: Float, y: Float, paint: TextPaint?, flag: Boolean) {
        if (paint == null) {
            return
        }
        if (danmaku is BarrageDanmaku) {
            MLog.debug("[jdoe][danmu]", "name=${danmaku.name},content=${danmaku.text}")
            paint.color = danmaku.nameColor
            //准备画名字
            paint.style = Paint.Style.FILL
            paint.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            // ascent is negative, so this is the full glyph height; the name's baseline then works
            // out to textHeight - descent = -ascent, which puts the top of the name at y = 0.
            val textHeight = paint.fontMetrics.run {
                -ascent + descent
            }
            val textOffsetY = textHeight / 2 - paint.fontMetrics.descent
            canvas?.drawText(danmaku.name ?: "", 0.0f, textHeight / 2 + textOffsetY, paint)
            paint.typeface = null
            val medalLeft = paint.measureText(danmaku.name) + dpToPx(10.0f)
            // The medal slot is 41dp by 16dp and starts 10dp right of the name, the same 51dp that
            // measure reserves.
            val bounds = RectF(medalLeft, 0.0f, medalLeft + dpToPx(41.0f), dpToPx(16.0f))
            danmaku.medalBitmap?.let {
                //画勋章
                canvas?.drawBitmap(it, null, bounds, paint)
            }
            // Start and end colors are equal, so the gradient is a flat fill; while the shader is
            // set it overrides paint.color for the box.
            paint.shader = LinearGradient(0f, dpToPx(20.0f), danmaku.paintWidth, dpToPx(20.0f), danmaku.background, danmaku.background, Shader.TileMode.CLAMP)
            paint.textSize = spToPx(14.0f)
            paint.style = Paint.Style.FILL
            // The box width is recomputed as in measure, so the box spans only the text plus
            // padding and not the full paintWidth when the name row is wider.
            val label = paint.measureText(danmaku.text?.toString()) + dpToPx(8.0f) * 2
            canvas?.drawRoundRect(RectF(0.0f, dpToPx(20.0f), label, danmaku.paintHeight), dpToPx(4.0f), dpToPx(4.0f), paint)
            // The shader must be cleared here, or the content text below would be painted in the
            // background color.
            paint.shader = null
            val labelBoundLeft = dpToPx(8.0f)

            paint.color = danmaku.contentColor
            paint.textSize = spToPx(14.0f)
            paint.style = Paint.Style.FILL
            paint.typeface = Typeface.DEFAULT
            // Adding (-ascent + descent) / 2 - descent to a y value centers the glyphs on that y,
            // so the text is centered at 36.5dp, near the middle of the 20dp to 50dp box.
            val textOffsetY2 = paint.fontMetrics.run {
                -ascent + descent
            } / 2 - paint.fontMetrics.descent
            canvas?.drawText(danmaku.text?.toString() ?: "", labelBoundLeft, textOffsetY2 + dpToPx(36.5f), paint)
        } else {
            // Danmaku that are not BarrageDanmaku keep the library's default spanned-text drawing.
            super.drawText(danmaku, content, canvas, x, y, paint, flag)
        }
    }

    /**
     * Both conversions use the application context from BasicConfig, not the view's context.
     */
    private fun dpToPx(dp: Float) = DisplayUtils2.convertDpToPixel(dp, BasicConfig.getInstance().appContext)

    private fun spToPx(sp: Float) = DensityUtil2.sp2px(BasicConfig.getInstance().appContext, sp).toFloat()

}
