/*
 * Shrinks the touched view to 98.8% on press and animates it back to full size on release or
 * cancel, playing X and Y scale animators together over 66 ms. New animators are built for each
 * event, and no state is kept between calls.
 */
package com.heytap.live.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.MotionEvent
import android.view.View

/**
 * [PressScaleTouchListener] scales the touched view down on press and back up on release or cancel.
 * */
internal object PressScaleTouchListener : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val scaleX = ObjectAnimator.ofFloat(v, "scaleX", 1f, 0.988f)
                val scaleY = ObjectAnimator.ofFloat(v, "scaleY", 1f, 0.988f)
                AnimatorSet().apply {
                    this.playTogether(scaleX, scaleY)
                    this.setDuration(66).start()
                }
            }
            // Cancel also restores the scale, so a gesture taken over by a parent still ends at
            // full size.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val scaleX = ObjectAnimator.ofFloat(v, "scaleX", 0.988f, 1f)
                val scaleY = ObjectAnimator.ofFloat(v, "scaleY", 0.988f, 1f)
                AnimatorSet().apply {
                    this.playTogether(scaleX, scaleY)
                    this.setDuration(66).start()
                }
            }
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false
    }
}
