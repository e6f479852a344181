package com.yy.mobile.ui.profile.encouragegift

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Shows [target] as its slide-in starts, and takes it off the screen once its slide-out has ended.
 */
class AnimationEndListener(private val visible: Boolean, private val target: View) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        if (visible) {
            target.visibility = View.VISIBLE
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!visible) {
            target.visibility = View.GONE
        }
    }
}
