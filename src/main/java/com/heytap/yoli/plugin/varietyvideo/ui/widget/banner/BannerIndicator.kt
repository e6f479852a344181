/*
 * Draws a row of page indicators that follows a pager's scroll: the current page's indicator is
 * wide and in the active colour, and the others are narrow and in the inactive colour. When
 * totalCount is set, one tinted drawable is built per page and the first layout after that places
 * them. From then on, the pager callbacks feed calculatePosition, which recomputes every
 * indicator's bounds and tint and schedules a redraw that onDraw paints. onPageScrollStateChanged
 * and onPageSelected share currentIndex and targetIndex, and an index is only snapped when the
 * pager is idle. All state changes are meant to happen on the main thread, and the setter enforces
 * this.
 */
package com.heytap.yoli.plugin.varietyvideo.ui.widget.banner

import android.content.Context
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import com.heytap.browser.common.log.CommonLog
import com.heytap.mid_kit.common.utils.DisplayUtils2
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.yoli.plugin.varietyvideo.R
import com.heytap.live.utils.ArgbEvaluator

class BannerIndicator : View, ViewPagerListener {
    companion object {
        private const val TAG = "BannerIndicator"
    }

    /**
     * Last position reported by onPageScrolled; it becomes currentIndex once the pager goes idle.
     */
    private var targetIndex = 0

    private var targetOffset = 0f

    // 0 = idle, 1 = dragging
    private var pagerScrollState = 0

    private var isDraggingRight = false

    private var currentIndex = 0

    var totalCount = 0
        set(value) {
            // Throws IllegalArgumentException when called off the main thread, because
            // locationInfo is also read by drawing and layout.
            require(AppExecutors.isMainThread())
            if (value != field) {
                field = value
                // Rebuilds the list only when the count actually changes. It marks the next layout
                // as first, so positions are computed once the view has a width.
                locationInfo.clear()
                ensureSize()
                isFirstLayout = true
            }
            // Relayout is requested even when the count is unchanged.
            forceLayout()
            requestLayout()
        }

    private var debug = false

    constructor(context: Context?) : super(context) {
        setWillNotDraw(false)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        setWillNotDraw(false)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        setWillNotDraw(false)
    }

    private fun ensureSize() {
        for (i in 0 until totalCount) {
            // Indicator 0 starts in the active colour (endColor) because the first layout places
            // page 0; every other indicator starts inactive.
            locationInfo.add(
                PointInfo(
                    resources.getDrawable(R.drawable.variety_video_indicator, null),
                    if (i == 0) endColor else startColor
                )
            )
        }
    }

    private var isFirstLayout = true

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Positions can only be computed once width is known, so the initial placement for page 0,
        // offset 0, waits for the first layout after totalCount changes.
        if (isFirstLayout) {
            isFirstLayout = false
            calculatePosition(
                0,
                0f,
                0,
                0
            )
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.run {
            // Each drawable already carries the bounds and tint set by calculatePosition, so
            // drawing is just painting them in order.
            locationInfo.forEach {
                it.drawable.draw(this)
            }
        }
    }


    private val defaultIndicatorW = DisplayUtils2.dp2px(context, 10f / 3f)

    private val maxIndicatorW = DisplayUtils2.dp2px(context, 21f)

    private val indicatorGap = DisplayUtils2.dp2px(context, 7f / 3f)

    private val indicatorH = DisplayUtils2.dp2px(context, 11f / 3f)


    data class PointInfo(val drawable: Drawable, var color: Int) {
        init {
            // SRC_IN keeps the drawable's shape and alpha but replaces its colour with the tint.
            drawable.setTintMode(PorterDuff.Mode.SRC_IN)
        }

        fun set(left: Int, top: Int, right: Int, bottom: Int) {
            drawable.setBounds(left, top, right, bottom)
            drawable.setTint(color)
        }

        // Tints with the passed colour and leaves the stored color field unchanged.
        fun set(left: Int, top: Int, right: Int, bottom: Int, color: Int) {
            drawable.setBounds(left, top, right, bottom)
            drawable.setTint(color)
        }
    }

    private val locationInfo: MutableList<PointInfo> = mutableListOf()

    /**
     * Inactive colour, used at offset 0 for every indicator except the current one.
     */
    private val startColor = 0x7fa7a7a7

    private val endColor = 0xffeb4254.toInt()

    private val argbEvaluator by lazy {
        ArgbEvaluator.getInstance()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, currentPosition: Int, currentSelected: Int) {
        targetIndex = position
        targetOffset = positionOffset

        // The four-argument callback is what drives the animation; the three-argument overload
        // below does nothing.
        calculatePosition(position, positionOffset, currentPosition, currentSelected)
    }

    private fun calculatePosition(position: Int, offset: Float, currentPosition: Int, selectedPosition: Int) {
        if (debug) {
            CommonLog.d(TAG, """onPageScrolled.enter currentIndex:$currentIndex position=$position,offset=$offset""".trimMargin())
        }
        // The total row width is (n-1) narrow indicators, one wide indicator and (n-1) gaps, and
        // it stays constant during a scroll. So the row starts at the right edge minus that width
        // and a further 52 px.
        var nextX = width -
                (defaultIndicatorW * (totalCount - 1)) -
                maxIndicatorW -
                (indicatorGap * (totalCount - 1)) -
                52
        for (i in 0 until totalCount) {
            val left = nextX
            var nextW = 0
            var nextColor = 0
            when {
                // On the last page, the indicator that grows is (currentPosition+1) % totalCount,
                // which wraps to index 0. For example, with 4 pages and currentPosition 3,
                // indicator 0 widens while indicator 3 shrinks.
                position == totalCount - 1 -> when (i) {
                    // When position and the wrapped index coincide, as with one page, this first
                    // branch wins.
                    position -> {
                        nextW =
                            (maxIndicatorW - (maxIndicatorW - defaultIndicatorW) * offset).toInt()
                        if (debug) {
                            CommonLog.d(
                                TAG,
                                """"onPageScrolled.revert.position[$position] == i[$i] result:$nextW|position=$position,|offset=$offset""".trimMargin()
                            )
                        }
                        nextColor =
                            argbEvaluator.evaluate(offset.toFloat(), endColor, startColor) as Int
                    }
                    (currentPosition + 1) % totalCount -> {
                        nextW =
                            (defaultIndicatorW + (maxIndicatorW - defaultIndicatorW) * offset).toInt()
                        if (debug) {
                            CommonLog.d(
                                TAG,
                                """"onPageScrolled.revert.position+1[${position + 1}] == i[$i] result:$nextW|position=$position,| offset=$offset""".trimMargin()
                            )
                        }
                        nextColor =
                            argbEvaluator.evaluate(offset.toFloat(), startColor, endColor) as Int
                    }
                    else -> {
                        nextW = defaultIndicatorW
                        if (debug) {
                            CommonLog.d(
                                TAG,
                                "onPageScrolled.revert position=$position,  result:$nextW offset=$offset"
                            )
                        }
                        nextColor = startColor
                    }
                }

                // Shrinking width plus growing width equals max + default for any offset. For
                // example, with max 60, default 10 and offset 0.25, the widths are 47 (47.5
                // truncated) and 22 (22.5 truncated); truncation can lose a pixel.
                position == i -> {
                    nextW =
                        (maxIndicatorW - (maxIndicatorW - defaultIndicatorW) * offset).toInt()
                    if (debug) {
                        CommonLog.d(
                            TAG,
                            """"onPageScrolled.position[$position] == i[$i] result:$nextW position=$position,|offset=$offset""".trimMargin()
                        )
                    }
                    // The colour fades from active to inactive as offset goes from 0 to 1, while
                    // the next indicator fades the opposite way.
                    nextColor =
                        argbEvaluator.evaluate(offset.toFloat(), endColor, startColor) as Int
                }

                position + 1 == i -> {
                    nextW = (defaultIndicatorW + (maxIndicatorW - defaultIndicatorW) * offset).toInt()
                    if (debug) {
                        CommonLog.d(
                            TAG,
                            """"onPageScrolled.position+1[${position + 1}] == i[$i] result:$nextW position=$position,| offset=$offset""".trimMargin()
                        )
                    }
                    nextColor =
                        argbEvaluator.evaluate(offset.toFloat(), startColor, endColor) as Int
                }

                else -> {
                    nextW = defaultIndicatorW
                    if (debug) {
                        CommonLog.d(
                            TAG,
                            "onPageScrolled.other position=$position,  result:$nextW offset=$offset"
                        )
                    }
                    nextColor = startColor
                }
            }
            // nextX becomes this indicator's right edge; the gap is added only between indicators,
            // so the row ends exactly at its computed width.
            nextX += nextW
            locationInfo[i].set(
                left,
                0,
                nextX,
                indicatorH,
                nextColor
            )
            if (i != totalCount - 1) {
                nextX += indicatorGap
            }
        }
        // postInvalidate queues a redraw of the new bounds and may be called from any thread.
        postInvalidate()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        if (debug) {
            CommonLog.v(TAG, "onPageSelected.position:$position")
        }
        currentIndex = position
        // While dragging or settling, onPageScrolled already moves the indicators. Only in the
        // idle state does a selection snap them to the selected page with zero offset.
        if (pagerScrollState == 0) {
            calculatePosition(
                position,
                0f,
                position,
                currentIndex
            )
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        pagerScrollState = state
        if (state == 0) {
            // The drag has ended, so the last scrolled position is committed as the current index.
            currentIndex = targetIndex
        } else if (state == 1) {
            // At the start of a drag, the direction is recorded by comparing the last scrolled
            // position with the committed index.
            isDraggingRight = targetIndex >= currentIndex
        }
    }
}
