/*
 * Draws a circular progress ring in one of two modes fixed at construction: an indeterminate
 * moving arc driven by an endlessly repeating ValueAnimator, or a determinate arc whose sweep
 * follows the drawable level. The outer class holds the mode, the animator and the current angles,
 * and draw() passes them with half the bounds width to the inner Ring, which owns the background
 * and progress paints. The setters forward colours, stroke width, alpha and colour filter to Ring
 * and then invalidate. start(), stop() and isRunning() only act when an animator exists, which is
 * only in indeterminate mode.
 */
package com.heytap.nearx.uikit.internal.widget.progress

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator

internal class CircleProgressDrawableTheme1 : Drawable, Animatable, CircleProgressDrawable {

    /**
     * Returns this instance, so callers holding a CircleProgressDrawable can use it directly as a
     * Drawable.
     */
    override val drawable: Drawable
        get() = this

    /**
     * 代表环的含义
     */
    private class Ring internal constructor() {
        private var mProgressPaint: Paint? = null

        private var mBackGroundPaint: Paint? = null

        /**
         * 背景画笔的颜色
         */
        private var mProgressBarBgColor = Color.LTGRAY

        /**
         * 前景画笔的颜色
         */
        private var mProgressBarColor = Color.RED

        /**
         * 画笔的宽度
         */
        private var mStrokeWidth = 10.0f

        /**
         * Both paints are built here at construction, and nothing shown sets them back to null, so
         * the later !! dereferences find them present.
         */
        init {
            init()
        }

        /**
         * 初始化画笔
         */
        internal fun init() {
            //前景画笔
            mProgressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            mProgressPaint!!.style = Paint.Style.STROKE
            mProgressPaint!!.color = mProgressBarColor
            mProgressPaint!!.strokeWidth = mStrokeWidth
            // Round caps give the progress arc rounded ends; the background circle keeps the
            // default cap.
            mProgressPaint!!.strokeCap = Paint.Cap.ROUND

            //背景画笔
            mBackGroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            mBackGroundPaint!!.color = mProgressBarBgColor
            mBackGroundPaint!!.style = Paint.Style.STROKE
            mBackGroundPaint!!.strokeWidth = mStrokeWidth
        }

        /**
         * 设置画笔宽度
         */
        internal fun setStrokeWidth(strokeWidth: Float) {
            mStrokeWidth = strokeWidth
            mProgressPaint!!.strokeWidth = mStrokeWidth
            mBackGroundPaint!!.strokeWidth = mStrokeWidth
        }

        /**
         * 设置前景画笔颜色
         */
        internal fun setColor(color: Int) {
            mProgressBarColor = color
            mProgressPaint!!.color = mProgressBarColor
        }

        /**
         * 设置背景画笔颜色
         */
        internal fun setBgColor(color: Int) {
            mProgressBarBgColor = color
            mBackGroundPaint!!.color = mProgressBarBgColor
        }

        /**
         * 设置画笔透明度
         */
        internal fun setAlpha(alpha: Int) {
            // Only the progress paint takes the alpha; the background circle keeps the alpha of
            // its own colour.
            mProgressPaint!!.alpha = alpha
        }

        /**
         * 设置颜色过滤器
         */
        internal fun setColorFilter(colorFilter: ColorFilter?) {
            mProgressPaint!!.colorFilter = colorFilter
        }


        /**
         * Indeterminate状态下,当前ring对应的绘制方法
         *
         * @param mCurrentStepProgress 动画执行的百分比
         */
        internal fun drawIndeterminate(
            canvas: Canvas,
            mHalfWidth: Int,
            mHalfHeight: Int,
            mCurrentStepProgress: Float
        ) {
            // The ring is inset by a full stroke width: with half width 50 and stroke 10 the
            // radius is 40, and the arc box spans 10 to 90 on both axes.
            val radius = mHalfWidth - mStrokeWidth
            val rectF = RectF(
                mHalfWidth - radius,
                mHalfWidth - radius,
                mHalfWidth + radius,
                mHalfWidth + radius
            )
            canvas.drawCircle(
                mHalfWidth.toFloat(),
                mHalfWidth.toFloat(),
                (mHalfWidth - mStrokeWidth),
                mBackGroundPaint!!
            )
            canvas.save()
            // Rotating by -90 degrees about the centre moves angle zero from three o'clock to
            // twelve o'clock, so arcs start at the top.
            canvas.rotate(ORIGINAL_ANGLE.toFloat(), mHalfWidth.toFloat(), mHalfWidth.toFloat())
            // The arc starts 30 degrees behind the step progress, and its sweep is 60 at progress
            // 0, grows to 120 at progress 180, then shrinks again; at progress 90 it is 60 * (2 -
            // 0.5) = 90.
            val startAngle = mCurrentStepProgress - SWIPT_ANGEL_HALF
            val sweepAngle =
                SWIPT_ANGEL * (2 - kotlin.math.abs(180 - mCurrentStepProgress) / 180)

            canvas.drawArc(rectF, startAngle, sweepAngle, false, mProgressPaint!!)
            // Restoring undoes the rotation, so later drawing on the same canvas is not rotated.
            canvas.restore()
        }

        /**
         * 百分比状态下,当前ring对应的绘制方法
         *
         * @param mCurrentAngle 当前设置的百分比对应的角度
         */
        internal fun drawProgress(
            canvas: Canvas,
            mHalfWidth: Int,
            mHalfHeight: Int,
            mCurrentAngle: Float
        ) {
            val radius = mHalfWidth - mStrokeWidth
            val rectF = RectF(
                mHalfWidth - radius,
                mHalfWidth - radius,
                mHalfWidth + radius,
                mHalfWidth + radius
            )
            canvas.drawCircle(
                mHalfWidth.toFloat(),
                mHalfWidth.toFloat(),
                mHalfWidth - mStrokeWidth,
                mBackGroundPaint!!
            )
            canvas.save()
            canvas.rotate(ORIGINAL_ANGLE.toFloat(), mHalfWidth.toFloat(), mHalfWidth.toFloat())
            // The arc runs clockwise from the top by the angle derived from the level.
            canvas.drawArc(rectF, 0f, mCurrentAngle, false, mProgressPaint!!)
            canvas.restore()
        }
    }

    /**
     * 目的:模拟数值进行动画
     * 用途:当currentStepProgress处于Indeterminate状态下,用来控制
     * 前景色的起始点和起始点到结束点的间距,这两个值在宽度保持不变的情况下,让引导色产
     * 生动态效果
     */
    private var mProgressAnimator: ValueAnimator? = null

    /**
     * 当前动画状态,true表示呈现不确定转圈的进度条,false表示呈现百分比圆环
     */
    private val mIsIndeterminate: Boolean

    /**
     * Indeterminate状态下模拟动画的值,控制引导圆弧的位置
     */
    private var mCurrentStepProgress: Float = 0.toFloat()

    /**
     * 负责绘制的圆环
     */
    private val mRing: Ring

    /**
     * 百分比状态下绘制圆弧的角度
     */
    private var mSweepAngle: Float = 0.toFloat()

    constructor(
        context: Context?,
        isIndeterminate: Boolean
    ) {
        this.mIsIndeterminate = isIndeterminate
        this.mRing = Ring()
        // The context is only checked for null here and is not used otherwise.
        if (context == null){
            throw NullPointerException()
        }else{
            // Only indeterminate mode creates an animator, so in determinate mode start and stop
            // return at once and isRunning reports false.
            if (mIsIndeterminate) {
                setupAnimator()
            }
        }
    }

    /**
     * 初始化动画
     */
    private fun setupAnimator() {
        // The listener never reads the animated 0 to 1 value; each update frame adds 6 degrees to
        // the step progress, so the arc speed follows the frame rate rather than the 480 ms cycle.
        mProgressAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = ONE_CYCLE_DURATION.toLong()
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            addUpdateListener {
                //动画每跑完斜坡宽度的等份,我们就把currentStepPropress加一个跨度
                mCurrentStepProgress += PROGRESS_POINT_COUNT
                //这是为了防止越界
                mCurrentStepProgress %= 360
                invalidateSelf()
            }
        }
    }

    override fun setBgCircleColor(bgColor: Int) {
        mRing.setBgColor(bgColor)
        invalidateSelf()
    }

    override fun setCircleColor(progressColor: Int) {
        mRing.setColor(progressColor)
        invalidateSelf()
    }

    override fun setStrokeWidth(stokeWidth:Float) {
        mRing.setStrokeWidth(stokeWidth)
        invalidateSelf()
    }

    override fun start() {
        if (mProgressAnimator == null) {
            return
        }
        // Cancelling first makes start restart from the beginning even when the animator is
        // already running; the step progress is not reset, so the arc resumes where it stopped.
        mProgressAnimator!!.cancel()
        mProgressAnimator!!.start()
    }

    override fun stop() {
        if (mProgressAnimator == null) {
            return
        }
        mProgressAnimator!!.cancel()
    }

    override fun isRunning(): Boolean =
        mProgressAnimator?.isRunning ?: false


    override fun draw(canvas: Canvas) {
        // The half sizes are taken from the current bounds on every draw, so the ring follows
        // bounds changes without extra calls.
        val mHalfWidth = bounds.width() / 2
        val mHalfHeight = bounds.height() / 2

        if (mIsIndeterminate) {
            mRing.drawIndeterminate(canvas, mHalfWidth, mHalfHeight, mCurrentStepProgress)
        } else {
            mRing.drawProgress(canvas, mHalfWidth, mHalfHeight, mSweepAngle)
        }
    }

    override fun setAlpha(alpha:Int) {
        mRing.setAlpha(alpha)
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        mRing.setColorFilter(colorFilter)
        invalidateSelf()
    }

    /**
     * 当level状态发生改变后,按百分比状态计算圆弧的角度,level取值范围为
     * 0-10000
     */
    override fun onLevelChange(level: Int): Boolean =
        if (mIsIndeterminate) {
            // In indeterminate mode the level is ignored and the default Drawable handling is
            // used.
            super.onLevelChange(level)
        } else {
            // Level 0 to 10000 maps linearly to degrees: 2500 gives 90 and 10000 a full circle.
            mSweepAngle = level * 360.0f / 10000.0f
            invalidateSelf()
            true
        }

    /**
     * TRANSLUCENT is reported because only stroked circles are drawn and the rest of the bounds
     * stays transparent.
     */
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    companion object {
        /**
         * 每跑完斜坡等份动画我们所跑的跨度
         */
        private var PROGRESS_POINT_COUNT = 0

        /**
         * 动画跑完斜坡需要的时长
         */
        private var ONE_CYCLE_DURATION = 0

        /**
         * 圆环首先被渲染的点
         */
        private var ORIGINAL_ANGLE = 0

        /**
         * 引导圆弧的基础扫过角度
         */
        private var SWIPT_ANGEL = 0

        /**
         * 引导圆弧起始角度相对当前进度的偏移
         */
        private var SWIPT_ANGEL_HALF = 0

        /**
         * The final values are a 480 ms cycle (6 * 80), a start angle of -90, a step of 6 degrees,
         * a base sweep of 60 and an offset of 30, half the base sweep.
         */
        init {
            ONE_CYCLE_DURATION = 480
            ORIGINAL_ANGLE = -90
            PROGRESS_POINT_COUNT = 6
            SWIPT_ANGEL = 60
            SWIPT_ANGEL_HALF = 30
            PROGRESS_POINT_COUNT = 6
            ONE_CYCLE_DURATION = PROGRESS_POINT_COUNT * 80
            ORIGINAL_ANGLE = -90
            SWIPT_ANGEL = 60
            SWIPT_ANGEL_HALF = 30
        }
    }

}
