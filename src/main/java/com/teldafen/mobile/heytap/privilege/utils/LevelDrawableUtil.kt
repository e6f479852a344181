/*
 * Builds text-only Drawables for live-room UI: a level badge spelled out from per-digit string
 * resources in an asset font, and a two-colour line of a nickname followed by a fixed join phrase.
 * It also picks nickname and level-text colours, preferring a server-supplied colour string and
 * falling back to defaults chosen by level band. Neither drawable draws a background; both draw
 * text at x 0 with a baseline derived from their own height, so intrinsic size or a later
 * setBounds decides where the text lands vertically. Callers reach the helpers through the shared
 * instance because the constructor is private.
 */
package com.teldafen.mobile.heytap.privilege.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextPaint

import com.teldafen.mobile.heytap.R
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.StringUtils2

class LevelDrawableUtil private constructor() {
    companion object {
        /**
         * Indexed by one decimal digit, 0 to 9; each digit of the level selects one entry.
         */
        private val levelTextIds = intArrayOf(
            R.string.op_level_0,
            R.string.op_level_1,
            R.string.op_level_2,
            R.string.op_level_3,
            R.string.op_level_4,
            R.string.op_level_5,
            R.string.op_level_6,
            R.string.op_level_7,
            R.string.op_level_8,
            R.string.op_level_9
        )

        val instance = LevelDrawableUtil()
    }

    fun createLevelDrawable(context: Context, level: Int, color: Int): Drawable? {
        // Only levels 1 to 99 produce a badge; zero, negatives and anything above 99 return null.
        if (level <= 0 || level > 99) {
            return null
        }
        return object : Drawable() {
            val paint: TextPaint
            var rect = Rect()
            var t = ""
            var width = 120
            var height = 38

            init {
                paint = TextPaint()
                paint.typeface = Typeface.createFromAsset(context.assets, "fonts/iconfont.ttf")
                MLog.debug("JoinChannelLevelUtil", "tf " + paint.typeface)
                paint.textSize = 40f
                paint.color = color
                if (Build.VERSION.SDK_INT >= 21) {
                    paint.letterSpacing = -0.5f
                }
                t = context.getString(R.string.op_level_l) + context.getString(R.string.op_level_v) + context.getString(R.string.op_level_)
                if (level >= 100) {
                    t += context.getString(levelTextIds[level / 100])
                }
                // Level 47 appends op_level_4 (47 % 100 / 10) and then op_level_7 (47 % 10); level
                // 5 skips this branch and appends only op_level_5.
                if (level >= 10) {
                    t += context.getString(levelTextIds[level % 100 / 10])
                }
                t += context.getString(levelTextIds[level % 10])
                // Intrinsic size becomes the tight bounds of the composed text, replacing the 120
                // by 38 defaults.
                paint.getTextBounds(t, 0, t.length, rect)
                width = rect.width()
                height = rect.height()
            }

            override fun getIntrinsicWidth(): Int {
                return width
            }

            override fun getIntrinsicHeight(): Int {
                return height
            }

            override fun draw(canvas: Canvas?) {
                // Baseline offset from the vertical middle of the drawable
                val baseline = height / 2 - paint.fontMetrics.descent + height / 2
                canvas?.drawText(t, 0.toFloat(), baseline, paint)
            }

            /**
             * After this, draw uses the bounds' height for the baseline, but the text is still
             * drawn from canvas origin, not from left and top.
             */
            override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
                super.setBounds(left, top, right, bottom)
                width = right - left
                height = bottom - top
            }

            /**
             * Re-measures so the intrinsic size follows the new text size; a later setBounds
             * overrides it again.
             */
            fun setTestSize(size: Float) {
                paint.textSize = size
                paint.getTextBounds(t, 0, t.length, rect)
                width = rect.width()
                height = rect.height()
            }

            override fun setAlpha(alpha: Int) {
                paint.alpha = alpha
            }

            override fun getOpacity(): Int {
                return PixelFormat.TRANSPARENT
            }

            /**
             * Colour filters are ignored; only alpha reaches the paint.
             */
            override fun setColorFilter(colorFilter: ColorFilter?) {
            }
        }
    }

    fun createJoinDrawable(name: String?, color: Int): Drawable? {
        // Size is fixed at 438 by 45 rather than measured from the text, so long text can run past
        // the intrinsic width.
        return object : Drawable() {
            val paint: TextPaint
            var width = 438
            var height = 45
            val joinText = " 进入直播间"
            // Names longer than six characters are shortened with an ellipsis
            var nameText = if ((name?.length ?: 0) > 6) name?.substring(0, 6) + "..." else name ?: ""

            init {
                paint = TextPaint()
                paint.textSize = 35f
            }

            override fun getIntrinsicWidth(): Int {
                return width
            }

            override fun getIntrinsicHeight(): Int {
                return height
            }

            override fun draw(canvas: Canvas?) {
                // Offset that centres the glyphs on a line: with ascent -33 and descent 9 it is
                // (33 + 9) / 2 - 9 = 12, and adding height / 2 = 22 puts the baseline at 34.
                val baseline = (-paint.fontMetrics.ascent + paint.fontMetrics.descent) / 2 - paint.fontMetrics.descent
                paint.color = color
                canvas?.drawText(nameText, 0.toFloat(), baseline + height / 2, paint)
                // Opaque white for the join phrase; the colour is set again on every draw, so both
                // colours are reapplied each time.
                paint.color = -0x1
                // The join phrase starts exactly where the measured nickname ends.
                canvas?.drawText(joinText, paint.measureText(nameText), baseline + height / 2, paint)
            }

            override fun setAlpha(alpha: Int) {
                paint.alpha = alpha
            }

            override fun getOpacity(): Int {
                return PixelFormat.TRANSPARENT
            }

            override fun setColorFilter(colorFilter: ColorFilter?) {
            }
        }
    }

    /**
     * A non-empty server colour wins; any parse failure is logged and falls through to the level
     * bands, where levels below 10 and from 40 up share the last colour.
     */
    fun getNickNameColor(level: Int, serverColor: String?): Int {
        if (!StringUtils2.empty(serverColor)) {
            try {
                return Color.parseColor(serverColor)
            } catch (t: Throwable) {
                MLog.error("ScreenRotateUtil", "getNickNameColor from server error ${t.message}")
            }
        }
        return Color.parseColor(
            if (10 <= level && 19 >= level) "#FFDB13"
            else if (20 <= level && 29 >= level) "#ECFA1C"
            else if (30 <= level && 39 >= level) "#97D9FF"
            else "#79FBF5"
        )
    }

    /**
     * Same precedence and bands as getNickNameColor, with darker defaults for the level text.
     */
    fun getLevelTextColor(level: Int, serverColor: String?): Int {
        if (!StringUtils2.empty(serverColor)) {
            try {
                return Color.parseColor(serverColor)
            } catch (t: Throwable) {
                MLog.error("ScreenRotateUtil", "getNickNameColor from server error ${t.message}")
            }
        }
        return Color.parseColor(
            if (10 <= level && 19 >= level) "#EA7B00"
            else if (20 <= level && 29 >= level) "#E39700"
            else if (30 <= level && 39 >= level) "#008DEC"
            else "#00B9EC"
        )
    }
}
