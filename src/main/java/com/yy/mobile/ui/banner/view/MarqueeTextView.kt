package com.yy.mobile.ui.banner.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatTextView

/**
 * One-line banner text that, once started, waits the rolling interval and then scrolls its text
 * from the right edge to the left until the text's end has passed, then starts over. Text that
 * fits the view is not scrolled. reset() stops it and puts the text back at its start.
 */
class MarqueeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var rollingInterval = 0L
    private var animator: ValueAnimator? = null

    init {
        setSingleLine()
        setHorizontallyScrolling(true)
    }

    fun setRollingInterval(interval: Int): MarqueeTextView {
        rollingInterval = interval.toLong()
        return this
    }

    fun startScroll() {
        reset()
        val textWidth = paint.measureText(text.toString()).toInt()
        val visibleWidth = width - paddingLeft - paddingRight
        if (textWidth <= visibleWidth) {
            return
        }
        // Scrolls by the text's width plus the view's width at 0.1 px per ms.
        animator = ValueAnimator.ofInt(-visibleWidth, textWidth).apply {
            duration = (textWidth + visibleWidth) * 10L
            startDelay = rollingInterval
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { scrollTo(it.animatedValue as Int, 0) }
            start()
        }
    }

    fun reset() {
        animator?.cancel()
        animator = null
        scrollTo(0, 0)
    }

    override fun onDetachedFromWindow() {
        reset()
        super.onDetachedFromWindow()
    }
}
