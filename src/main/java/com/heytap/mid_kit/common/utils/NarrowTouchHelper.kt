/*
 * Provides one shared touch listener that shrinks a pressed view slightly, scales it back on
 * release, and stores the raw screen position of the last press in public fields.
 */
package com.heytap.mid_kit.common.utils

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.MotionEvent
import android.view.View

object NarrowTouchHelper {

    /**
     * Raw screen coordinates from the latest ACTION_DOWN. Every view using the listener writes to
     * the same fields, so only the most recent press is kept.
     */
    var downClickX: Float = 0.0f
    var downClickY: Float = 0.0f

    var narrowTouchListener: View.OnTouchListener = ScaleTouchListener

    private object ScaleTouchListener : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Both axes go from 1 to 0.988 together over 66 ms.
                    val scaleXAnimator = ObjectAnimator.ofFloat(v, "scaleX", 1f, 0.988f)
                    val scaleYAnimator = ObjectAnimator.ofFloat(v, "scaleY", 1f, 0.988f)
                    val animatorSet = AnimatorSet()
                    animatorSet.playTogether(scaleXAnimator, scaleYAnimator)
                    animatorSet.setDuration(66).start()
                    downClickX = event.rawX
                    downClickY = event.rawY
                }
                // Cancel is handled like release, so the view is also scaled back when the gesture
                // is taken away.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    val scaleXAnimator = ObjectAnimator.ofFloat(v, "scaleX", 0.988f, 1.0f)
                    val scaleYAnimator = ObjectAnimator.ofFloat(v, "scaleY", 0.988f, 1.0f)
                    val animatorSet = AnimatorSet()
                    animatorSet.playTogether(scaleXAnimator, scaleYAnimator)
                    animatorSet.setDuration(66).start()
                }
            }
            // Returning false leaves the touch unconsumed, so the view's own touch and click
            // handling still runs.
            return false
        }

    }

}
