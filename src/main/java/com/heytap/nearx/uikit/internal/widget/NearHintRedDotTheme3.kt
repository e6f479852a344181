/*
 * Draws a red hint badge on a canvas and reports how big it should be. Mode 1 is a plain rounded
 * dot. Modes 2 and 3 are a rounded background holding either a count or three small circles.
 * initDelegate must run first, because it reads every color and size and builds the two paints
 * that all draw calls use. The view asks getViewWidth and getViewHeight for a size from the mode
 * and count, then passes the resulting RectF to drawRedPoint. The six-argument drawRedPoint
 * overwrites the stored text size and corner radius, so later draws keep those values.
 */
package com.heytap.nearx.uikit.internal.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import com.heytap.nearx.uikit.R
import com.heytap.nearx.uikit.internal.utils.RoundRectUtil
import kotlin.properties.Delegates

internal class NearHintRedDotTheme3 : NearHintRedDotDelegate {
    /**
     * Delegates.notNull fields throw if read before initDelegate assigns them.
     */
    private var mBgColor: Int by Delegates.notNull()
    private var mTextColor: Int by Delegates.notNull()
    private var mTextSize: Int = 0
    private var mSmallWidth by Delegates.notNull<Int>()
    private var mMediumWidth by Delegates.notNull<Int>()
    private var mLargeWidth by Delegates.notNull<Int>()
    /**
     * Width used in mode 3 when the count is below 10.
     */
    private var mNaviSmallWidth by Delegates.notNull<Int>()
    private var bgHeight by Delegates.notNull<Int>()
    /**
     * Corner radius of the numbered badge in modes 2 and 3; mode 1 uses mDotCornerRadius instead.
     */
    private var mCornerRadius: Int = 0
    private var mDotCornerRadius by Delegates.notNull<Int>()


    private var mDotDiameter by Delegates.notNull<Int>()
    /**
     * Gap between neighbouring ellipsis circles, which are filled with the text paint.
     */
    private var mEllipsisSpacing by Delegates.notNull<Int>()
    private var mEllipsisDiameter by Delegates.notNull<Int>()


    private lateinit var mTextPaint: TextPaint
    private lateinit var mBgPaint: Paint


    override fun initDelegate(context: Context, set: AttributeSet?, attrs: IntArray, defStyleAttr: Int, defStyleRes: Int) {
        // Attributes missing from the style fall back to 0, which gives transparent colors and
        // zero sizes.
        val array = context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes)
        mBgColor = array.getColor(R.styleable.NearHintRedDot_nxHintRedDotColor, 0x00000000)
        mTextColor = array.getColor(R.styleable.NearHintRedDot_nxHintRedDotTextColor, 0x00000000)
        mTextSize = array.getDimensionPixelSize(R.styleable.NearHintRedDot_nxHintTextSize, 0)
        mSmallWidth = array.getDimensionPixelSize(R.styleable.NearHintRedDot_nxSmallWidth, 0)
        mMediumWidth = array.getDimensionPixelSize(R.styleable.NearHintRedDot_nxMediumWidth, 0)
        mLargeWidth = array.getDimensionPixelSize(R.styleable.NearHintRedDot_nxLargeWidth, 0)
        bgHeight = array.getDimensionPixelSize(R.styleable.NearHintRedDot_nxHeight, 0)
        mCornerRadius = array.getDimensionPixelSize(R.styleable.NearHintRedDot_nxCornerRadius, 0)
        mDotDiameter = array.getDimensionPixelSize(R.styleable.NearHintRedDot_nxDotDiameter, 0)
        mEllipsisDiameter = array.getDimensionPixelSize(R.styleable.NearHintRedDot_nxEllipsisDiameter, 0)
        array.recycle()

        // These three come from fixed dimension resources, so a style cannot change them.
        mDotCornerRadius = context.resources.getDimensionPixelSize(R.dimen.nx_hint_red_dot_rect_radius)
        mNaviSmallWidth = context.resources.getDimensionPixelSize(R.dimen.nx_hint_red_dot_navi_small_width)
        mEllipsisSpacing = context.resources.getDimensionPixelSize(R.dimen.nx_hint_red_dot_ellipsis_spacing)

        mTextPaint = TextPaint()
        mTextPaint.isAntiAlias = true
        mTextPaint.color = mTextColor
        mTextPaint.textSize = mTextSize.toFloat()

        mBgPaint = Paint()
        mBgPaint.isAntiAlias = true
        mBgPaint.color = mBgColor
        mBgPaint.style = Paint.Style.FILL
    }

    override fun drawRedPoint(canvas: Canvas, pointMode: Int, pointNumber: Int, rectF: RectF) {
        // Any other mode draws nothing.
        when (pointMode) {
            1 -> drawPointOnly(canvas, rectF)
            2, 3 -> drawPointWithNumber(canvas, pointNumber, rectF)
        }
    }

    override fun drawRedPoint(canvas: Canvas, pointMode: Int, pointNumber: Int, rectF: RectF, mTextSize: Int, radius: Int) {
        // A zero argument keeps the current value; a nonzero one is stored and stays in effect for
        // every later draw.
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
     * 画矩形点
     */
    fun drawPointOnly(canvas: Canvas, rectF: RectF) {
        val path = RoundRectUtil.getPath(rectF, mDotCornerRadius)
        canvas.drawPath(path, mBgPaint)
    }

    /**
     * 画矩形点 中间包含的文字/圆
     *
     * @param canvas
     * @param number
     */
    fun drawPointWithNumber(canvas: Canvas, number: Int, rectF: RectF) {
        // A count of zero or less draws nothing, not even the background.
        if (number <= 0) return
        val path = RoundRectUtil.getPath(rectF, mCornerRadius)
        canvas.drawPath(path, mBgPaint)

        // Counts 1 to 999 are drawn as text; 1000 and above become three circles.
        if (number < CONSTANT_VALUE_1000) {
            val text = number.toString()
            val metricsInt = mTextPaint.fontMetricsInt
            val textWidth = mTextPaint.measureText(text).toInt()
            // Centers the text horizontally: with left 0, right 40 and text width 14, x = 0 + 26 /
            // 2 = 13.
            val x = (rectF.left + (rectF.right - rectF.left - textWidth) / RATIO).toInt()
            // Ascent is negative, so this baseline puts the text's middle at the rect's middle.
            // With top 0, bottom 40, ascent -20 and descent 6, the sum is 54, and integer division
            // by 2 gives 27.
            val y = (rectF.top + rectF.bottom - metricsInt.ascent - metricsInt.descent).toInt() / RATIO
            canvas.drawText(text, x.toFloat(), y.toFloat(), mTextPaint)
        } else {
            val cx = (rectF.left + rectF.right) / 2f
            val cy = (rectF.top + rectF.bottom) / 2f
            for (i in -1..1) {
                // i of -1, 0 and 1 gives the left, middle and right circles. With spacing 2,
                // diameter 4 and cx 20, the centers are 14, 20 and 26.
                val centerX = cx + i * (mEllipsisSpacing + mEllipsisDiameter)
                val radius = mEllipsisDiameter / 2f
                canvas.drawCircle(centerX, cy, radius, mTextPaint)
            }
        }
    }


    /**
     * Modes other than 1 to 3 give a width of 0.
     */
    override fun getViewWidth(pointMode: Int, pointNumber: Int): Int {
        var bgWidth = 0
        when (pointMode) {
            2 -> bgWidth = getBgWidth(pointNumber)
            1 -> bgWidth = mDotDiameter
            3 -> bgWidth = getNaviBgWidth(pointNumber)
        }
        return bgWidth
    }

    override fun getViewHeight(pointMode: Int, pointNumber: Int): Int {
        var bgHeight = 0
        when (pointMode) {
            2 -> bgHeight = this.bgHeight
            1 -> bgHeight = mDotDiameter
            // A mode 3 badge is half as tall as the medium width.
            3 -> bgHeight = mMediumWidth / RATIO
        }
        return bgHeight
    }

    /**
     * 根据消息数确定背景的宽
     * 消息数 在[1,10)返回mSmallWidth
     * 消息数 在[10,100)返回mMediumWidth
     * 消息数 在[100,1000)返回mLargeWidth
     *
     * @param pointNumber 消息数
     * @return 背景的宽
     */
    private fun getBgWidth(pointNumber: Int): Int {
        // Counts of 1000 and above use the medium width, which holds the three ellipsis circles.
        return if (pointNumber < CONSTANT_VALUE_10) {
            mSmallWidth
        } else if (pointNumber < CONSTANT_VALUE_100) {
            mMediumWidth
        } else if (pointNumber < CONSTANT_VALUE_1000) {
            mLargeWidth
        } else {
            mMediumWidth
        }
    }

    /**
     * Mode 3 steps down one size from mode 2: below 10 uses the navi width, below 100 the small
     * width, and anything larger, including 1000 and above, the medium width.
     */
    private fun getNaviBgWidth(pointNumber: Int): Int {
        return if (pointNumber < CONSTANT_VALUE_10) {
            mNaviSmallWidth
        } else if (pointNumber < CONSTANT_VALUE_100) {
            mSmallWidth
        } else {
            mMediumWidth
        }
    }

    companion object {
        private val CONSTANT_VALUE_10 = 10
        private val CONSTANT_VALUE_100 = 100
        private val CONSTANT_VALUE_1000 = 1000
        /**
         * Divisor used both for centering text and for the mode 3 height.
         */
        private val RATIO = 2

    }
}
