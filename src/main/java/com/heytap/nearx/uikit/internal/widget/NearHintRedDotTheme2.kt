/*
 * Draws a hint badge on a canvas, either as a plain filled dot or as a filled shape with a number
 * centred in it, and reports the width and height that badge needs. initDelegate reads colours and
 * sizes from styled attributes, falling back to dp defaults, and builds the text and background
 * paints. It must run before any draw or size call, because those calls read lateinit and
 * notNull-delegated fields that throw until they are set. The size methods and drawRedPoint take
 * the same mode and number, and drawing centres its shape and text in whatever rectangle it is
 * given.
 */
package com.heytap.nearx.uikit.internal.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Build
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import com.heytap.nearx.uikit.R
import kotlin.properties.Delegates

internal class NearHintRedDotTheme2 : NearHintRedDotDelegate {

    private lateinit var mTextPaint: TextPaint
    private lateinit var mBgPaint: Paint
    /**
     * Text size in pixels; the six-argument drawRedPoint can replace it after initialisation.
     */
    private var mTextSize: Int = 0
    private lateinit var mContext: Context
    private var mTextColor by Delegates.notNull<Int>()
    private var mBgColor by Delegates.notNull<Int>()
    private var mViewHeight by Delegates.notNull<Int>()
    /**
     * Width and height returned for mode 1; for numeric modes only mViewHeight is used, as the
     * height when the number is over 99.
     */
    private var mDotDiameter by Delegates.notNull<Int>()

    override fun initDelegate(
        context: Context,
        set: AttributeSet?,
        attrs: IntArray,
        defStyleAttr: Int,
        defStyleRes: Int
    ) {
        mContext = context

        val typedArray =
            mContext.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes)
        mBgColor = typedArray.getColor(
            R.styleable.NearHintRedDot_nxHintRedDotColorV2,
            Color.parseColor("#EB0028")
        )
        mTextColor =
            typedArray.getColor(R.styleable.NearHintRedDot_nxHintRedDotTextColorV2, Color.WHITE)
        mTextSize = typedArray.getDimensionPixelSize(
            R.styleable.NearHintRedDot_nxHintRedDotTextSizeV2,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10f,
                mContext.resources.displayMetrics
            ).toInt()
        )
        mDotDiameter = typedArray.getDimensionPixelSize(
            R.styleable.NearHintRedDot_nxHintRedDotDiameterV2,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                8f,
                mContext.resources.displayMetrics
            ).toInt()
        )
        mViewHeight = typedArray.getDimensionPixelSize(
            R.styleable.NearHintRedDot_nxHintRedDotHeightV2,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                14f,
                mContext.resources.displayMetrics
            ).toInt()
        )
        // The typed array is recycled only after every attribute has been read, because reading
        // from it after recycle is invalid.
        typedArray.recycle()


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
        // 0: nothing, 1: plain dot, 2 and 3: dot with number
        when (pointMode) {
            1 ->

                drawPointOnly(canvas, rectF)

            2, 3 ->

                drawPointWithNumber(canvas, pointNumber, rectF)
        }

    }

    /**
     * A nonzero size replaces the stored size and the paint's size for this draw and every later
     * one; passing 0 keeps the current size.
     */
    override fun drawRedPoint(canvas: Canvas, pointMode: Int, pointNumber: Int, rectF: RectF, mTextSize: Int, radius: Int) {
        if (mTextSize != 0) {
            this.mTextSize = mTextSize
            mTextPaint.textSize = mTextSize.toFloat()
        }
        drawRedPoint(canvas, pointMode, pointNumber, rectF)
    }

    fun drawPointOnly(canvas: Canvas, rectF: RectF) {
        canvas.drawCircle(
            (rectF.left + rectF.right) / 2f,
            (rectF.top + rectF.bottom) / 2f,
            rectF.height() / 2f,
            mBgPaint
        )
    }

    fun drawPointWithNumber(
        canvas: Canvas,
        number: Int,
        rectF: RectF
    ) {

        // Zero and negative counts draw neither background nor text.
        if (number <= 0) {
            return
        }
        if (number <= 99) {
            // Up to 99 the size methods make the bounds square, so a circle of radius height/2
            // fills them.
            canvas.drawCircle(
                (rectF.left + rectF.right) / 2f,
                (rectF.top + rectF.bottom) / 2f,
                rectF.height() / 2f,
                mBgPaint
            )
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Larger counts get wider-than-tall bounds, so a rectangle with corner radius
                // height/2 gives a pill; this four-float overload needs API 21.
                canvas.drawRoundRect(
                    rectF.left, rectF.top,
                    rectF.right, rectF.bottom,
                    rectF.height() / 2f, rectF.height() / 2f, mBgPaint
                )
            }
        }

        val text = number.toString()

        val fontMetricsInt = mTextPaint.fontMetricsInt
        val textWidth = mTextPaint.measureText(text).toInt()
        // Centres the text horizontally: with bounds 30 wide and text 12 wide, x is left + 9.
        val textX = (rectF.left + (rectF.right - rectF.left - textWidth) / 2).toInt()
        // Places the baseline so the glyphs sit centred vertically; ascent is negative, so with
        // top 0, bottom 20, ascent -10 and descent 3 the baseline is 27/2 = 13.
        val textY =
            ((rectF.top + rectF.bottom - fontMetricsInt.ascent - fontMetricsInt.descent).toInt()) / 2


        canvas.drawText(text, textX.toFloat(), textY.toFloat(), mTextPaint)
    }

    override fun getViewWidth(pointMode: Int, pointNumber: Int): Int {
        return when (pointMode) {
            0 -> 0
            1 -> mDotDiameter
            2, 3 -> {
                var str = "$pointNumber"
                // A single digit is measured as two characters, so counts 0 to 9 get the same
                // width as a two-digit count; a negative number is not doubled.
                if (pointNumber in 0..9) {
                    str += str
                }
                mTextPaint.measureText(str).toInt() + TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    6f,
                    mContext.resources.displayMetrics
                ).toInt()//添加6dp 的内边距
            }
            else -> 0
        }
    }

    /**
     * For numeric modes up to 99, the height equals the width, which gives the square bounds drawn
     * as a circle; above 99, the fixed mViewHeight is used with the wider measured width.
     */
    override fun getViewHeight(pointMode: Int, pointNumber: Int): Int {
        return when (pointMode) {
            0 -> 0
            1 -> mDotDiameter
            2, 3 -> {
                if (pointNumber <= 99) {
                    getViewWidth(pointMode, pointNumber)
                } else {
                    mViewHeight
                }
            }
            else -> {
                0
            }
        }
    }

}
