/*
 * Draws a fan-club medal into one bitmap: a rounded vertical gradient background, a level icon in
 * a fixed rectangle, and the fan name to the right of the icon. fansMedalInfoToDrawable builds and
 * returns that bitmap as a drawable, and fansMedalInfo places it on this ImageView. The medal
 * height is set once in init, while the width is recomputed on every call and stored in the shared
 * medalSize array, so that array holds the size of the last medal drawn. Both constructors call
 * init, which assigns the lateinit paints that drawing needs.
 */
package com.yy.mobile.fansclub.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.yy.mobile.R
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.util.DisplayUtils2
import com.yy.mobile.utils.RSDrawableToBitmap

class FansMedalView : ImageView {
    companion object {
        const val level_1 = 1
        const val level_2 = 2
        const val level_3 = 3
        const val level_4 = 4
        const val level_5 = 5
        const val level_6 = 6
        const val level_7 = 7
        const val level_8 = 8
        const val level_9 = 9
        const val TAG = "FansMedalView"
    }
    /**
     * Only row 0 is used: index 0 is the width in pixels, rewritten on each draw, and index 1 is
     * the height, set once in init.
     */
    var medalSize: Array<IntArray> = Array(2) { IntArray(2) }
    private lateinit var bmgPaint: Paint
    lateinit var textPaint: TextPaint
    /**
     * Icon placement in pixels: inset 1dp from the top-left, right edge at 21.67dp, bottom at
     * 13dp. With the 14dp medal height this leaves a 1dp margin below the icon. It is sized with
     * the application context, not the view's context.
     */
    private var levelRectF: RectF = RectF(
        DisplayUtils2.convertDpToPixel(
            1f,
            BasicConfig.getInstance().appContext
        ),
        DisplayUtils2.convertDpToPixel(
            1f,
            BasicConfig.getInstance().appContext
        ),
        DisplayUtils2.convertDpToPixel(
            21.67f,
            BasicConfig.getInstance().appContext
        ),
        DisplayUtils2.convertDpToPixel(
            13f,
            BasicConfig.getInstance().appContext
        )
    )
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init()
    }

    private fun init() {
        bmgPaint = Paint()
        bmgPaint.isAntiAlias = true
        bmgPaint.isFilterBitmap = true
        bmgPaint.isDither = true
        // The text is 9sp with a 0.25dp stroke, which thickens the glyphs slightly.
        textPaint = createTextPaint(9f, 0.25f)

        // 高度固定，宽度在绘制时根据文字长度计算
        medalSize[0][1] = DisplayUtils2.convertDpToPixel(
            14f,
            BasicConfig.getInstance().appContext
        ).toInt()
    }

    /**
     *  粉丝牌等级制作
     */
    fun fansMedalInfo(
        fansName: String,
        level: Int,
        state: MedalState
    ) {
        // The image is replaced on every call and gets null when no bitmap was produced.
        setImageDrawable(fansMedalInfoToDrawable(fansName, level, state))
    }

    fun fansMedalInfoToDrawable(
        fansName: String,
        level: Int,
        state: MedalState
    ): Drawable? {
        val rect = Rect()
        textPaint.getTextBounds(fansName, 0, fansName.length, rect)
        // The width is the measured text width plus a fixed 27dp. The text starts at 22.67dp (the
        // icon's right edge plus a 1dp gap), which leaves about 4.33dp after it. For example, at
        // density 2 with text 40px wide, the width is 40 + 54 = 94px.
        medalSize[0][0] = rect.width() +
                DisplayUtils2.convertDpToPixel(
                    27f,
                    BasicConfig.getInstance().appContext
                ).toInt()
        val bitmap =
            Bitmap.createBitmap(medalSize[0][0], medalSize[0][1], Bitmap.Config.ARGB_8888)
        if (bitmap != null) {
            val canvas = Canvas(bitmap)
            val medalRect = RectF(
                0f, 0f,
                1f * medalSize[0][0],
                1f * medalSize[0][1]
            )
            // 底部背景色
            val colors = gradientColors(level, state)
            val gradientDrawable = GradientDrawable()
            gradientDrawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM
            gradientDrawable.colors = colors
            gradientDrawable.cornerRadius = DisplayUtils2.convertDpToPixel(
                3f,
                BasicConfig.getInstance().appContext
            )
            gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
            // The gradient is turned into a bitmap at exactly the medal's width and height, so
            // drawing it into medalRect does not scale it.
            val bitmapGradientDrawable = RSDrawableToBitmap.instance.drawableToBitmap(gradientDrawable, medalRect.width().toInt(), medalRect.height().toInt())
            canvas.drawBitmap(
                bitmapGradientDrawable,
                null,
                medalRect,
                bmgPaint
            )

            val fm = textPaint.fontMetricsInt
            // draw the level icon
            val levelBitmap = levelMedalBitmap(level, state)
            // The icon is decoded fresh on every call and stretched to fill levelRectF, whatever
            // the resource's pixel size.
            canvas.drawBitmap(
                levelBitmap, null, levelRectF, bmgPaint
            )
            // This centres the text's baseline vertically. fm.top is negative, so subtracting it
            // moves the baseline down. For example, with height 28, top -24 and bottom 6, the
            // baseline is (28 - 6 + 24) / 2 = 23. The division is integer division.
            val y = (medalSize[0][1] - fm.bottom - fm.top) / 2
            // draw the text
            canvas.drawText(
                fansName,
                levelRectF.right + DisplayUtils2.convertDpToPixel(
                    1f,
                    BasicConfig
                        .getInstance().appContext
                ),
                y.toFloat(),
                textPaint
            )

            // The bounds are set so the drawable reports the medal size even when it is used
            // outside this view.
            return BitmapDrawable(context.resources, bitmap).apply {
                setBounds(0, 0, medalSize[0][0], medalSize[0][1])
            }
        }
        // This is reached only when the bitmap reference is null.
        return null
    }

    /**
     * Every call allocates a new bitmap, and nothing here caches it.
     */
    private fun levelMedalBitmap(
        level: Int,
        state: MedalState
    ): Bitmap {
        return BitmapFactory.decodeResource(
            context.resources,
            levelMedalIcon(level, state)
        )
    }

    /**
     * 勋章背景渐变色，点亮状态下9级及以上使用更深的颜色
     */
    private fun gradientColors(
        level: Int,
        state: MedalState
    ): IntArray {
        return when (state) {
            MedalState.gray -> intArrayOf(
                Color.parseColor("#B5B5B5"),
                Color.parseColor("#A0A0A0")
            )
            MedalState.normal -> {
                // Any level of 9 or higher gets the deeper colours, including levels above 9, even
                // though their icon falls back to the level-1 image.
                if (level < level_9) {
                    intArrayOf(
                        Color.parseColor("#FFC34C"),
                        Color.parseColor("#FFBD4C"),
                        Color.parseColor("#FFA637")
                    )
                } else {
                    intArrayOf(
                        Color.parseColor("#FF894C"),
                        Color.parseColor("#FF5937")
                    )
                }
            }
        }
    }

    /**
     * This is a direct pass-through to levelMedalId.
     */
    private fun levelMedalIcon(level: Int, state: MedalState): Int {
        return levelMedalId(level, state)
    }

    private fun levelMedalId(
        level: Int,
        state: MedalState
    ): Int {
        // Levels 1 to 9 each map to their own icon, and every other value (0, negative, or above
        // 9) uses the level-1 icon. Any state other than normal selects the gray variant.
        return when (level) {
            level_1 -> {
                if (state == MedalState.normal) {
                    R.drawable.fanslevel_1
                } else {
                    R.drawable.fanslevel_gray_1
                }
            }
            level_2 -> {
                if (state == MedalState.normal) {
                    R.drawable.fanslevel_2
                } else {
                    R.drawable.fanslevel_gray_2
                }
            }
            level_3 -> {
                if (state == MedalState.normal) {
                    R.drawable.fanslevel_3
                } else {
                    R.drawable.fanslevel_gray_3
                }
            }
            level_4 -> {
                if (state == MedalState.normal) {
                    R.drawable.fanslevel_4
                } else {
                    R.drawable.fanslevel_gray_4
                }
            }
            level_5 -> {
                if (state == MedalState.normal) {
                    R.drawable.fanslevel_5
                } else {
                    R.drawable.fanslevel_gray_5
                }
            }
            level_6 -> {
                if (state == MedalState.normal) {
                    R.drawable.fanslevel_6
                } else {
                    R.drawable.fanslevel_gray_6
                }
            }
            level_7 -> {
                if (state == MedalState.normal) {
                    R.drawable.fanslevel_7
                } else {
                    R.drawable.fanslevel_gray_7
                }
            }
            level_8 -> {
                if (state == MedalState.normal) {
                    R.drawable.fanslevel_8
                } else {
                    R.drawable.fanslevel_gray_8
                }
            }
            level_9 -> {
                if (state == MedalState.normal)
                    R.drawable.fanslevel_9
                else {
                    R.drawable.fanslevel_gray_9
                }
            }
            else -> {
                if (state == MedalState.normal) {
                    R.drawable.fanslevel_1
                } else {
                    R.drawable.fanslevel_gray_1
                }
            }
        }
    }

    private fun createTextPaint(
        textSize: Float,
        stroke: Float
    ): TextPaint {
        val paint = TextPaint()
        paint.isAntiAlias = true
        // The text size is given in sp, so it follows the user's font-scale setting, while the
        // stroke width is given in dp and does not.
        paint.textSize =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, context.resources.displayMetrics)
        // FILL_AND_STROKE draws the stroke outside the fill, so glyphs come out slightly wider
        // than getTextBounds reports for a plain fill.
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.strokeWidth = DisplayUtils2.convertDpToPixel(
            stroke,
            BasicConfig
                .getInstance().appContext
        )
        // The colour comes from the view's context, so it follows that context's theme and
        // configuration.
        paint.color = ContextCompat.getColor(context,
            R.color.live_common_color_9
        )
        return paint
    }
}
