/*
 * Radio button that paints a filled underline along its bottom edge and switches text and line
 * colors by checked state. Colors, line size and corner radius come from the
 * oppo_UnderLineRadioBtn attributes or from the setters. Each setter and setChecked posts a
 * redraw, and onDraw reads the state anew every time. onMeasure caches the measured size that
 * onDraw uses to place the line.
 */
package com.teldafen.mobile.heytap.pk.mvp

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatRadioButton

import com.teldafen.mobile.heytap.pk.R
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.util.DisplayUtils2

class UnderLineRadioBtn : AppCompatRadioButton {

    companion object {
        const val TAG = "UnderLineRadioBtn"
        private const val DEFAULT_LINE_COLOR = Color.TRANSPARENT
    }

    private val DEFAULT_TEXT_COLOR: Int = Color.WHITE
    private val CHECK_TEXT_COLOR: Int = Color.parseColor("#ea3447")
    private val CHECK_LINE_COLOR: Int = Color.parseColor("#ea3447")

    private var mTextDefaultColor: Int = DEFAULT_TEXT_COLOR
    private var mTextCheckColor: Int = DEFAULT_TEXT_COLOR

    private var mLineDefaultColor: Int = Color.WHITE
    private var mLineCheckColor: Int = Color.WHITE

    private var mLinePaint: Paint? = null
    private var mLineWidth: Float = 0f
    private var mLineHeight: Float = 0f
    private var mWidth: Int = 0
    private var mHeight: Int = 0
    /**
     * Starts as 5 and is converted from dp to px in each constructor. When attributes are given,
     * init replaces it with lineRadius, which defaults to 0 and so gives a square-cornered line.
     */
    private var mLineRadius = 5f
    private var mRectF: RectF? = null


    constructor(context: Context) : super(context) {
        mLineRadius = DisplayUtils2.convertDpToPixel(mLineRadius, BasicConfig.getInstance().appContext)
        init(context, null)
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        mLineRadius = DisplayUtils2.convertDpToPixel(mLineRadius, BasicConfig.getInstance().appContext)
        init(context, attr)
    }

    constructor(context: Context, attr: AttributeSet, def: Int) : super(context, attr, def) {
        mLineRadius = DisplayUtils2.convertDpToPixel(mLineRadius, BasicConfig.getInstance().appContext)
        init(context, attr)
    }

    private fun init(context: Context, attributeSet: AttributeSet?) {
        if (mLinePaint == null) {
            mLinePaint = Paint()
        }
        mLinePaint?.style = Paint.Style.FILL
        mLinePaint?.isAntiAlias = true
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        if (attributeSet == null) {
            return
        }
        val attributes =
            context.obtainStyledAttributes(attributeSet, R.styleable.oppo_UnderLineRadioBtn)
        // lineW may be a dimension or a plain float. getDimension throws for a non-dimension
        // value, so a float such as 0.5 is read instead and later treated as a fraction of the
        // width.
        mLineWidth = try {
            attributes.getDimension(R.styleable.oppo_UnderLineRadioBtn_lineW, 0f)
        } catch (exception: Exception) {
            attributes.getFloat(R.styleable.oppo_UnderLineRadioBtn_lineW, 0f)
        }
        // A lineH of 0 or less disables the underline in onDraw.
        mLineHeight = attributes.getDimension(R.styleable.oppo_UnderLineRadioBtn_lineH, 0f)

        mTextDefaultColor = attributes.getColor(R.styleable.oppo_UnderLineRadioBtn_textDefaultColor, DEFAULT_TEXT_COLOR)
        mTextCheckColor = attributes.getColor(
            R.styleable.oppo_UnderLineRadioBtn_textCheckColor,
            CHECK_TEXT_COLOR
        )
        mLineDefaultColor = attributes.getColor(R.styleable.oppo_UnderLineRadioBtn_lineDefaultColor, DEFAULT_LINE_COLOR)
        mLineCheckColor = attributes.getColor(
            R.styleable.oppo_UnderLineRadioBtn_lineCheckColor,
            CHECK_LINE_COLOR
        )
        mLineRadius = attributes.getDimension(R.styleable.oppo_UnderLineRadioBtn_lineRadius, 0f)
        attributes.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // onDraw places the line from these cached values; until the first measure they are 0.
        mWidth = measuredWidth
        mHeight = measuredHeight
        setMeasuredDimension(mWidth, mHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Text color is picked at every draw, so it follows isChecked without a separate listener.
        setTextColor(if (isChecked) mTextCheckColor else mTextDefaultColor)
        if (mLineHeight <= 0) {
            return
        }
        // A width of 0 or less, or exactly 1, means the full view width. A width below 1 is a
        // fraction of the view width, and it is resolved against the width at each draw.
        val lineWidth = if (mLineWidth <= 0 || mLineWidth == 1f) {
            mWidth.toFloat()
        } else if (mLineWidth < 1) {
            mLineWidth * mWidth
        } else {
            mLineWidth
        }
        val top = mHeight.toFloat() - mLineHeight
        val bottom = mHeight.toFloat()
        var left = 0f
        var right = lineWidth
        // Example: width 200 and lineW 0.5 give 100, so left is 50 and right is 150. A line wider
        // than the view starts at 0 and is not centered. With height 48 and lineH 4 the line spans
        // 44 to 48.
        if (lineWidth < mWidth) {
            left = (mWidth - lineWidth) / 2
            right += left
        }
        mLinePaint?.color = if (isChecked) mLineCheckColor else mLineDefaultColor
        // The RectF is allocated once and reused on later draws.
        if (mLineRadius > 0) {
            if (mRectF == null) {
                mRectF = RectF(left, top, right, bottom)
            } else {
                mRectF?.set(left, top, right, bottom)
            }
            canvas.drawRoundRect(mRectF!!, mLineRadius, mLineRadius, mLinePaint!!)
        } else {
            canvas.drawRect(left, top, right, bottom, mLinePaint!!)
        }
    }

    /**
     * lineRadius is used as given, in pixels, with no dp conversion.
     */
    fun setLineRadius(lineRadius: Float) {
        mLineRadius = lineRadius
        postInvalidate()
    }

    fun setLineColor(defaultColor: Int, checkColor: Int) {
        mLineDefaultColor = defaultColor
        mLineCheckColor = checkColor
        postInvalidate()
    }

    /**
     * Keeps the current default color and replaces only the checked one; the text color setters
     * below follow the same pattern.
     */
    fun setLineCheckColor(lineChecksColor: Int) {
        setLineColor(mLineDefaultColor, lineChecksColor)
    }

    fun setLineDefaultColor(lineDefaultColor: Int) {
        setLineColor(lineDefaultColor, mLineCheckColor)
    }

    fun setTextColor(defaultColor: Int, checkColor: Int) {
        mTextDefaultColor = defaultColor
        mTextCheckColor = checkColor
        postInvalidate()
    }

    fun setTextCheckColor(textCheckColor: Int) {
        setTextColor(mTextDefaultColor, textCheckColor)
    }

    fun setTextDefaultColor(textDefaultColor: Int) {
        setTextColor(textDefaultColor, mTextCheckColor)
    }

    /**
     * Same rules as lineW: 0 or less, or exactly 1, means full width, a value below 1 is a
     * fraction, and a value above 1 is pixels.
     */
    fun setLineWidth(lineWidth: Float) {
        mLineWidth = lineWidth
        postInvalidate()
    }

    fun setLineHeight(lineHeight: Float) {
        mLineHeight = lineHeight
        postInvalidate()
    }

    /**
     * The redraw updates both text and line colors for the new state.
     */
    override fun setChecked(checked: Boolean): Unit {
        super.setChecked(checked)
        postInvalidate()
    }


}
