/*
 * Measures and paints the BarrageItem layout on the danmaku canvas: a name line at the top with a
 * level icon to its right, and below it a rounded box holding the message. measure stores
 * paintWidth and paintHeight on the item, and drawText reuses them for the background gradient
 * width and the box bottom. drawText hands items of other types to the spanned stuffer, while
 * measure does nothing for them. Sizes are dp and sp converted to pixels through the app context.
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
import com.yy.mobile.ui.utils.DensityUtil2
import com.yy.mobile.util.log.MLog
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer

class BarrageTextStuffer : SpannedCacheStuffer() {

    override fun measure(danmaku: BaseDanmaku?, paint: TextPaint?, fromWorkerThread: Boolean) {
        if (danmaku == null || paint == null) {
            return
        }
        if (danmaku is BarrageItem) {
            paint.textSize = getSpValue(14f)
            // The width is the message plus 8 dp of padding on each side, but at least the name
            // width plus 51 dp for the gap and the icon; at density 1, a 200 px message and a 60
            // px name give max(216, 111) = 216.
            val paintWidth =
                (paint.measureText(danmaku.text?.toString()) + getDpValue(8f) * 2).coerceAtLeast(
                    paint.measureText(danmaku.name) +
                            getDpValue(51f)
                )
            // Fixed 50 dp height: the name row sits at the top and the message box runs from 20 dp
            // down to this bottom.
            danmaku.paintHeight = getDpValue(50f).toFloat()
            danmaku.paintWidth = paintWidth
            MLog.debug("[dev][danmu]", "paintWidth=$paintWidth")
        }
    }

    override fun drawText(
        danmaku: BaseDanmaku?,
        text: String?,
        canvas: Canvas?,
        x: Float,
        y: Float,
        paint: TextPaint?,
        fromWorkerThread: Boolean
    ) {
        paint ?: return
        if (danmaku is BarrageItem) {
            MLog.debug("[dev][danmu]", "name=${danmaku.name},content=${danmaku?.text}")
            /**
             * 绘制名字
             */
            paint.color = danmaku.nameColor
            paint?.style = Paint.Style.FILL
            paint?.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            // Ascent is negative, so this is descent minus ascent, the full line height.
            val fontHeight = paint.fontMetrics.descent + -paint.fontMetrics.ascent
            // This reduces to -ascent, a baseline that puts the top of the glyphs at y = 0.
            val centerY = fontHeight / 2 + (fontHeight / 2 - paint.fontMetrics.descent)
            canvas?.drawText(danmaku.name ?: "", 0f, centerY, paint)
            // Cleared so the measurements and message text that follow use the default face.
            paint?.typeface = null
            /**
             * 绘制等级图标
             */
            val drawX = paint.measureText(danmaku.name) + getDpValue(10f)
            val drawY = 0f
            val rect = RectF(drawX, drawY, drawX + getDpValue(32f), drawY + getDpValue(14f))
            // The bitmap is scaled into the rectangle, and nothing is drawn until the proxy has
            // set one.
            danmaku.tempLevelBitmap?.let { canvas?.drawBitmap(it, null, rect, paint) }

            /**
             * 绘制消息主题背景
             */
            paint.shader = LinearGradient(
                0f,
                getDpValue(20f),
                danmaku.paintWidth,
                getDpValue(20f),
                danmaku.background,
                danmaku.background,
                Shader.TileMode.CLAMP
            )
            // Set again before measuring so the box width matches the 14 sp measurement in
            // measure.
            paint.textSize = getSpValue(14f)
            paint?.style = Paint.Style.FILL
            // The box width repeats only the message term of measure, so when the name term wins
            // the box is narrower than paintWidth.
            canvas?.drawRoundRect(
                RectF(
                    0f, getDpValue(20f),
                    paint.measureText(danmaku?.text?.toString()) + getDpValue(8f) * 2,
                    danmaku.paintHeight
                ), getDpValue(4f), getDpValue(4f), paint
            )
            // Without clearing the shader, the message text would also be painted with the
            // background fill.
            paint?.shader = null

            /**
             * 绘制文字起始x值
             */
            val x = getDpValue(8f)
            /**
             * 绘制消息文字
             */
            paint.color = danmaku.messageColor
            paint?.textSize = getSpValue(14f)
            paint?.style = Paint.Style.FILL
            paint?.typeface = Typeface.DEFAULT
            // This puts the vertical centre of the text at 36.5 dp, inside the box that runs from
            // 20 to 50 dp.
            val centerContentY =
                (paint.fontMetrics.descent + -paint.fontMetrics.ascent) / 2 - paint.fontMetrics.descent + getDpValue(36.5f)

            canvas?.drawText(danmaku?.text?.toString() ?: "", x, centerContentY, paint)

        } else {
            super.drawText(danmaku, text, canvas, x, y, paint, fromWorkerThread)
        }
    }


    /**
     * Converts dp to pixels through the app context.
     */
    private fun getDpValue(dp: Float) = DensityUtil2.dip2pixel(
        BasicConfig.getInstance().appContext,
        dp
    ).toFloat()


    /**
     * Converts sp to pixels through the app context.
     */
    private fun getSpValue(sp: Float) = com.yy.mobile.util.DensityUtil2.sp2px(
        BasicConfig.getInstance().appContext,
        sp
    ).toFloat()


}
