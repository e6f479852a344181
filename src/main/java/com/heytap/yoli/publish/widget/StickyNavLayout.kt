/*
 * A vertical nested-scrolling parent holding a top view, a navigation bar and a ViewPager.
 * Scrolling the inner list up first slides the whole layout up until only a 60dp strip of the top
 * view is left. Scrolling down brings the top view back once the inner list is at its own top.
 * onSizeChanged sets maxScrollY, which scrollTo uses to clamp every move. Flings end in a
 * ValueAnimator that snaps the layout to fully collapsed or fully expanded.
 */
package com.heytap.yoli.publish.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.widget.LinearLayout
import android.widget.OverScroller
import androidx.core.view.NestedScrollingParent
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.heytap.browser.common.log.CommonLog
import com.heytap.mid_kit.common.utils.DisplayUtils2
import com.heytap.yoli.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlin.math.min

class StickyNavLayout(
    context: Context,
    attrs: AttributeSet
) :
    LinearLayout(context, attrs), NestedScrollingParent {
    private val mMaximumVelocity: Int
    private val mMinimumVelocity: Int
    private var mVelocityTracker: VelocityTracker? = null
    private var mTopView: View? = null
    private var mNav: View? = null
    private var mViewPager: ViewPager? = null
    private val mTouchSlop: Int

    private val mScroller: OverScroller
    private var mInterpolator: Interpolator? = null

    private var mOffsetAnimator: ValueAnimator? = null

    var scrollCallback: ScrollCallback? = null
    private var maxScrollY = 0
    private var mTopViewHeight = 0
    /**
     * Height of the strip of the top view that stays on screen when collapsed.
     */
    private val actionBarH = DisplayUtils2.dp2px(context, 60f)

    init {
        orientation = VERTICAL
        mScroller = OverScroller(context)
        val configuration = ViewConfiguration.get(context)
        mTouchSlop = configuration.scaledTouchSlop
        val configuration1 = ViewConfiguration.get(context)
        mMaximumVelocity = configuration1.scaledMaximumFlingVelocity
        val configuration2 = ViewConfiguration.get(context)
        mMinimumVelocity = configuration2.scaledMinimumFlingVelocity
    }


    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int): Boolean {
        scrollCallback?.onStartScroll(scrollX, scrollY)
        // Accepts the nested scroll on any axis while the offset is within range, and the start
        // callback fires even when it declines.
        return scrollY <= maxScrollY
    }

    override fun onNestedScrollAccepted(child: View, target: View, nestedScrollAxes: Int) {
    }

    override fun onStopNestedScroll(target: View) {
        scrollCallback?.onEndScroll(scrollX, scrollY)
    }

    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int,
        dyUnconsumed: Int
    ) {
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        // Upward scroll is taken until maxScrollY is reached. Downward scroll is taken only while
        // offset and while the inner list cannot scroll further up, so the list reaches its top
        // before the header returns.
        val hideTop = dy > 0 && scrollY < maxScrollY
        val showTop = dy < 0 && scrollY > 0 && !canScrollV(target)
        scrollCallback?.onScroll(scrollX, scrollY)
        if (hideTop || showTop) {
            // All of dy is reported consumed even when scrollTo clamps part of it, so the child
            // does not scroll on that step.
            consumed[1] = dy
            scrollBy(0, dy)
        }
    }

    /**
     * Returns true only for a SmartRefreshLayout whose publisher_list can still scroll toward its
     * top; any other target counts as already at its top.
     */
    private fun canScrollV(target: View) =
        if (target !is SmartRefreshLayout) {
            false
        } else {
            ViewCompat.canScrollVertically(target.findViewById<View>(R.id.publisher_list), -1)
        }


    override fun getNestedScrollAxes(): Int {
        return 0
    }

    override fun onNestedPreFling(
        target: View,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        return false
    }

    override fun onNestedFling(
        target: View,
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        // handle starts as whether the child consumed the fling. For a downward fling (velocityY <
        // 0) it becomes whether the first visible item is past adapter position 3.
        var handle = consumed
        val list = target.findViewById<View>(R.id.publisher_list)
        if (list is RecyclerView) {
            CommonLog.d("StickNav", "velocityY $velocityY")
            if (velocityY < 0) {
                handle = list.getChildAdapterPosition(
                    list.getChildAt(
                        0
                    )
                ) > TOP_CHILD_FLING_THRESHOLD
            }
        }
        // When handle is false, the duration ignores velocity and a downward fling expands the
        // header. When handle is true, a downward fling leaves the header as it is. An upward
        // fling collapses it in both cases.
        if (!handle) {
            animateScroll(velocityY, computeDuration(0F), handle)
        } else {
            animateScroll(velocityY, computeDuration(velocityY), handle);
        }
        return true
    }

    private fun computeDuration(velocityY: Float): Int {
        val distance: Int
        val duration: Int
        // For an upward fling the distance is topHeight minus scrollY; otherwise it reduces to
        // scrollY, the way back to 0.
        if (velocityY > 0) {
            distance = Math.abs((if (mTopView != null) mTopView!!.height else 0) - scrollY)
        } else {
            distance = Math.abs(
                (if (mTopView != null) mTopView!!.height else 0) - ((if (mTopView != null) mTopView!!.height else 0) - scrollY)
            )
        }
        val velocity = Math.abs(velocityY)
        if (velocity > 0) {
            // For example, 400px at 2000px/s gives 3 × round(200) = 600ms, and animateScroll caps
            // the duration at 600.
            duration = 3 * Math.round(1000 * (distance / velocity))
        } else {
            val distanceRatio = distance.toFloat() / height
            // With no velocity the duration is 150ms plus 150 per layout height, so 300px in a
            // 1200px layout gives (0.25 + 1) × 150 = 187ms.
            duration = ((distanceRatio + 1) * 150).toInt()
        }
        return duration
    }

    private fun animateScroll(velocityY: Float, duration: Int, consumed: Boolean) {
        val currentOffset = scrollY
        val topHeight: Int = mTopView?.height ?: 0
        // One animator is created lazily and reused, and a running one is cancelled before new
        // values are set.
        if (mOffsetAnimator == null) {
            mOffsetAnimator = ValueAnimator()
            mOffsetAnimator?.interpolator = mInterpolator
            mOffsetAnimator?.addUpdateListener {
                val value = it.animatedValue
                if (value is Int) {
                    scrollTo(0, value)
                }
            }
        } else {
            mOffsetAnimator?.cancel()
        }
        mOffsetAnimator?.duration = min(duration, 600).toLong()
        // topHeight is larger than maxScrollY, but scrollTo clamps each frame, so the layout stops
        // at maxScrollY.
        if (velocityY >= 0) {
            // Scroll up until the top view is fully hidden
            mOffsetAnimator?.setIntValues(currentOffset, topHeight)
            mOffsetAnimator?.start()
        } else {
            if (!consumed) {
                // Scroll back down to show the top view again
                mOffsetAnimator?.setIntValues(currentOffset, 0)
                mOffsetAnimator?.start()
            }
        }
    }

    private fun initVelocityTrackerIfNotExists() {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain()
        }
    }

    private fun recycleVelocityTracker() {
        mVelocityTracker?.recycle()
        mVelocityTracker = null
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        mTopView = findViewById(R.id.id_stickynavlayout_topview)
        mNav = findViewById(R.id.id_stickynavlayout_indicator)
        val view = findViewById<View>(R.id.view_pager)
        if (view !is ViewPager) {
            throw RuntimeException("id_stickynavlayout_viewpager show used by ViewPager !")
        }
        mViewPager = view
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The top view is measured with unbounded height so that it gets its full natural height.
        getChildAt(0).measure(
            widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                0,
                MeasureSpec.UNSPECIFIED
            )
        )
        val view = mViewPager
        val layoutParams: ViewGroup.LayoutParams? = view?.layoutParams
        // Pager height is the layout height minus the nav and the strip, so once collapsed the
        // strip, nav and pager fill the layout.
        layoutParams?.height = measuredHeight - (mNav?.measuredHeight ?: 0) - actionBarH
        setMeasuredDimension(
            measuredWidth,
            (mTopView?.measuredHeight ?: 0) + (mNav?.measuredHeight
                ?: 0) + (mViewPager?.measuredHeight ?: 0)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mTopViewHeight = mTopView?.measuredHeight ?: 0
        // For example, a 900px top view with a 180px strip gives maxScrollY 720.
        maxScrollY = mTopViewHeight - actionBarH
    }

    override fun scrollTo(x: Int, y: Int) {
        var newY = y
        if (newY < 0) {
            newY = 0
        }
        if (newY > maxScrollY) {
            newY = maxScrollY
        }
        // The callback and the scroll happen only when clamping to 0..maxScrollY leaves a real
        // change.
        if (newY != scrollY) {
            scrollCallback?.onScroll(x, newY)
            super.scrollTo(x, newY)
        }
    }


    override fun computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.currY)
            invalidate()
        }
    }


    companion object {
        private const val TAG = "StickyNavLayout"
        private const val DEBUG = false

        private const val TOP_CHILD_FLING_THRESHOLD = 3
    }
}
