/*
 * Drives and paints the loading phase of a switch-like view. Call initAnimator with the view
 * before onStartLoading or onStopLoading, because it fills the two AnimatorSet fields those
 * methods start; each cancels the other set when it is running, so both never animate the same
 * properties at once. Animators write named float properties on the view, while onDraw takes
 * scale, rotation and alpha from the bean and transforms the canvas about the circle rectangle's
 * center.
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

class NearLoadingSwitchTheme3 : NearLoadingSwitchDelegate {

    /**
     * Keeps running after its 550 ms parts end, because the rotation inside repeats forever until
     * onStopLoading cancels the set.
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

        // Ease curve with control points (0.3, 0) and (0.1, 1), used by all animators here except
        // the linear spin.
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
        // One linear turn per 800 ms is 0.45 degrees per millisecond; since 360 equals 0 degrees,
        // each repeat continues smoothly.
        loadingRotateAnimator.repeatCount = ObjectAnimator.INFINITE
        loadingRotateAnimator.duration = 800L
        loadingRotateAnimator.interpolator = LinearInterpolator()

        // Everything starts at once: circleScale reaches 0 at 433 ms, and scale and alpha reach 1
        // at 550 ms.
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
        circleScaleAnimator.startDelay = 50L
        // Delayed 50 ms, the circle regrows from 0 to 1 between 50 ms and 250 ms while the loading
        // drawable fades out during the first 100 ms.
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
        // Both transforms pivot on the same center and the scale is uniform, so swapping them
        // gives the same picture.
        canvas.rotate(bean.loadingRotation, circleRectF.centerX(), circleRectF.centerY())
        bean.loadingDrawable?.let {
            it.setBounds(
                    circleRectF.left.toInt(),
                    circleRectF.top.toInt(),
                    circleRectF.right.toInt(),
                    circleRectF.bottom.toInt()
            )
        }
        // The 0..1 alpha becomes 0..255 by truncation; for example, 0.25 gives 63.
        bean.loadingDrawable?.let { it.alpha = (bean.loadingAlpha * 255).toInt() }
        bean.loadingDrawable?.draw(canvas)
        // Pairs with the save above so the scale and rotation end here; it runs even when
        // loadingDrawable is null.
        canvas.restore()
    }
}
