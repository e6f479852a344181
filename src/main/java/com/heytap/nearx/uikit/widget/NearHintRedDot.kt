/*
 * Draws a hint red dot whose look depends on a point mode and a number, and hands sizing and
 * painting to a NearHintRedDotDelegate. Mode and number come from XML at construction, and the
 * setters request a new layout. Custom width, height, text size and radius set through
 * measuredDimension override the delegate's defaults.
 */
package com.heytap.nearx.uikit.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.heytap.nearx.uikit.R
import com.heytap.nearx.uikit.internal.widget.Delegates
import com.heytap.nearx.uikit.internal.widget.NearHintRedDotDelegate

class NearHintRedDot @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = R.attr.NearHintRedDotStyle
) : View(context, attrs, defStyle) {

    /** 无小红点 */
    private var mPointMode = NO_POINT_MODE
    /** 小红点数量 */
    private var mPointNumber = 0
    /** 小红点矩形 */
    private val mRectF: RectF
    /** 小红点代理 */
    private val mNearHintRedDotDelegate: NearHintRedDotDelegate
    /** 应外部需求自定义小红点长度 */
    private var redDotWidth = 0
    /** 应外部需求自定义小红点高度 */
    private var redDotHeight = 0
    /** 应外部需求自定义小红点文本大小 */
    private var textSize = 0
    /** 应外部需求自定义小红点圆角 */
    private var radius = 0

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.NearHintRedDot, defStyle, 0)
        /** 自定义小红点 */
        mPointMode = typedArray.getInteger(R.styleable.NearHintRedDot_nxHintRedPointMode, NO_POINT_MODE)
        // When an attribute is absent its default applies, so an unstyled view starts with no dot
        // and number 0.
        mPointNumber = typedArray.getInteger(R.styleable.NearHintRedDot_nxHintRedPointNum, 0)

        /** 小红点代理 */
        mNearHintRedDotDelegate =
            Delegates.createNearHintRedDotDelegateDelegate() as NearHintRedDotDelegate
        // The delegate gets the same attrs, styleable and default style, so it sees the same XML
        // values as this view.
        mNearHintRedDotDelegate.initDelegate(context,
                attrs,
                R.styleable.NearHintRedDot, defStyle, 0)

        typedArray.recycle()

        mRectF = RectF()
    }

    /**
     * 修改小红点模式，默认无小红点
     * @param mode NO_POINT_MODE, POINT_ONLY_MODE, POINT_WITH_NUM_MODE, POINT_NAVI_WITH_NUM
     */
    fun setPointMode(mode: Int) {
        // The delegate's width and height depend on mode and number, so a layout pass is requested
        // instead of only a redraw.
        mPointMode = mode
        requestLayout()
    }

    /**
     * 修改小红点的具体数字
     * @param num 小红点数字
     */
    fun setPointNumber(num: Int) {
        mPointNumber = num
        requestLayout()
    }

    fun getPointMode(): Int {
        return mPointMode
    }

    fun getPointNumber(): Int {
        return mPointNumber
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The custom size applies only when both values are nonzero. For example, width 40 with
        // height 0 still falls back to the delegate's size for the current mode and number.
        if (redDotWidth != 0 && redDotHeight != 0) {
            setMeasuredDimension(redDotWidth, redDotHeight)
        } else {
            setMeasuredDimension(mNearHintRedDotDelegate.getViewWidth(mPointMode, mPointNumber),
                    mNearHintRedDotDelegate.getViewHeight(mPointMode, mPointNumber))
        }
    }

    fun measuredDimension(redDotWidth: Int, redDotHeight: Int, textSize: Int, redDotRadius: Int) {
        this.redDotWidth = redDotWidth
        this.redDotHeight = redDotHeight
        // The custom size is stored first, then the shared path requests layout, so onMeasure
        // picks up the new size.
        measuredDimension(textSize, redDotRadius)
    }

    fun measuredDimension(textSize: Int, redDotRadius: Int) {
        this.textSize = textSize
        this.radius = redDotRadius
        requestLayout()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        mRectF.left = 0f
        mRectF.top = 0f
        mRectF.right = width.toFloat()
        mRectF.bottom = height.toFloat()
        // The overload with text size and radius is used as soon as either value is nonzero. With
        // both at 0, the delegate's defaults apply.
        if (textSize == 0 && radius == 0) {
            mNearHintRedDotDelegate.drawRedPoint(canvas, mPointMode, mPointNumber, mRectF)
        } else {
            mNearHintRedDotDelegate.drawRedPoint(canvas, mPointMode, mPointNumber, mRectF, textSize,
                    radius)
        }
    }

    companion object {
        /** 无小红点 */
        const val NO_POINT_MODE = 0
        /** 仅有小红点 */
        const val POINT_ONLY_MODE = 1
        /** 带有数字的小红点 */
        const val POINT_WITH_NUM_MODE = 2
        /** 箭头+数字的小红点 */
        const val POINT_NAVI_WITH_NUM = 3

        const val CONSTANT_VALUE_3 = 3
        const val TYPE_SMALL_RECT_RADIUS = 1
        const val TYPE_BIG_RECT_RADIUS = 2
        const val CONSTANT_VALUE_4 = 4
    }
}
