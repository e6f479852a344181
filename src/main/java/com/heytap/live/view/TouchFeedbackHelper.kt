/*
 * A shared touch listener shrinks a view slightly on press and scales it back on release or
 * cancel. Each change animates scaleX and scaleY together over DURATION.
 */
package com.heytap.live.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.MotionEvent
import android.view.View

object TouchFeedbackHelper {
    /**
     * Milliseconds, as passed to AnimatorSet.setDuration.
     */
    private val DURATION: Long = 66

    // 按中大小
    private val SCALE_PRESS = 0.988f

    // 默认大小
    private val SCALE_DEFAULT = 1f
    private val SCALE_PROPERTY_X_NAME = "scaleX"
    private val SCALE_PROPERTY_Y_NAME = "scaleY"
    /**
     * Returns false, so the view's own touch handling, such as clicks, still runs. The UP and
     * CANCEL branch is only reached when the view itself consumes ACTION_DOWN, for example when it
     * is clickable. Every event starts a new AnimatorSet from the fixed start values and does not
     * cancel a set that is still running.
     */
    var touchListener: View.OnTouchListener = View.OnTouchListener { view, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 按下效果
                val valueAnimatorx = ObjectAnimator.ofFloat(
                    view,
                    SCALE_PROPERTY_X_NAME,
                    SCALE_DEFAULT,
                    SCALE_PRESS
                )
                val valueAnimatory = ObjectAnimator.ofFloat(
                    view,
                    SCALE_PROPERTY_Y_NAME,
                    SCALE_DEFAULT,
                    SCALE_PRESS
                )
                val animatorSet = AnimatorSet()
                animatorSet.playTogether(valueAnimatorx, valueAnimatory)
                animatorSet.setDuration(DURATION).start()
            }

            // CANCEL restores the scale as UP does, so a gesture taken over by a parent does not
            // leave the view shrunk.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // 恢复效果
                val valueAnimatorx = ObjectAnimator.ofFloat(
                    view,
                    SCALE_PROPERTY_X_NAME,
                    SCALE_PRESS,
                    SCALE_DEFAULT
                )
                val valueAnimatory = ObjectAnimator.ofFloat(
                    view,
                    SCALE_PROPERTY_Y_NAME,
                    SCALE_PRESS,
                    SCALE_DEFAULT
                )
                val animatorSet = AnimatorSet()
                animatorSet.playTogether(valueAnimatorx, valueAnimatory)
                animatorSet.setDuration(DURATION).start()
            }
        }
        false
    }
}
