/*
 * Builds text drawables and picks colors for privilege display. getLevelDrawable renders a level
 * as glyph strings in the bundled iconfont typeface and sizes itself from the measured text.
 * getNameDrawable draws a shortened nickname in a caller color, then a white fixed suffix. The two
 * color methods share one rule: a server color string that parses wins, otherwise a palette chosen
 * by level bracket applies.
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
import com.yy.mobile.util.StringUtils2
import com.yy.mobile.util.log.MLog

object PrivilegeUtils {

    /**
     * Index n holds the resource for decimal digit n, so lookups must stay within 0..9.
     */
    private val numberIcon: IntArray = intArrayOf(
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

    /**
     * Returns null for any level outside 1..99, including 0 and negatives; otherwise a Drawable
     * whose string is built and measured once in its init block.
     */
    fun getLevelDrawable(context: Context, level: Int, color: Int): Drawable? {

        if (level in 1..99) {
            return object : Drawable() {

                val paint = TextPaint()
                var rect = Rect()
                var t = ""
                var width = 120
                var height = 38

                init {

                    paint.typeface = Typeface.createFromAsset(context.assets, "fonts/iconfont.ttf")
                    MLog.debug("JoinChannelLevelUtil", "tf ${paint.typeface}")
                    paint.textSize = 40f
                    paint.color = color

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                        // letterSpacing exists only from API 21, so older devices keep default
                        // spacing; the negative value pulls glyphs closer together.
                        paint.letterSpacing = -0.5F
                    }

                    // Prefix resources come first, then one digit per place: level 25 passes the
                    // >= 10 check and appends numberIcon[2], then numberIcon[5]; level 7 appends
                    // only numberIcon[7].
                    t = context.getString(R.string.op_level_l) + context.getString(R.string.op_level_v) + context.getString(R.string.op_level_)
                    if (level >= 100) {

                        t += context.getString(numberIcon[level / 100])
                    }
                    if (level >= 10) {

                        t += context.getString(numberIcon[level % 100 / 10])
                    }
                    t += context.getString(numberIcon[level % 10])

                    paint.getTextBounds(t, 0, t.length, rect)

                    width = rect.width()
                    height = rect.height()
                }


                override fun getIntrinsicWidth(): Int = width

                override fun getIntrinsicHeight(): Int = height

                override fun draw(canvas: Canvas) {

                    // height / 2 is integer division; with height 38 the baseline is 19 - descent
                    // + 19 = 38 - descent, so descenders end at the bottom edge.
                    val baseY: Float = height / 2 - paint.fontMetrics.descent
                    canvas.drawText(t, 0f, baseY + height / 2, paint)
                }

                override fun setAlpha(alpha: Int) {

                    paint.alpha = alpha
                }

                override fun setColorFilter(cf: ColorFilter?) {

                }

                /**
                 * Once bounds are set, draw places the baseline using the bound height instead of
                 * the measured one.
                 */
                override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
                    super.setBounds(left, top, right, bottom)

                    width = right - left
                    height = bottom - top
                }

                override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

                fun setTestSize(size: Float) {

                    paint.textSize = size
                    paint.getTextBounds(t, 0, t.length, rect)

                    width = rect.width()
                    height = rect.height()
                }
            }
        } else {

            return null
        }
    }

    /**
     * Returns a drawable even for a null name, with a fixed 438 by 45 intrinsic size that does not
     * depend on the text.
     */
    fun getNameDrawable(name: String?, color: Int): Drawable? {

        return object : Drawable() {

            val paint = TextPaint()
            var width = 438
            var height = 45
            var nameText: String?
            val joinText = " 进入直播间"

            init {

                // A null name counts as length 0 and stays null, so nothing is drawn for it; names
                // over six characters keep six plus an ellipsis, so "abcdefgh" becomes
                // "abcdef...".
                nameText = if (name?.length ?: 0 > 6) {
                    "${name?.substring(0, 6)}..."
                } else name
                paint.textSize = 35f
            }

            override fun getIntrinsicHeight(): Int = height

            override fun getIntrinsicWidth(): Int = width

            override fun draw(canvas: Canvas) {

                // Centres the text box: if ascent were -32 and descent 8, baseY is 20 - 8 = 12,
                // and adding height / 2 = 22 puts the baseline at 34.
                val baseY: Float = (-paint.fontMetrics.ascent + paint.fontMetrics.descent) / 2 - paint.fontMetrics.descent
                // Set on every draw because the same paint is switched to white for the suffix.
                paint.color = color
                nameText?.let { canvas.drawText(it, 0f, baseY + height / 2, paint) }
                paint.color = Color.WHITE
                // The suffix starts where the name ends, or at x 0 when there is no name.
                canvas.drawText(joinText, nameText?.let { paint.measureText(it) } ?: 0f, baseY + height / 2, paint)
            }

            override fun setAlpha(alpha: Int) {

                paint.alpha = alpha
            }

            override fun setColorFilter(cf: ColorFilter?) {

            }

            override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
        }
    }

    fun getNickNameColor(level: Int, serverColor: String?): Int {

        // A server string that Color.parseColor accepts wins; if parsing fails, the error is
        // logged and the level palette is used.
        if (!StringUtils2.empty(serverColor)) {
            try {
                return Color.parseColor(serverColor)
            } catch (e: Throwable) {
                MLog.error("ScreenRotateUtil", "getNickNameColor from server error ${e.message}")
            }
        }

        // Ranges are inclusive: level 15 gives #FFDB13, level 30 gives #97D9FF, and anything below
        // 10 or above 39 gives the default.
        val levelColor = when (level) {
            in 10..19 -> "#FFDB13"
            in 20..29 -> "#ECFA1C"
            in 30..39 -> "#97D9FF"
            else -> "#79FBF5"
        }
        return Color.parseColor(levelColor)
    }

    fun getLevelColor(level: Int, serverColor: String?): Int {

        // Uses the same server-first rule as getNickNameColor, with a different palette for the
        // same brackets.
        if (!StringUtils2.empty(serverColor)) {
            try {
                return Color.parseColor(serverColor)
            } catch (e: Throwable) {
                MLog.error("ScreenRotateUtil", "getNickNameColor from server error ${e.message}")
            }
        }

        val levelColor = when (level) {
            in 10..19 -> "#EA7B00"
            in 20..29 -> "#E39700"
            in 30..39 -> "#008DEC"
            else -> "#00B9EC"
        }
        return Color.parseColor(levelColor)
    }
}
