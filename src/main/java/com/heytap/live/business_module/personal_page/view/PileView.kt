/*
 * Lays out children left to right in lines, with every child after the first on a line pulled back
 * by pileWidth so it overlaps its left neighbour. When the next child would pass the right
 * padding, it wraps to a new line verticalSpace lower. onMeasure and onLayout apply the same wrap
 * rule, so the measured size matches where children are placed. Both cast child params to
 * MarginLayoutParams, which the generateLayoutParams overrides supply.
 */
package com.heytap.live.business_module.personal_page.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import com.heytap.live.R

class PileView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ViewGroup(context, attrs, defStyleAttr) {

    private var verticalSpace: Float = 0f
    private var pileWidth: Float = 0f

    init {
        initAttr(context, attrs)
    }

    private fun initAttr(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PileLayout)
        // Dimensions come back in pixels. Without the attributes, the defaults are a 4dp gap
        // between lines and a 10dp overlap, converted with dp2px.
        verticalSpace = typedArray.getDimension(R.styleable.PileLayout_PileLayout_verticalSpace, dp2px(4f))
        pileWidth = typedArray.getDimension(R.styleable.PileLayout_PileLayout_pileWidth, dp2px(10f))
        typedArray.recycle()
    }

    /**
     * These overrides give children MarginLayoutParams, so measureChildWithMargins and the casts
     * in onMeasure and onLayout hold.
     */
    override fun generateDefaultLayoutParams(): LayoutParams {
        return MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    override fun generateLayoutParams(p: LayoutParams): LayoutParams {
        return MarginLayoutParams(p)
    }

    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Parent's suggestion of measurement modes and values
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)
        // The sum of all children's width and height for one line
        var lineWidth = 0
        var lineHeight = 0

        // The widest line and the total height of all lines
        var width = 0
        var height = 0
        var isLastChild: Boolean
        val cCount = childCount
        var lineViewCount = 0
        for (i in 0 until cCount) {
            val child = getChildAt(i)
            // A GONE child takes no space. If it is the last child, the open line's width and
            // height are added here, because the last-child step below is never reached.
            if (child.visibility == View.GONE) {
                if (i == cCount - 1) {
                    height += lineHeight
                    width = Math.max(width, lineWidth)
                }
                continue
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = child.layoutParams as MarginLayoutParams
            var childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            var childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin

            // line wrapped
            if (lineWidth + childWidth - (if (lineViewCount <= 0) 0 else pileWidth.toInt()) > widthSpecSize - paddingLeft - paddingRight) {
                // With pileWidth 10, 40px children, no margins and 100px available, the third
                // child still fits (70 + 40 - 10 = 100). A fourth does not (100 + 40 - 10 = 130),
                // so the line is closed and that child opens a new one at full width.
                width = Math.max(width, lineWidth)
                // verticalSpace and pileWidth are truncated to whole pixels here and below, so
                // 10.7 becomes 10.
                height += (lineHeight + verticalSpace).toInt()
                lineWidth = childWidth
                lineHeight = childHeight
                // The count is reset here and becomes 1 at the end of the loop, so the child that
                // opened the line is not pulled back but the next one is.
                lineViewCount = 0
            } else {
                if (lineViewCount > 0) {
                    childWidth -= pileWidth.toInt()
                }
                lineWidth += childWidth
                lineHeight = Math.max(lineHeight, childHeight)
            }
            isLastChild = i == childCount - 1
            if (isLastChild) {
                width = Math.max(lineWidth, width)
                height += lineHeight
            }
            lineViewCount++
        }
        // Set the width & height of ViewGroup
        setMeasuredDimension(
                if (widthSpecMode == MeasureSpec.EXACTLY) widthSpecSize else width + paddingLeft + paddingRight,
                if (heightSpecMode == MeasureSpec.EXACTLY) heightSpecSize else height + paddingTop + paddingBottom
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width = r - l
        var lineLeft = 0 + paddingLeft
        var lineTop = 0 + paddingTop
        val childCount = childCount
        var lineHeight = 0
        var lineViewCount = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) {
                continue
            }
            val lp = child.layoutParams as MarginLayoutParams
            val childWidth = lp.leftMargin + child.measuredWidth + lp.rightMargin
            // This is the same test as in onMeasure. lineLeft already has the previous child's
            // overlap taken off, so adding the full width equals lineWidth + childWidth -
            // pileWidth there.
            if (lineLeft + childWidth + paddingRight > width) {
                lineLeft = 0 + paddingLeft
                lineTop += (lineHeight + verticalSpace).toInt()
                lineHeight = 0
                lineViewCount = 0
            }
            // Set the position of the child view in ViewGroup
            child.layout(lineLeft + lp.leftMargin, lineTop + lp.topMargin,
                    lineLeft + lp.leftMargin + child.measuredWidth, lineTop + lp.topMargin + child.measuredHeight)
            val actualChildWidth = lp.leftMargin + child.measuredWidth + lp.rightMargin
            lineLeft += actualChildWidth
            val childHeight = lp.topMargin + child.measuredHeight + lp.bottomMargin
            // Stepping back by pileWidth makes the next child start that many pixels inside this
            // one. Children draw in index order by default, so later ones cover earlier ones; 40px
            // children with pileWidth 10 sit at 0, 30 and 60.
            if (lineViewCount != childCount - 1) {
                lineLeft -= pileWidth.toInt()
            }
            lineHeight = Math.max(lineHeight, childHeight)
            lineViewCount++
        }
    }

    /**
     * Converts dp to pixels with the display density, so 4dp becomes 12px at density 3.
     */
    fun dp2px(dpValue: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, resources.displayMetrics)
    }
}
