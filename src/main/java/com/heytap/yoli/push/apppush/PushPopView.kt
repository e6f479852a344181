/*
 * A banner view that shows a push message's title, content and optional image, and goes away by
 * timer, tap or upward swipe. bindTitle fills the children and schedules DismissRunnable. The
 * touch handlers follow an upward drag and scroll the parent view. On release, the Scroller,
 * driven by computeScroll, either animates the parent fully up or back to rest. Every exit reports
 * through dismissCallback: true for the timer and a tap, false for a finished swipe. Swipes do
 * nothing until the first layout has supplied the parent as contentView.
 */
package com.heytap.yoli.push.apppush

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.LinearLayout
import android.widget.Scroller
import android.widget.TextView

import com.heytap.mid_kit.common.bean.VideoPushMessage
import com.heytap.mid_kit.common.utils.StringUtils
import com.heytap.mid_kit.common.view.widget.KeepRatioImageView
import com.heytap.yoli.R

import kotlin.math.abs

open class PushPopView : LinearLayout {
    private val touchSlop: Int
    /**
     * Upward fling threshold in pixels per second, matching computeCurrentVelocity(1000) on
     * release.
     */
    private val minFlingVelocity = 100f
    /**
     * Milliseconds for a scroll across the whole view height; shorter distances get a proportional
     * part.
     */
    private val fullDuration = 400
    private val scroller: Scroller by lazy {
        Scroller(context)
    }
    private val title: TextView
    private val content: TextView
    private val image: KeepRatioImageView
    private var dismissed = true
    private val dismissRunnable = DismissRunnable(this)
    private var downX = 0
    /**
     * Touch origin in raw screen coordinates, so it is not affected by the parent's own scrolling.
     */
    private var downY = 0
    /**
     * Last y seen, used to turn each MOVE into a step for scrollBy.
     */
    private var tempY = 0
    private var velocityTracker: VelocityTracker? = null
    /**
     * The parent view, scrolled as a whole during a swipe; taken once on the first changed layout.
     */
    private var contentView: View? = null
    /**
     * Once sliding starts, horizontal drift beyond touchSlop no longer stops the drag.
     */
    private var isSliding = false
    private var viewHeight = 0
    /**
     * Tells computeScroll whether the running animation ends in dismissal (scrollToTop) or in a
     * return to rest (scrollOrigin).
     */
    private var isFinish = false

    internal var dismissCallback: ((Context, Boolean) -> Unit)? = null

    /**
     * Each constructor repeats the same setup: inflate the layout into this view, look up three
     * children (throwing if one is missing), and make a tap dismiss the view.
     */
    constructor(context: Context?) : super(context) {
        touchSlop = ViewConfiguration.get(getContext()).scaledTouchSlop
        inflate(getContext(), R.layout.layout_push_pop_view, this)
        title = findViewById(R.id.title)!!
        content = findViewById(R.id.content)!!
        image = findViewById(R.id.image)!!
        image.setDimen(1, 1)
        setOnClickListener(PushPopClickListener(this))
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        touchSlop = ViewConfiguration.get(getContext()).scaledTouchSlop
        inflate(getContext(), R.layout.layout_push_pop_view, this)
        title = findViewById(R.id.title)!!
        content = findViewById(R.id.content)!!
        image = findViewById(R.id.image)!!
        image.setDimen(1, 1)
        setOnClickListener(PushPopClickListener(this))
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        touchSlop = ViewConfiguration.get(getContext()).scaledTouchSlop
        inflate(getContext(), R.layout.layout_push_pop_view, this)
        title = findViewById(R.id.title)!!
        content = findViewById(R.id.content)!!
        image = findViewById(R.id.image)!!
        image.setDimen(1, 1)
        setOnClickListener(PushPopClickListener(this))
    }

    fun bindTitle(msg: VideoPushMessage) {
        title.text = msg.title
        content.text = msg.content
        // A blank URL hides the image instead of loading it.
        if (StringUtils.isEmpty(msg.appPushImageUrl)) {
            if (image.visibility != View.GONE) {
                image.visibility = View.GONE
            }
        } else {
            image.setImageURI(msg.appPushImageUrl)
        }

        dismissed = false
        // postDelayed takes autoDismissTime as milliseconds.
        postDelayed(dismissRunnable, msg.autoDismissTime.toLong())
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Only when size or position changes: this re-caches the height used for the one-third
        // test and the scroll distances.
        if (changed) {
            viewHeight = height
            if (contentView == null) {
                contentView = parent as View
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_MOVE -> {
                val curX = ev.rawX.toInt()
                val curY = ev.rawY.toInt()
                // Takes the gesture from the children once the finger has moved more than
                // touchSlop up while staying within touchSlop sideways. For example, with
                // touchSlop 8, a move from (100,500) to (103,490) is intercepted.
                if (downY - curY > touchSlop && abs(downX - curX) < touchSlop) {
                    return true
                }
            }

            MotionEvent.ACTION_DOWN -> {
                // The origin is recorded here because a child may consume DOWN, so onTouchEvent
                // never sees it.
                tempY = ev.rawY.toInt()
                downY = tempY
                downX = ev.rawX.toInt()
            }

            else -> {
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        // Every event goes to the tracker so that the velocity at release covers the whole
        // gesture.
        velocityTracker?.addMovement(event)
        // With no parent yet there is nothing to scroll, so events are consumed and ignored.
        if (contentView == null) {
            return true
        }
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                val curX = event.rawX.toInt()
                val curY = event.rawY.toInt()
                // A positive dy means the finger moved up since the last MOVE, and scrollBy then
                // moves the parent's content up with it.
                val dy = tempY - curY
                tempY = curY
                if (downY - curY > touchSlop && (abs(downX - curX) < touchSlop || (isSliding))) {
                    isSliding = true
                    contentView?.scrollBy(0, dy)
                }
            }

            MotionEvent.ACTION_UP -> {
                isSliding = false
                velocityTracker?.apply {
                    computeCurrentVelocity(1000)
                }
                // A release past one third of the height counts as far; with height 240, scrollY
                // must be at least 80.
                val isSlideFar = (contentView?.scrollY ?: 0) >= viewHeight / 3
                // A fling needs a y velocity below -100 px/s, which is upward, and the finger must
                // end above its starting point.
                val isFling = velocityTracker?.getYVelocity(0) ?: 0f < -minFlingVelocity &&
                        (downY - tempY) > 0
                if (isSlideFar || isFling) {
                    scrollToTop()
                    return true
                } else {
                    scrollOrigin()
                    if (isSlideFar) {
                        return true
                    }
                }
            }

            else -> {}
        }
        // Otherwise LinearLayout handles the event, so a tap reaches PushPopClickListener.
        return super.onTouchEvent(event)
    }

    private fun scrollToTop() {
        if (contentView == null) return
        isFinish = true
        // The distance left to move the content fully out; height 240 and scrollY 100 give dy 140.
        val dy = viewHeight - (contentView?.scrollY ?: 0)
        scroller.startScroll(
            0,
            contentView?.scrollY ?: 0, 0, dy,
            computeDuration(dy)
        )
        // The invalidate makes the framework call computeScroll, which advances the animation.
        postInvalidate()
    }

    private fun scrollOrigin() {
        if (contentView == null) return
        isFinish = false
        val oldScrollY = contentView?.scrollY ?: 0
        scroller.startScroll(
            0,
            oldScrollY,
            0,
            -oldScrollY,
            computeDuration(oldScrollY)
        )
        postInvalidate()
    }

    private fun computeDuration(dy: Int): Int {
        // Scales fullDuration by the share of the height to cover, capped at fullDuration. Height
        // 240 and dy 140 give 400*140/240 = 233 ms, and a height of 0 falls back to 400.
        val duration = if (height <= 0) {
            fullDuration
        } else {
            fullDuration * abs(dy) / height
        }
        return if (duration > fullDuration) fullDuration else duration
    }

    override fun computeScroll() {
        // Each frame applies the scroller's position to the parent and requests another frame
        // until the animation ends.
        if (scroller.computeScrollOffset() && contentView != null) {
            contentView?.scrollTo(scroller.currX, scroller.currY)
            postInvalidate()
            // Only a finished upward animation dismisses, reporting false; a return to rest just
            // stops.
            if (scroller.isFinished && isFinish) {
                // dismiss
                dismissed = true
                dismissCallback?.invoke(context, false)
            }
        }
    }

    // Hides the view once the auto dismiss delay has passed
    private class DismissRunnable(private val view: PushPopView) : Runnable {
        /**
         * Runs from bindTitle's postDelayed and reports true, the same flag as a tap.
         */
        override fun run() {
            view.dismissed = true
            view.dismissCallback?.invoke(view.context, true)
        }
    }

    private class PushPopClickListener(private val view: PushPopView) : View.OnClickListener {
        override fun onClick(v: View) {
            // A tap reports true without setting dismissed.
            view.dismissCallback?.invoke(view.context, true)
        }
    }
}
