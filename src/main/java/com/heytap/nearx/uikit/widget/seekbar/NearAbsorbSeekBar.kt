/*
 * A horizontal seek bar view that draws a rounded track and a pill-shaped thumb built from three
 * stacked rounded rectangles, moves progress under touch, and snaps the thumb to configurable
 * fractional positions. ACTION_DOWN jumps the thumb to the finger through handleDown; each later
 * MOVE goes through trackTouchEvent, which turns the pixel offset mThumbOffsetX into progress,
 * applies snapping, and drives a spring that stretches the thumb when the finger moves fast. A
 * ValueAnimator grows the radii and track thickness on press (touchAnim) and shrinks them on
 * release (releaseAnim), and onDraw reads those animated values together with the spring offset.
 * mThumbOffsetX is the shared state: it is measured from the left end of the usable track in LTR
 * and from the right end in RTL, and setting progress only marks it for recomputation in the next
 * onDraw. An ExploreByTouchHelper exposes the whole bar to accessibility as one virtual view that
 * reports progress and max.
 */
package com.heytap.nearx.uikit.widget.seekbar

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.customview.widget.ExploreByTouchHelper
import com.heytap.nearx.uikit.R
import com.heytap.nearx.uikit.internal.widget.animation.BezierInterpolator
import com.heytap.nearx.uikit.internal.widget.rebound.SpringSystem
import com.heytap.nearx.uikit.internal.widget.rebound.core.Spring
import com.heytap.nearx.uikit.internal.widget.rebound.core.SpringConfig
import com.heytap.nearx.uikit.internal.widget.rebound.core.SpringListener

open class NearAbsorbSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = R.attr.NearAbsorbSeekBarStyle) :
    View(context, attrs, defStyle) {
    private val TAG = javaClass.simpleName

    companion object {
        /**
         * Compared against VelocityTracker.xVelocity computed with VELOCITY_COMPUTE_TIME as the
         * unit, so the threshold is in pixels per 100 ms.
         */
        private var FAST_MOVE_VELOCITY = 95//滑动速度
        /**
         * Multiplies the spring value in onDraw. With a spring target of 2 * mThumbScaleRadius and
         * a scale radius of 15px, the target is 30 and the drawn stretch is 54px.
         */
        private var FAST_MOVE_SCALE_RANGE = 1.8f // 快速移动偏移量
        var VELOCITY_COMPUTE_TIME = 100 //多少ms 的速度
            private set
        private var DEFAULT_THUMB_COLOR=Color.WHITE
        private val DEFAULT_BACKGROUND_COLOR= Color.argb((0.05f * 255).toInt(), 0x00, 0x00, 0x00)
        private val DEFAULT_PROGRESS_COLOR=Color.parseColor("#FF2AD181")
        /**
         * These radius defaults are in dp. The constructor converts them with dpToPx, and only
         * uses them when the matching XML attribute is missing.
         */
        private var DEFAULT_BACKGROUND_RADIUS = 2.665f
        private var DEFAULT_THUMB_RADIUS = 4f /*滑块半径*/
        private var DEFAULT_THUMB_SCALE_RADIUS = 5f //滑块缩放半径
        private var DEFAULT_PROGRESS_RADIUS = 7f//进度半径
        private var DEFAULT_PROGRESS_SCALE_RADIUS = 12f//进度缩放半径
        /**
         * Default half-width of the snapping window, as a fraction of the track width. On a 1000px
         * track, 0.009 allows 9px on each side of a snap point.
         */
        private var DEFAULT_ABSORB_RATIO = 0.009f

    }

    /**
     * Rejects any value that is zero or negative, and any value below the current progress. Only
     * the value is stored; mShouldCalculateThumbX is left untouched.
     */
    var max: Int = 100
        set(value) {
            if (value <= 0) {
                throw  IllegalArgumentException("max cannot be greater than max")
            }
            if (mProgress > value) {
                throw  IllegalArgumentException("progress cannot be greater than max")
            }
            field = value
        }
    /**
     * Only negative values are rejected. The thumb pixel offset is recomputed in the next onDraw,
     * so a value set before layout takes effect once the view has a width. No listener is notified
     * from here.
     */
    var progress: Int
        get() = mProgress
        set(value) {
            if (value < 0) {
                throw IllegalArgumentException(
                        "progress must be greater than zero")
            }
            mProgress = value
            mShouldCalculateThumbX = true
            invalidate()
        }

    /**
     * Scale on the background track's half-height. It is animated from 1 to amplificationFactor on
     * press and back to 1 on release.
     */
    private var factor: Float = 1.00f
    /**
     * A non-null value here overrides the XML mThumbColor. getColor resolves it against
     * drawableState, so pressed and enabled entries of the list apply.
     */
    var thumbColor: ColorStateList? = null
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Overrides the XML mBackgroundColor for the track when non-null.
     */
    var barColor: ColorStateList? = null
        set(value) {
            field = value
            invalidate()
        }
    /**
     * Overrides the XML mProgressColor for the outer thumb shape when non-null.
     */
    var progressColor: ColorStateList? = null
        set(value) {
            field = value
            invalidate()
        }

    private val mBackgroundRect = RectF()
    private var mAbsorbRatio=DEFAULT_ABSORB_RATIO
    /**
     * Pixel distance of the thumb from the start end of the usable track. trackTouchEvent and
     * handleDown clamp it to [0, track width]; in RTL it counts from the right end.
     */
    private var mThumbOffsetX: Float = 0.toFloat()//进度条滑动的偏移量
    private var mProgress: Int = 0 //进度值
    private var mOnSeekBarChangeListener: OnSeekBarChangeListener? = null
    private var mIsDragging: Boolean = false//是否在拖动中
    /**
     * Set when trackTouchEvent snaps the thumb. While it is true, MOVE events are ignored until
     * the finger moves more than mTouchSlop away from mLastX.
     */
    private var mIsAbsorb = false//是否吸住了
    private var mTouchSlop: Int = 0 //x方向为主，即水平方向滑动识别值
    /**
     * Fractions of the track width where the thumb snaps. Null turns snapping off.
     */
    private var mAbsorbValues: FloatArray? = null
    private var mTouchDownX : Float = 0f
    /**
     * X of the last processed move. trackTouchEvent moves the thumb by the finger's delta from
     * this value, not by the finger's absolute position.
     */
    private var mLastX : Float = 0f
    /**
     * Set by the progress setter and consumed by onDraw, which rebuilds mThumbOffsetX from
     * mProgress and max.
     */
    private var mShouldCalculateThumbX: Boolean = false
    private val mSpringSystem: SpringSystem = SpringSystem.create()
    /**
     * Spring whose current value becomes mFastMoveScaleOffsetX; its config is applied in
     * initAnimator.
     */
    private val mFastMoveSpring: Spring = mSpringSystem.createSpring()
    private val mFastMoveSpringConfig: SpringConfig =  SpringConfig.fromOrigamiTensionAndFriction(500.0, 30.0)
    /**
     * Signed stretch fed by the spring. A positive value extends the thumb's left edge and a
     * negative value extends its right edge, so the stretch trails behind the direction of a fast
     * drag.
     */
    private var mFastMoveScaleOffsetX : Float = 0f //快速拖动偏移距离
    private var mVelocityTracker: VelocityTracker? = null //拖动速度
    /**
     * XML colors and radii, read once in init. The colors may be null, and a null color falls back
     * to a default at draw time.
     */
    private val  mThumbColor: ColorStateList?
    private val mThumbRadius: Int
    private var mThumbScaleRadius:Float
    private var mProgressScaleRadius:Float
    private val  mProgressColor: ColorStateList?
    private val mProgressRadius: Float
    private val  mBackgroundColor: ColorStateList?
    private val mBackgroundRadius: Float
    /**
     * Track thickness multiplier while pressed; the default is 2.
     */
    private val  amplificationFactor: Float
    private val mThumbOutRadius: Float
    /**
     * Defaults to the progress scale radius, so when pressed the outer shape grows to match the
     * height reserved by onMeasure.
     */
    private var mThumbOutScaleRadius: Float
    private var mScaleRectF = RectF()
    /**
     * Radii that onDraw actually uses. ensureThumb sets them to their rest sizes, and the press
     * and release animations rewrite them.
     */
    private var mCurProgressRadius = 0f //当前进度
    private var mCurThumbRadius = 0f  //当前滑块
    private var mCurThumbOutRadius = 0f
    private val  paint = Paint()
    private lateinit var mExploreByTouchHelper: PatternExploreByTouchHelper
    /**
     * The paint used for every draw call, configured with anti-alias and dither in initView.
     */
    private var mPaint: Paint? = null
    /**
     * Created lazily by scheduleAccessibilityEventSender and removed in onDetachedFromWindow.
     */
    private var mAccessibilityEventSender: AccessibilityEventSender? = null
    /**
     * Raw left padding. RTL is handled by mirroring mThumbOffsetX, not by swapping start and end.
     */
    private val  start: Int
        get() {
            val paddingLeft: Int = paddingLeft
            return paddingLeft
        }
    private val  end: Int
        get() {
            val paddingRight: Int = paddingRight
            return paddingRight
        }
    /**
     * Uses the same formula as realX in onDraw. With width 400, no padding and
     * mProgressScaleRadius 24: workingWidth is 352. An offset of 100 gives 124 in LTR and 24 + 352
     * - 100 = 276 in RTL, and the result is clamped to [24, 376].
     */
    val  thumbCenter: Float
        get() {
            val workingWidth = getWidth().toFloat() - end - 2 * mProgressScaleRadius - start
            var thumbPos: Float
            thumbPos = if (this.isLayoutRtl()) {
                start + mProgressScaleRadius + workingWidth - mThumbOffsetX
            } else {
                start + mProgressScaleRadius + mThumbOffsetX
            }
            return Math.max(start + mProgressScaleRadius, Math.min(start + mProgressScaleRadius + workingWidth, thumbPos))
        }
    private var mAnimator: ValueAnimator? = null


    /**
     * The layout direction is only read above JELLY_BEAN; older versions are always treated as
     * LTR.
     */
    fun isLayoutRtl(): Boolean {
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            layoutDirection == View.LAYOUT_DIRECTION_RTL
        } else {
            false
        }
    }

    init {

        // Attributes are read once, here. Pixel sizes are truncated to Int before use, and
        // defaults go through dpToPx.
        val a = context.obtainStyledAttributes(attrs, R.styleable.NearAbsorbSeekBar, defStyle, 0)
        mThumbColor = a.getColorStateList(R.styleable.NearAbsorbSeekBar_nxThumbColor)
        mThumbRadius = a.getDimensionPixelSize(R.styleable.NearAbsorbSeekBar_nxThumbRadiusSize, dpToPx(DEFAULT_THUMB_RADIUS).toInt())
        mThumbScaleRadius = a.getDimensionPixelSize(R.styleable.NearAbsorbSeekBar_nxThumbScaleRadiusSize, dpToPx(DEFAULT_THUMB_SCALE_RADIUS).toInt()).toFloat()
        mProgressScaleRadius = a.getDimensionPixelSize(R.styleable.NearAbsorbSeekBar_nxProgressScaleRadiusSize, dpToPx(DEFAULT_PROGRESS_SCALE_RADIUS).toInt()).toFloat()
        mProgressColor = a.getColorStateList(R.styleable.NearAbsorbSeekBar_nxProgressColor)
        mProgressRadius = a.getDimensionPixelSize(R.styleable.NearAbsorbSeekBar_nxProgressRadiusSize, dpToPx(DEFAULT_PROGRESS_RADIUS).toInt()).toFloat()
        mBackgroundColor = a.getColorStateList(R.styleable.NearAbsorbSeekBar_nxBackground)
        mBackgroundRadius = a.getDimensionPixelSize(R.styleable.NearAbsorbSeekBar_nxBackgroundRadiusSize, dpToPx(DEFAULT_BACKGROUND_RADIUS).toInt()).toFloat()
        amplificationFactor = a.getFloat(R.styleable.NearAbsorbSeekBar_nxAmplificationFactor, 2f)
        mThumbOutRadius = a.getDimension(R.styleable.NearAbsorbSeekBar_nxThumbOutRadiusSize, dpToPx(DEFAULT_THUMB_RADIUS))
        mThumbOutScaleRadius = a.getDimension(R.styleable.NearAbsorbSeekBar_nxThumbOutScaleRadiusSize, dpToPx(DEFAULT_PROGRESS_SCALE_RADIUS))
        a.recycle()
        // Order matters. initView sets the touch slop and accessibility helper; ensureThumb copies
        // the rest radii into the current radii so the first draw uses them; initAnimator attaches
        // the spring listener.
        initView()
        ensureThumb()
        initAnimator()

    }

    private fun initAnimator() {
        mFastMoveSpring.run {
            setSpringConfig(mFastMoveSpringConfig)
            //监听弹性动画回调
            addListener(object : SpringListener {
                override fun onSpringUpdate(spring: Spring) {
                    // Once the offset equals the spring's end value exactly, later updates neither
                    // change it nor invalidate.
                    if (mFastMoveScaleOffsetX.toDouble() == spring.endValue) {
                        return
                    }
                    mFastMoveScaleOffsetX = spring.currentValue.toFloat()
                    invalidate()
                }

                override fun onSpringAtRest(spring: Spring) {}

                override fun onSpringActivate(spring: Spring) {

                }

                override fun onSpringEndStateChange(spring: Spring) {

                }

            })
        }
    }

    private fun ensureThumb() {
        mCurProgressRadius = mProgressRadius
        mCurThumbRadius = mThumbRadius.toFloat()
        mCurThumbOutRadius = mThumbOutRadius
    }

    /**
     * Reads the platform touch slop and installs the ExploreByTouchHelper as accessibility
     * delegate. The value 1 for importantForAccessibility corresponds to
     * IMPORTANT_FOR_ACCESSIBILITY_YES.
     */
    private fun initView() {
        val configuration = ViewConfiguration.get(context)
        mTouchSlop = configuration.scaledTouchSlop
        mExploreByTouchHelper = PatternExploreByTouchHelper(this)
        ViewCompat.setAccessibilityDelegate(this, mExploreByTouchHelper)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ViewCompat.setImportantForAccessibility(this, 1)
        }
        mExploreByTouchHelper.invalidateRoot()
        mPaint = Paint()
        mPaint?.isAntiAlias = true
        mPaint?.isDither = true
    }

    /**
     * Width is taken straight from the spec. Height is exact under EXACTLY; otherwise it is
     * round(2 * mProgressScaleRadius), for example 12dp at density 3 gives 36px and a height of
     * 72.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val mode = MeasureSpec.getMode(heightMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val defaultProgressRadius = Math.round(2 * mProgressScaleRadius)
        val final = if (mode == MeasureSpec.EXACTLY) height else defaultProgressRadius
        setMeasuredDimension(width, final)
    }
    /**
     * Resolves the list for the current drawableState, returning defaultColor when the list is
     * null or has no match.
     */
    private fun getColor(colors: ColorStateList?, defaultColor: Int): Int {

        return if (colors == null) {
            defaultColor;

        } else {
            colors.getColorForState(drawableState, defaultColor)

        }
    }


    /**
     * Draws in order: the background track, the outer shape in the progress color, a middle shape
     * in the shadow color, then the thumb on top. Each shape is centred vertically and
     * horizontally on realX.
     */
    override fun onDraw(canvas: Canvas) {
        val isLayoutRtl = isLayoutRtl()
        //draw background bar
        val offsetBackgroundRadius = mBackgroundRadius * factor
        mPaint?.color = getColor(barColor?:mBackgroundColor, DEFAULT_BACKGROUND_COLOR)
        // The track's rounded ends reach past the thumb's travel range by its half-height. For
        // example, with start 0, scale radius 24 and half-height 5, the track begins at x = 19.
        val barWidth = start + mProgressScaleRadius - offsetBackgroundRadius
        val barRight = width.toFloat() - end - mProgressScaleRadius + offsetBackgroundRadius
        val progressBarWidth = getWidth().toFloat() - end - 2 * mProgressScaleRadius - start
        mBackgroundRect.set(barWidth, (height shr 1) - offsetBackgroundRadius,
                barRight, ((height shr 1) + offsetBackgroundRadius))

        canvas.drawRoundRect(mBackgroundRect, offsetBackgroundRadius, offsetBackgroundRadius, mPaint!!)

        // draw progress bar
        if (mShouldCalculateThumbX) {
            mThumbOffsetX = (mProgress.toFloat()) / max * progressBarWidth
            mShouldCalculateThumbX = false
        }

        var x: Float
        x = if (isLayoutRtl) {
            start + mProgressScaleRadius + progressBarWidth - mThumbOffsetX
        } else {
            start + mProgressScaleRadius + mThumbOffsetX
        }
        // Keeps the centre inside the track even if mThumbOffsetX is out of range.
        val realX = Math.max(start + mProgressScaleRadius,
                Math.min(start + mProgressScaleRadius + progressBarWidth, x))

        mPaint?.let {
            mPaint?.color = getColor(progressColor?: mProgressColor, DEFAULT_PROGRESS_COLOR)
            //Spring 快速滑动缩放偏移值
            var fastSpringMoveOffset = mFastMoveScaleOffsetX * FAST_MOVE_SCALE_RANGE

            //绘制 将小圆点绘制变成滑动进度条
            var fastProgressLeft = realX - mCurProgressRadius
            var fastProgressRight = realX + mCurProgressRadius

            var fastThumbLeft = realX - mCurThumbRadius
            var fastThumbRight = realX + mCurThumbRadius

            var fastOutLeft = realX - mCurThumbOutRadius
            var fastOutOutRight = realX + mCurThumbOutRadius

            // For a positive offset, subtracting it moves the left edges further left. For a
            // negative offset, subtracting it moves the right edges further right.
            if (mFastMoveScaleOffsetX > 0) {
                //向右快速滑动时
                fastProgressLeft -= fastSpringMoveOffset
                fastThumbLeft -= fastSpringMoveOffset
                fastOutLeft -= fastSpringMoveOffset
            } else {
                //向左快速滑动时
                fastProgressRight -= fastSpringMoveOffset
                fastThumbRight -= fastSpringMoveOffset
                fastOutOutRight -= fastSpringMoveOffset
            }


            // On API 21 and later, the coordinate overload of drawRoundRect is used. Earlier
            // versions fill the reused mScaleRectF.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //API>=21 使用圆角绘制
                var top = (getHeight() shr 1) - mCurThumbOutRadius
                var bottom=((height shr 1) + mCurThumbOutRadius)
                canvas.drawRoundRect(fastOutLeft, top,
                        fastOutOutRight, bottom,
                        mCurThumbOutRadius, mCurThumbOutRadius, mPaint!!)
            } else {
                mScaleRectF.set(fastOutLeft, (height shr 1) - mCurThumbOutRadius,
                        fastOutOutRight, (height shr 1) + mCurThumbOutRadius)

                canvas.drawRoundRect(mScaleRectF, mCurThumbOutRadius, mCurThumbOutRadius, mPaint!!)
            }
            // The middle layer always takes this resource color and ignores state lists.
            mPaint?.color=resources.getColor(R.color.nx_color_seekbar_thumb_background_shadow)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //API>=21 使用圆角绘制
                var top = (getHeight() shr 1) - mCurProgressRadius
                var bottom=((height shr 1) + mCurProgressRadius)
                canvas.drawRoundRect(fastProgressLeft, top,
                        fastProgressRight, bottom,
                        mCurProgressRadius, mCurProgressRadius, mPaint!!)
            } else {
                mScaleRectF.set(fastProgressLeft, (height shr 1) - mCurProgressRadius,
                        fastProgressRight, (height shr 1) + mCurProgressRadius)
                canvas.drawRoundRect(mScaleRectF, mCurProgressRadius, mCurProgressRadius, mPaint!!)
            }


            mPaint?.color = getColor(thumbColor?:mThumbColor, DEFAULT_THUMB_COLOR)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //API>=21 使用圆角绘制
                var top = (getHeight() shr 1) - mCurThumbRadius
                var bottom=((height shr 1) + mCurThumbRadius)
                canvas.drawRoundRect(fastThumbLeft, top,
                        fastThumbRight, bottom,
                        mCurThumbRadius, mCurThumbRadius, mPaint!!)
            } else {
                mScaleRectF.set(fastThumbLeft, (height shr 1) - mCurThumbRadius,
                        fastThumbRight, (height shr 1) + mCurThumbRadius)
                canvas.drawRoundRect(mScaleRectF, mCurThumbRadius, mCurThumbRadius, mPaint!!)
            }
        }


    }

    /**
     * A disabled view returns false and ignores the gesture. Otherwise every event returns true,
     * so the view keeps receiving the whole gesture.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {

        if (!isEnabled) {
            return false
        }
        when (event.action) {

            MotionEvent.ACTION_DOWN -> {
                handleDown(event)
                // MOVE dereferences this tracker, so it relies on ACTION_DOWN having created it
                // first.
                mVelocityTracker = VelocityTracker.obtain()
                mVelocityTracker!!.addMovement(event)
            }
            MotionEvent.ACTION_MOVE -> {
                mVelocityTracker!!.addMovement(event)
                if (mIsDragging) {
                    if(!mIsAbsorb) {
                        // mLastX is updated after trackTouchEvent, because the method needs the
                        // previous x to compute the delta.
                        trackTouchEvent(event)
                        mLastX = event.x
                    }else {
                        // While snapped, mLastX stays fixed, so the slop distance builds up from
                        // the snap point. On release, mLastX is set before trackTouchEvent, so
                        // that event's delta is zero and the thumb stays at the snap point before
                        // following later moves.
                        if(Math.abs(event.x - mLastX) > mTouchSlop){
                            mIsAbsorb = false
                            mLastX = event.x
                            trackTouchEvent(event)
                        }
                    }
                } else {
                    val x = event.x
                    if (Math.abs(x - mTouchDownX) > mTouchSlop) {
                        startDrag(event)
                        mLastX = x
                    }
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // Relaxes the spring stretch back to zero when the gesture ends.
                mFastMoveSpring.setEndValue(0.0)
                if (mIsDragging) {
                    onStopTrackingTouch();
                    setPressed(false)
                }
                mVelocityTracker?.recycle()
                mVelocityTracker = null
                // Runs on every UP or CANCEL, even if no drag started, shrinking the radii from
                // their scaled values.
                releaseAnim()
            }
        }
        return true
    }
    /**
     * Maps the touch to an offset. With left 24 and right 376 (width 352), LTR x=100 gives offset
     * 76 and progress round(21.6)=22; RTL gives 352-100+24=276 and progress 78. No
     * onProgressChanged is sent from here.
     */
    private fun handleDown(event: MotionEvent) {
        mIsDragging = false
        mTouchDownX = event.x
        mLastX = event.x
        val x = event.x
        val offset=mProgressScaleRadius
        val left = start + offset
        val right = getWidth() - end - offset
        val progressBarWidth = right - left



        if (isLayoutRtl()) {
            if (x > right) {
                mThumbOffsetX = 0f
            } else if (x < left) {
                mThumbOffsetX = progressBarWidth
            } else {
                mThumbOffsetX = progressBarWidth - x + left
            }
        } else {
            if (x < left) {
                mThumbOffsetX = 0f
            } else if (x > right) {
                mThumbOffsetX = progressBarWidth
            } else {
                mThumbOffsetX = x - left
            }
        }
        mProgress = Math.round(mThumbOffsetX * max / progressBarWidth)
        // Starts tracking at once on down, so mIsDragging is already true for the MOVE events that
        // follow.
        startDrag(event)
        touchAnim()
    }

    /**
     * The pressed state changes drawableState, so color state lists can react. The parent is also
     * asked not to intercept later events.
     */
    private fun startDrag(event: MotionEvent) {
        setPressed(true)
        onStartTrackingTouch();
        attemptClaimDrag()
    }


    /**
     * Moves the thumb by the finger's delta (negated in RTL) and clamps it. It then applies
     * snapping, recomputes progress, notifies the listener on change, and updates the stretch
     * spring from the current velocity.
     */
    private fun trackTouchEvent(event: MotionEvent) {

        val x = event.x
        val progressWidth: Float
        var updateThumbX = 0f
        val dx = if (isLayoutRtl()) -(x - mLastX) else (x - mLastX)

        progressWidth = getWidth() - end - mProgressScaleRadius - (start + mProgressScaleRadius)


        updateThumbX = dx + mThumbOffsetX
        mThumbOffsetX = Math.max(0f, Math.min(progressWidth, updateThumbX))

        mAbsorbValues?.let {
            //吸附范围
            val absorbBoundRange = mAbsorbRatio * progressWidth
            val isLayoutRtl = isLayoutRtl()
            // Direction comes from the raw physical x, not the RTL-adjusted delta.
            val fingerIsFollow = x - mLastX > 0
            val revertFingerIsFollow = x - mLastX < 0

            for (absorbValue in mAbsorbValues!!) {
                var absorbLocation = absorbValue * progressWidth
                if (isLayoutRtl) {
                    // Mirrors the snap point in RTL: 0.25 of 352px is 88 from the left, which is
                    // 264 from the right end.
                    absorbLocation = progressWidth - absorbLocation
                }
                if (mThumbOffsetX < absorbLocation - absorbBoundRange || mThumbOffsetX > absorbLocation + absorbBoundRange) {
                    continue;
                }

                // The thumb is pulled onto the point only while approaching it in the direction of
                // finger motion. Once the thumb has passed the point in that direction, it is left
                // alone.
                if (isLayoutRtl) {
                    if (fingerIsFollow && mThumbOffsetX > absorbLocation) {

                        mThumbOffsetX = absorbLocation
                        mIsAbsorb = true
                        break
                    } else if (revertFingerIsFollow && mThumbOffsetX < absorbLocation) {
                        mThumbOffsetX = absorbLocation
                        mIsAbsorb = true
                    }
                } else {
                    if (fingerIsFollow && mThumbOffsetX < absorbLocation) {
                        mThumbOffsetX = absorbLocation
                        mIsAbsorb = true
                        break
                    } else if (revertFingerIsFollow && mThumbOffsetX > absorbLocation) {
                        mThumbOffsetX = absorbLocation
                        mIsAbsorb = true
                    }
                }
                // only the first absorb point in range is considered
                break
            }
        }

        val prevProgress: Int = mProgress
        // Offset 176 on a 352px track with max 100 gives progress 50.
        mProgress = Math.round(mThumbOffsetX * max / progressWidth )
        invalidate()

        // The listener hears only real changes, always with fromUser true.
        if (prevProgress != mProgress) {

            mOnSeekBarChangeListener?.let{
                it.onProgressChanged(this, mProgress, true)
            }

        }

        // Velocity is in pixels per VELOCITY_COMPUTE_TIME milliseconds, the same unit as
        // FAST_MOVE_VELOCITY.
        mVelocityTracker!!.computeCurrentVelocity(VELOCITY_COMPUTE_TIME)
        startFastMoveAnimation(mVelocityTracker!!.xVelocity)

    }
    /**
     * At or above the threshold in either direction, the spring target becomes ±2 *
     * mThumbScaleRadius; otherwise it returns to zero. The spring eases between targets, so the
     * stretch grows and fades instead of jumping.
     */
    private fun startFastMoveAnimation(velocity: Float) {

        if (velocity >= FAST_MOVE_VELOCITY) {
            //向右滑动
            mFastMoveSpring.setEndValue(2 * mThumbScaleRadius.toDouble())

        } else if (velocity <= -FAST_MOVE_VELOCITY) {
            //向左滑动
            mFastMoveSpring.setEndValue(-2 * mThumbScaleRadius.toDouble())
        } else {
            mFastMoveSpring.setEndValue(0.0)
        }

    }

    /**
     * Stops the parent from taking over the gesture, for example as a scroll.
     */
    private fun attemptClaimDrag() {
        if (parent is ViewGroup) {
            (parent as ViewGroup).requestDisallowInterceptTouchEvent(true)
        }
    }

    /**
     * Converts with display density; for example, 4dp at density 2.75 gives 11px.
     */
    private fun dpToPx(dp: Float): Float {
        val r = resources

        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                r.displayMetrics)
    }



    /**
     * Clamps into [0, max]: 120 with max 100 gives 100, and -5 gives 0.
     */
    private fun getProgressLimit(origProgress: Int): Int {
        return Math.max(0, Math.min(origProgress, max))
    }



    /**
     * mIsDragging is set before the listener runs, so the listener already sees the drag state.
     */
    internal fun onStartTrackingTouch() {
        mIsDragging = true
        mOnSeekBarChangeListener?.onStartTrackingTouch(this)
    }

    /**
     * Cancels any running animation, then animates over 150 ms. Thumb and progress radii start
     * from their current values, so a press during a release continues from where it is; factor
     * and outRadius always start from their rest values.
     */
    private fun touchAnim() {
        if(mAnimator==null){
            mAnimator= ValueAnimator()
        }
        mAnimator!!.cancel()

       // These string keys are read back with getAnimatedValue in the listener, so the names must
       // match.
       val progressRadiusPropertyValuesHolder = PropertyValuesHolder.ofFloat("radius", mCurThumbRadius, mThumbScaleRadius)
       val progreeProgressPropertyValuesHolder = PropertyValuesHolder.ofFloat("progress", mCurProgressRadius,mProgressScaleRadius)
       val factorPropertyValuesHolder = PropertyValuesHolder.ofFloat("factor",1f,amplificationFactor)
       val thumbOutPropertyValuesHolder = PropertyValuesHolder.ofFloat("outRadius",mThumbOutRadius,mThumbOutScaleRadius)
       mAnimator!!.setValues(progressRadiusPropertyValuesHolder,progreeProgressPropertyValuesHolder,factorPropertyValuesHolder,thumbOutPropertyValuesHolder)
        mAnimator!!.setDuration(150)
        // The Bezier interpolator is applied only above LOLLIPOP; otherwise the ValueAnimator
        // default interpolator is used.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) mAnimator!!.setInterpolator(BezierInterpolator(0.0, 0.0, 0.2, 1.0, false))
        // The animator is shared between press and release, so old listeners are dropped before
        // adding a new one; otherwise they would pile up.
        mAnimator!!.removeAllUpdateListeners()

        mAnimator!!.addUpdateListener { animation ->
            mCurProgressRadius= animation.getAnimatedValue("progress") as Float
            mCurThumbRadius= animation.getAnimatedValue("radius") as Float
            mCurThumbOutRadius= animation.getAnimatedValue("outRadius") as Float
            factor= animation.getAnimatedValue("factor") as Float
            invalidate()

        }

        mAnimator?.start()

    }

    /**
     * Reverses touchAnim over 120 ms. Radii shrink from their current values, while factor and
     * outRadius start from the fully scaled values.
     */
    private fun releaseAnim() {
        if(mAnimator==null){
            mAnimator= ValueAnimator()
        }
        mAnimator!!.cancel()
        val progressRadiusPropertyValuesHolder = PropertyValuesHolder.ofFloat("radius", mCurThumbRadius, mThumbRadius.toFloat())
        val progreeProgressPropertyValuesHolder = PropertyValuesHolder.ofFloat("progress", mCurProgressRadius,mProgressRadius)
        val factorPropertyValuesHolder = PropertyValuesHolder.ofFloat("factor",amplificationFactor,1f)
        val thumbOutPropertyValuesHolder = PropertyValuesHolder.ofFloat("outRadius",mThumbOutScaleRadius,mThumbOutRadius)
        mAnimator!!.setValues(progressRadiusPropertyValuesHolder,progreeProgressPropertyValuesHolder,factorPropertyValuesHolder,thumbOutPropertyValuesHolder)
        mAnimator!!.setDuration(120)
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) mAnimator!!.setInterpolator(BezierInterpolator(0.0, 0.0, 0.2, 1.0, false))
        mAnimator!!.removeAllUpdateListeners()

        mAnimator!!.addUpdateListener { animation ->
            mCurProgressRadius= animation.getAnimatedValue("progress") as Float
            mCurThumbRadius= animation.getAnimatedValue("radius") as Float
            mCurThumbOutRadius= animation.getAnimatedValue("outRadius") as Float
            factor= animation.getAnimatedValue("factor") as Float
            invalidate()
        }

        mAnimator?.start()
    }

    /**
     * Clears the dragging flag before notifying, matching the order in onStartTrackingTouch.
     */
    internal fun onStopTrackingTouch() {

        mIsDragging = false
        mOnSeekBarChangeListener?.onStopTrackingTouch(this);
        }

    /**
     * Removes a pending announcement so the runnable does not run against a detached view.
     */
    override fun onDetachedFromWindow() {
        if (mAccessibilityEventSender != null) {
            removeCallbacks(mAccessibilityEventSender);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Schedule a command for sending an accessibility event.
     * </br>
     * Note: A command is used to ensure that accessibility events
     * are sent at most one in a given time frame to save
     * system resources while the progress changes quickly.
     */
    private fun scheduleAccessibilityEventSender() {
        if (mAccessibilityEventSender == null) {
            mAccessibilityEventSender = AccessibilityEventSender()
        } else {
            removeCallbacks(mAccessibilityEventSender)
        }


        // Replacing a pending post restarts the 100 ms delay, so quick progress changes lead to a
        // single announcement.
        postDelayed(mAccessibilityEventSender, 100)
    }

    interface OnSeekBarChangeListener {

        /**
         * Notification that the progress level has changed. Clients can use the
         * fromUser parameter to distinguish user-initiated changes from those
         * that occurred programmatically.
         *
         * @param seekBar
         * The NearAbsorbSeekBar whose progress has changed
         * @param progress
         * The current progress level. This will be in the range
         * 0..max where max was set by
         * [max]. (The default value for
         * max is 100.)
         * @param fromUser
         * True if the progress change was initiated by the user.
         */
        fun onProgressChanged(seekBar: NearAbsorbSeekBar, progress: Int, fromUser: Boolean)

        /**
         * Notification that the user has started a touch gesture. Clients may
         * want to use this to disable advancing the seekbar.
         *
         * @param seekBar
         * The NearAbsorbSeekBar in which the touch gesture began
         */
        fun onStartTrackingTouch(seekBar: NearAbsorbSeekBar)

        /**
         * Notification that the user has finished a touch gesture. Clients may
         * want to use this to re-enable advancing the seekbar.
         *
         * @param seekBar
         * The NearAbsorbSeekBar in which the touch gesture began
         */
        fun onStopTrackingTouch(seekBar: NearAbsorbSeekBar)
    }

    fun setOnSeekBarChangeListener(l: OnSeekBarChangeListener) {
        this.mOnSeekBarChangeListener=l
    }

    /**
     * Takes effect on the next move handled by trackTouchEvent.
     */
    fun setAbsorbRatio(absorbRatio: Float) {
        this.mAbsorbRatio=absorbRatio
    }

    /**
     * Stores a copy, so later changes to the caller's array have no effect. A call with no values
     * leaves an empty array, which never snaps.
     */
    fun setAbsorbValues(vararg values: Float) {
        this.mAbsorbValues=values.copyOf()
    }
    /**
     * Announces the progress number as text on JELLY_BEAN and later.
     */
    private inner class AccessibilityEventSender : Runnable {
        override fun run() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                announceForAccessibility(mProgress.toString() + "")
            }
        }
    }

    /**
     * A Helper to expose the virtual view hierarchy of the seek bar to the accessibility layer.<br></br>
     * Class for exploring the accessibility class of a seek bar's virtual views.
     */
    private inner class PatternExploreByTouchHelper internal constructor(forView: View) : ExploreByTouchHelper(forView) {
        private val mTempRect = Rect()

        override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            if (!isEnabled) {
                return
            }
            // Scroll backward is offered when progress is above 0, and scroll forward while below
            // max.
            val increment = progress
            if (increment > 0) {
                info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD)
            }
            if (progress < max) {
                info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD)
            }
        }

        /**
         * Any point inside the view's bounds maps to virtual view 0; anything outside maps to the
         * host.
         */
        override fun getVirtualViewAt(x: Float, y: Float): Int {
            return if (x >= 0 && x <= width && y >= 0 && y <= height) {
                0
            } else {
                ExploreByTouchHelper.HOST_ID
            }
        }

        override fun getVisibleVirtualViews(virtualViewIds: MutableList<Int>) {
            for (i in 0..0) {
                virtualViewIds.add(i)
            }
        }

        override fun onPopulateEventForVirtualView(virtualViewId: Int,
                                                   event: AccessibilityEvent) {
            var contentDescription: String? = javaClass.simpleName
            event.text.add(contentDescription)
            // itemCount and currentItemIndex let accessibility services read the position as index
            // out of count.
            event.itemCount = max
            event.currentItemIndex = progress
            if (event.text.isEmpty() && event.contentDescription == null) {
                event.contentDescription = contentDescription
            }
        }

        override fun onPopulateAccessibilityEvent(host: View, event: AccessibilityEvent) {
            super.onPopulateAccessibilityEvent(host, event)
        }

        override fun onPopulateNodeForVirtualView(virtualViewId: Int,
                                                  node: AccessibilityNodeInfoCompat) {
            // The node's description is the bare progress number, and its bounds cover the whole
            // view.
            node.contentDescription = "" + progress
            node.className = NearAbsorbSeekBar::class.java.name
            node.setBoundsInParent(getBoundsForVirtualView(virtualViewId))

        }

        override fun onPerformActionForVirtualView(virtualViewId: Int, action: Int,
                                                   arguments: Bundle?): Boolean {
            // Handles every action by sending a selection event and returning false; progress is
            // not changed here.
            sendEventForVirtualView(virtualViewId, AccessibilityEvent.TYPE_VIEW_SELECTED)
            return false
        }

        /**
         * Get the bounds in parent coordinates.<br></br>
         * The seek bar bounds will considered as the bounds of this virtual view.
         *
         * @param virtualViewId The virtual view id
         */
        private fun getBoundsForVirtualView(virtualViewId: Int): Rect {
            mTempRect.left = 0
            mTempRect.top = 0
            mTempRect.right = width
            mTempRect.bottom = height
            return mTempRect
        }
    }

}
