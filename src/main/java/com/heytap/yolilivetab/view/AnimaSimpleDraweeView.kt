/*
 * Drawee view that pulses its scale while attached to a window: attaching builds and starts an
 * endlessly repeating animator set, and detaching cancels it.
 */
package com.heytap.yolilivetab.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.PathInterpolator
import com.facebook.drawee.view.SimpleDraweeView

/**
 * SimpleDraweeView with a repeating scale animation
 *
 */
class AnimaSimpleDraweeView : SimpleDraweeView {
    constructor(context: Context?, attrs: AttributeSet) : super(context, attrs)

    private val mAanimatorSetsuofang = AnimatorSet()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setAnimator()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mAanimatorSetsuofang?.cancel()
    }

    // 设置动画效果
    private fun setAnimator() {
        // Each cycle scales both axes from 0.92 up to 1.02 and back, with X and Y played together.
        val scaleX = ObjectAnimator.ofFloat(this, "scaleX", 0.92f, 1.02f, 0.92f)
        val scaleY = ObjectAnimator.ofFloat(this, "scaleY", 0.92f, 1.02f, 0.92f)
        scaleX.repeatCount = ValueAnimator.INFINITE
        scaleY.repeatCount = ValueAnimator.INFINITE

        // The set's duration and interpolator are applied to both child animators, so each cycle
        // lasts 1534 ms.
        mAanimatorSetsuofang.duration = 1534
        mAanimatorSetsuofang.play(scaleX).with(scaleY)
        val interpolator = PathInterpolator(0.33f, 0f, 0.67f, 1f)
        mAanimatorSetsuofang.interpolator = interpolator
        mAanimatorSetsuofang.start()

    }

}
