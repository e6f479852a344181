package com.heytap.live.business_module.personal_page.util

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.PathInterpolator
import java.util.WeakHashMap

object ScalePulseAnimator {
	private val pulses = WeakHashMap<View, AnimatorSet>()
	
	/**
	 * Scale goes 0.92 → 1.02 → 0.92, so the view rests at 0.92, not 1. Both axes repeat while
	 * the view is attached to a window, stop when it is detached and start again on reattach.
	 */
	fun playPulse(view: View) {
		val scaleSet = AnimatorSet()
		val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.92f, 1.02f, 0.92f)
		val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.92f, 1.02f, 0.92f)
		scaleX.repeatCount = ObjectAnimator.INFINITE
		scaleY.repeatCount = ObjectAnimator.INFINITE
		scaleSet.duration = 1534
		scaleSet.play(scaleX).with(scaleY)
		scaleSet.interpolator = PathInterpolator(0.33f, 0f, 0.67f, 1f)
		val previous = pulses.put(view, scaleSet)
		previous?.cancel()
		scaleSet.start()
		if (previous != null) return
		view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
			override fun onViewAttachedToWindow(v: View) {
				pulses[v]?.let { if (!it.isStarted) it.start() }
			}

			override fun onViewDetachedFromWindow(v: View) {
				pulses[v]?.cancel()
			}
		})
	}
}
