/*
 * Holds one shared touch listener that shrinks a pressed view to 0.988 scale over 66 ms and
 * animates it back to full size on release.
 */
package com.heytap.mid_kit.common.utils

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.MotionEvent
import android.view.View

object ScaleTouchHolder {

    private var touchListener: View.OnTouchListener = View.OnTouchListener { view, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val animatorX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.988f)
                val animatorY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.988f)
                AnimatorSet().apply {
                    playTogether(animatorX, animatorY)
                    duration = 66
                }.start()
            }

            // Cancel is handled like up, so a press interrupted by a parent or scroll still
            // returns to full size.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val animatorX = ObjectAnimator.ofFloat(view, "scaleX", 0.988f, 1.0f)
                val animatorY = ObjectAnimator.ofFloat(view, "scaleY", 0.988f, 1.0f)
                AnimatorSet().apply {
                    playTogether(animatorX, animatorY)
                    duration = 66
                }.start()
            }
        }
        // Returning false leaves the event unconsumed, so the view's own click and touch handling
        // still runs.
        false
    }

    fun getTouchListener(): View.OnTouchListener = touchListener

    /**
     * 设置自定义的触摸监听器
     *
     * @param listener 自定义的触摸监听器
     */
    fun setTouchListener(listener: View.OnTouchListener) {
        // Later getTouchListener calls return the new listener; views that already attached the
        // old one keep it.
        touchListener = listener
    }
}
