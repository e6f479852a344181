/*
 * Animates and draws the loading state of a switch-like view. initAnimator must run first, since
 * it fills the two AnimatorSet fields that onStartLoading and onStopLoading start; each of those
 * cancels the other set if it is running, so the two never drive the same properties together. The
 * animators set named float properties on the view, and onDraw reads scale, rotation and alpha
 * from the bean to transform the canvas around the circle rectangle.
 */
package com.heytap.nearx.uikit.internal.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.graphics.Canvas
import android.graphics.RectF
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.core.view.animation.PathInterpolatorCompat

import com.heytap.nearx.uikit.R

class NearLoadingSwitchTheme1 : NearLoadingSwitchDelegate {

    /**
     * The spin inside this set repeats forever, so the set keeps running until onStopLoading
     * cancels it.
     */
    private val startLoadingAnimator = AnimatorSet()
    private val stopLoadingAnimator = AnimatorSet()

    override fun onStartLoading(bean: NearLoadingSwitchPropertyBean) {
        if (stopLoadingAnimator.isRunning) stopLoadingAnimator.cancel()
        startLoadingAnimator.start()

    }

    override fun onStopLoading(bean: NearLoadingSwitchPropertyBean) {
        if (startLoadingAnimator.isRunning) startLoadingAnimator.cancel()
        stopLoadingAnimator.start()
    }

    override fun getDefaultStyle(): Int {
        return R.style.NearLoadingSwitchStyleTheme1
    }

    override fun <T : View> initAnimator(target: T) {
        initStartLoadingAnimator(target)
        initStopLoadingAnimator(target)
    }

    override fun onDraw(canvas: Canvas, bean: NearLoadingSwitchPropertyBean, circleRectF: RectF) {
        this.drawLoading(canvas, bean, circleRectF)
    }

    private fun <T : View> initStartLoadingAnimator(target: T) {

        // Cubic Bezier easing with control points (0.3, 0) and (0.1, 1): slow start, quick middle,
        // long settle.
        val interpolator: TimeInterpolator = PathInterpolatorCompat.create(0.30f, 0.00f, 0.10f, 1.00f)
        val circleScaleAnimator = ObjectAnimator.ofFloat(
                target,
                "circleScale",
                1.0f,
                0.0f
        )
        circleScaleAnimator.interpolator = interpolator
        circleScaleAnimator.duration = 433L

        val loadingScaleAnimator = ObjectAnimator.ofFloat(
                target,
                "loadingScale",
                0.5f,
                1.0f
        )
        loadingScaleAnimator.interpolator = interpolator
        loadingScaleAnimator.duration = 550L

        val loadingAlphaAnimator = ObjectAnimator.ofFloat(
                target,
                "loadingAlpha",
                0.0f,
                1.0f
        )
        loadingAlphaAnimator.interpolator = interpolator
        loadingAlphaAnimator.duration = 550L

        val loadingRotateAnimator = ObjectAnimator.ofFloat(
                target,
                "loadingRotation",
                0.0f,
                360.0f
        )
        // Linear at 800 ms per turn is a steady 0.45 degrees per millisecond; 0 and 360 degrees
        // are the same angle, so repeats join without a jump.
        loadingRotateAnimator.repeatCount = ObjectAnimator.INFINITE
        loadingRotateAnimator.duration = 800L
        loadingRotateAnimator.interpolator = LinearInterpolator()

        // All four begin together: the circle is gone at 433 ms, scale and alpha finish at 550 ms,
        // and rotation continues.
        startLoadingAnimator.play(circleScaleAnimator)
                .with(loadingAlphaAnimator)
                .with(loadingScaleAnimator)
                .with(loadingRotateAnimator)
    }

    private fun <T : View> initStopLoadingAnimator(target: T) {

        val interpolator: TimeInterpolator = PathInterpolatorCompat.create(0.30f, 0.00f, 0.10f, 1.00f)

        val loadingAlphaAnimator = ObjectAnimator.ofFloat(
                target,
                "loadingAlpha",
                1.0f,
                0.0f
        )
        loadingAlphaAnimator.interpolator = interpolator
        loadingAlphaAnimator.duration = 100L

        val circleScaleAnimator = ObjectAnimator.ofFloat(
                target,
                "circleScale",
                0.0f,
                1.0f
        )
        circleScaleAnimator.interpolator = interpolator
        // The circle starts growing 50 ms in, halfway through the 100 ms fade, and reaches full
        // size at 250 ms.
        circleScaleAnimator.startDelay = 50L
        circleScaleAnimator.duration = 200L

        stopLoadingAnimator.play(loadingAlphaAnimator).with(circleScaleAnimator)
    }

    private fun drawLoading(
            canvas: Canvas,
            bean: NearLoadingSwitchPropertyBean,
            circleRectF: RectF
    ) {
        canvas.save()
        canvas.scale(
                bean.loadingScale,
                bean.loadingScale,
                circleRectF.centerX(),
                circleRectF.centerY()
        )
        canvas.rotate(bean.loadingRotation, circleRectF.centerX(), circleRectF.centerY())
        bean.loadingDrawable?.let {
            // toInt truncates each edge, so a left edge of 10.7 becomes 10.
            it.setBounds(
                    circleRectF.left.toInt(),
                    circleRectF.top.toInt(),
                    circleRectF.right.toInt(),
                    circleRectF.bottom.toInt()
            )
        }
        // Maps the 0..1 animated alpha to the drawable's 0..255 range, truncating: 0.5 gives 127.
        bean.loadingDrawable?.let { it.alpha = (bean.loadingAlpha * 255).toInt() }
        bean.loadingDrawable?.draw(canvas)
        // Undoes the scale and rotation so later drawing on this canvas is unaffected; save and
        // restore stay paired even without a drawable.
        canvas.restore()
    }
}
