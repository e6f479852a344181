/*
 * Shared press feedback for views. The listener shrinks a view to 98.8% on touch down and restores
 * full size on up or cancel, each over 66 ms.
 */
package com.heytap.yolilivetab.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.MotionEvent
import android.view.View

object TouchFeedback {

    /**
     * This property is mutable, so the listener can be replaced app-wide. A view gets whatever it
     * holds at the moment the view registers it.
     */
    var touchListener: View.OnTouchListener = ScaleTouchListener

    private object ScaleTouchListener: View.OnTouchListener {
        override fun onTouch(v: View?,event: MotionEvent?): Boolean {
            val view = v
            // A null event throws. Each phase starts from a fixed value, so a release during the
            // shrink jumps to 0.988 before growing back.
            when(event!!.action) {
                MotionEvent.ACTION_DOWN -> {
                    val scaleAnimationX: ObjectAnimator = ObjectAnimator.ofFloat(view,"scaleX",1f, 0.988f)
                    val scaleAnimationY: ObjectAnimator = ObjectAnimator.ofFloat(view,"scaleY",1f, 0.988f)
                    val set = AnimatorSet()
                    set.playTogether(scaleAnimationX,scaleAnimationY)
                    set.setDuration(66L).start()
                }
                MotionEvent.ACTION_UP,MotionEvent.ACTION_CANCEL -> {
                    val scaleAnimationX: ObjectAnimator = ObjectAnimator.ofFloat(view,"scaleX",0.988f, 1.0f)
                    val scaleAnimationY: ObjectAnimator = ObjectAnimator.ofFloat(view,"scaleY",0.988f, 1.0f)
                    val set = AnimatorSet()
                    set.playTogether(scaleAnimationX,scaleAnimationY)
                    set.setDuration(66L).start()
                }
            }
            // Returning false leaves the event unconsumed, so the view's own click and long-click
            // handling still runs.
            return false
        }
    }
}
