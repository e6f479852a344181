/*
 * Animates and draws the loading state of a switch-like view without touching any circle scale:
 * starting fades in, grows and spins the loading drawable, and stopping only fades it out.
 * initAnimator must run before onStartLoading or onStopLoading, since it fills both AnimatorSet
 * fields; each start call cancels the other set if it is running. onDraw reads scale, rotation and
 * alpha from the bean and transforms the canvas around the circle rectangle.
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

class NearLoadingSwitchTheme2 : NearLoadingSwitchDelegate {

    /**
     * Never ends by itself because its rotation repeats forever; onStopLoading cancels it.
     */
    private val startLoadingAnimator = AnimatorSet()
    private val stopLoadingAnimator = AnimatorSet()

    override fun getDefaultStyle(): Int {
        return R.style.NearLoadingSwitchStyleTheme2
    }

    override fun <T : View> initAnimator(target: T) {
        initStartLoadingAnimator(target)
        initStopLoadingAnimator(target)
    }

    override fun onDraw(canvas: Canvas, bean: NearLoadingSwitchPropertyBean, circleRectF: RectF) {
        this.drawLoading(canvas, bean, circleRectF)
    }

    override fun onStartLoading(bean: NearLoadingSwitchPropertyBean) {
        if (stopLoadingAnimator.isRunning) stopLoadingAnimator.cancel()
        startLoadingAnimator.start()
    }

    override fun onStopLoading(bean: NearLoadingSwitchPropertyBean) {
        if (startLoadingAnimator.isRunning) startLoadingAnimator.cancel()
        stopLoadingAnimator.start()

    }

    private fun <T : View> initStartLoadingAnimator(target: T) {

        // The same cubic Bezier easing drives scale and alpha, with control points (0.3, 0) and
        // (0.1, 1).
        val interpolator: TimeInterpolator = PathInterpolatorCompat.create(0.30f, 0.00f, 0.10f, 1.00f)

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
        // At 800 ms per linear turn the spin is 0.45 degrees per millisecond, and the 360-to-0
        // wrap is seamless.
        loadingRotateAnimator.repeatCount = ObjectAnimator.INFINITE
        loadingRotateAnimator.duration = 800L
        loadingRotateAnimator.interpolator = LinearInterpolator()

        // Alpha and scale both finish at 550 ms; rotation keeps going.
        startLoadingAnimator.play(loadingAlphaAnimator)?.with(loadingScaleAnimator)?.with(loadingRotateAnimator)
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

        // A single 100 ms fade; the spin is stopped by the cancel in onStopLoading, not here.
        stopLoadingAnimator.play(loadingAlphaAnimator)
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
            // Bounds are the circle rectangle truncated to whole pixels.
            it.setBounds(
                    circleRectF.left.toInt(),
                    circleRectF.top.toInt(),
                    circleRectF.right.toInt(),
                    circleRectF.bottom.toInt()
            )
        }
        // Scales the 0..1 alpha into 0..255 with truncation, so 0.5 becomes 127.
        bean.loadingDrawable?.let { it.alpha = (bean.loadingAlpha * 255).toInt() }
        bean.loadingDrawable?.draw(canvas)
        // Restores the canvas saved above, removing the scale and rotation for whatever is drawn
        // next.
        canvas.restore()
    }
}
