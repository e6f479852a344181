/*
 * Draws a badge in one of three forms: a plain dot, a rounded rectangle holding a count, or that
 * rectangle holding three small circles once the count reaches 1000. It also reports the size the
 * host view needs for each form. initDelegate must run before anything else, because it reads the
 * colors and sizes and builds the two paints used by every draw. The size methods and the draw
 * methods share the point mode codes 0 to 3 and the same count thresholds. The six-argument
 * drawRedPoint writes its non-zero text size and radius into the fields, so those values stay in
 * effect for later draws.
 */
package com.heytap.nearx.uikit.internal.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import com.heytap.nearx.uikit.R
import com.heytap.nearx.uikit.internal.utils.RoundRectUtil
import kotlin.properties.Delegates

internal class NearHintRedDotTheme1 : NearHintRedDotDelegate {
    companion object {
        /**
         * 与数字有关的常量
         */
        private var CONSTANT_VALUE_10 = 10
        private var CONSTANT_VALUE_100 = 100
        private var CONSTANT_VALUE_1000 = 1000
        /**
         * Used as a divisor, both to center the text and to make the mode 3 height half of
         * mMediumWidth.
         */
        private var RATIO = 2
    }

    /**
     * 与大小相关
     */
    private var mLargeWidth by Delegates.notNull<Int>()
    private var mMediumWidth by Delegates.notNull<Int>()
    private var mSmallWidth by Delegates.notNull<Int>()
    private var mNaviSmallWidth by Delegates.notNull<Int>()
    /**
     * Serves as both the width and the height of the plain dot in mode 1.
     */
    private var mDotDiameter: Int by Delegates.notNull()
    private var mEllipsisDiameter: Int by Delegates.notNull()
    private var mEllipsisSpacing: Int by Delegates.notNull()
    /**
     * Used only as the mode 2 height; mode 3 derives its height from mMediumWidth instead.
     */
    private var bgHeight: Int by Delegates.notNull()
    /**
     * 与颜色相关
     */
    private var mBgColor by Delegates.notNull<Int>()
    private var mTextColor by Delegates.notNull<Int>()


    /**
     * 圆角大小
     */
    private var mCornerRadius: Int = 0
    /**
     * Comes from a dimension resource rather than a styled attribute, so the radius override in
     * drawRedPoint never changes it.
     */
    private var mDotCornerRadius: Int by Delegates.notNull()

    /**
     * 数字大小
     */
    private var mTextSize: Int = 0

    /**
     * 与绘制相关
     */
    private lateinit var mTextPaint: TextPaint
    private lateinit var mBgPaint: Paint

    override fun initDelegate(context: Context, set: AttributeSet?, attrs: IntArray, defStyleAttr: Int, defStyleRes: Int) {
        // Any attribute missing from the style reads as 0, so an unstyled badge has zero sizes and
        // transparent colors.
        val typedArray: TypedArray = context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes)
        mBgColor = typedArray.getColor(R
                .styleable.NearHintRedDot_nxHintRedDotColor, 0)
        mTextColor = typedArray.getColor(R
                .styleable.NearHintRedDot_nxHintRedDotTextColor, 0)
        mTextSize = typedArray.getDimensionPixelSize(R.styleable.NearHintRedDot_nxHintTextSize, 0)
        //获取与宽高有关的属性
        mSmallWidth = typedArray.getDimensionPixelSize(R.styleable.NearHintRedDot_nxSmallWidth, 0)
        mMediumWidth = typedArray.getDimensionPixelSize(R.styleable.NearHintRedDot_nxMediumWidth, 0)
        mLargeWidth = typedArray.getDimensionPixelSize(R.styleable.NearHintRedDot_nxLargeWidth, 0)
        bgHeight = typedArray.getDimensionPixelSize(R.styleable.NearHintRedDot_nxHeight, 0)
        //获取与背景有关的属性
        mCornerRadius = typedArray.getDimensionPixelSize(R.styleable.NearHintRedDot_nxCornerRadius, 0)
        //获取与红点有关的属性
        mDotDiameter = typedArray.getDimensionPixelSize(R.styleable.NearHintRedDot_nxDotDiameter, 0)
        mEllipsisDiameter = typedArray.getDimensionPixelSize(R.styleable.NearHintRedDot_nxEllipsisDiameter, 0)
        typedArray.recycle()
        mDotCornerRadius = context.resources.getDimensionPixelSize(R.dimen.nx_hint_red_dot_rect_radius)
        mNaviSmallWidth = context.resources.getDimensionPixelSize(R.dimen.nx_hint_red_dot_navi_small_width)
        mEllipsisSpacing = context.resources.getDimensionPixelSize(R.dimen.nx_hint_red_dot_ellipsis_spacing)
        //初始化TextPaint
        mTextPaint = TextPaint()
        mTextPaint.apply {
            isAntiAlias = true
            color = mTextColor
            textSize = mTextSize.toFloat()
        }
        //初始化Paint
        mBgPaint = Paint()
        mBgPaint.apply {
            isAntiAlias = true
            color = mBgColor
            style = Paint.Style.FILL
        }
    }

    /**
     * Modes 2 and 3 draw the same way and differ only in the sizes reported by getViewWidth and
     * getViewHeight, while mode 0 and unknown modes draw nothing.
     */
    override fun drawRedPoint(canvas: Canvas, pointMode: Int, pointNumber: Int, rectF: RectF) {
        when (pointMode) {
            0 -> {
                // Nothing
            }
            1 -> {
                drawPointOnly(canvas, rectF)
            }
            2,
            3 -> {
                drawPointWithNumber(canvas, pointNumber, rectF)
            }
        }
    }

    override fun drawRedPoint(canvas: Canvas, pointMode: Int, pointNumber: Int, rectF: RectF, mTextSize: Int, radius: Int) {
        // A zero argument means keep the current value, so callers pass 0 to leave the text size
        // or corner radius unchanged.
        if (mTextSize != 0) {
            this.mTextSize = mTextSize
            mTextPaint.textSize = mTextSize.toFloat()
        }
        if (radius != 0) {
            mCornerRadius = radius
        }
        drawRedPoint(canvas, pointMode, pointNumber, rectF)
    }

    /**
     * 画色点
     */
    fun drawPointOnly(canvas: Canvas, rectF: RectF) {
        val mDotPath = RoundRectUtil.getPath(rectF, mDotCornerRadius)
        canvas.drawPath(mDotPath, mBgPaint)
    }

    /**
     * 画色点+数字
     */
    fun drawPointWithNumber(canvas: Canvas, number: Int, rectF: RectF) {
        // A count of zero or below draws nothing at all, not even the background.
        if (number <= 0) return
        val mPath = RoundRectUtil.getPath(rectF, mCornerRadius)
        canvas.drawPath(mPath, mBgPaint)
        if (number < CONSTANT_VALUE_1000) {
            val textForDrawing = number.toString()
            val fontMetrics = mTextPaint.fontMetricsInt
            val width = mTextPaint.measureText(textForDrawing).toInt()
            // Centers the text horizontally, so with left 10, right 50 and a text width of 20, x =
            // 10 + (40 - 20) / 2 = 20.
            val x: Int = (rectF.left + (rectF.right - rectF.left - width) / RATIO).toInt()
            // Places the baseline so the glyphs sit centered vertically, and ascent is negative,
            // so with top 0, bottom 40, ascent -30 and descent 8, y = (40 + 30 - 8) / 2 = 31.
            val y: Int = ((rectF.top + rectF.bottom - fontMetrics.ascent - fontMetrics.descent).toInt()) / RATIO
            canvas.drawText(textForDrawing, x.toFloat(), y.toFloat(), mTextPaint)
        } else {
            val cx = (rectF.left + rectF.right) / 2
            val cy = (rectF.top + rectF.bottom) / 2
            // Draws three circles at cx minus one step, cx and cx plus one step, where a step is
            // the diameter plus the spacing, and they use the text paint, so they take the text
            // color.
            for (i in -1..1) {
                canvas.drawCircle(cx + (mEllipsisDiameter + mEllipsisSpacing) * i, cy, mEllipsisDiameter / 2.0f, mTextPaint)
            }
        }
    }

    override fun getViewWidth(pointMode: Int, pointNumber: Int): Int {
        return when (pointMode) {
            0 -> 0
            1 -> mDotDiameter
            2 -> getBgWidth(pointNumber)
            3 -> getNaviBgWidth(pointNumber)
            else -> 0
        }
    }

    override fun getViewHeight(pointMode: Int, pointNumber: Int): Int {
        return when (pointMode) {
            0 -> 0
            1 -> mDotDiameter
            2 -> bgHeight
            // Makes the navigation badge height half of the medium width.
            3 -> mMediumWidth / RATIO
            else -> 0
        }
    }

    private fun getBgWidth(pointNumber: Int): Int {
        return when {
            // Picks the width by count, so 5 gives small, 42 gives medium, 999 gives large and
            // 1000 or more falls back to medium to fit the three circles.
            pointNumber < CONSTANT_VALUE_10 -> mSmallWidth
            pointNumber < CONSTANT_VALUE_100 -> mMediumWidth
            pointNumber < CONSTANT_VALUE_1000 -> mLargeWidth
            else -> mMediumWidth
        }
    }

    private fun getNaviBgWidth(pointNumber: Int): Int {
        return when {
            // Picks widths one tier smaller than getBgWidth, so a count under 10 gets the
            // navigation small width, under 100 gets small and anything larger gets medium.
            pointNumber < CONSTANT_VALUE_10 -> mNaviSmallWidth
            pointNumber < CONSTANT_VALUE_100 -> mSmallWidth
            else -> mMediumWidth
        }
    }


}
