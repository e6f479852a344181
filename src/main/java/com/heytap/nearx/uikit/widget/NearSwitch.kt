/*
 * A two-state switch built on CompoundButton that hands painting, animation, paint setup and
 * measure-time state to a NearSwitchDelegate. The view and the delegate share all geometry,
 * colours and animated values through one NearSwitchPropertyBean. The constructor reads the styled
 * attributes into the bean, works out how far the knob travels, then asks the delegate to build
 * its paints and animator. A change of checked state is animated through the delegate once the
 * view is laid out and attached; before that, the bean is set straight to the end state. Each
 * colour or animation property below only writes the bean and invalidates, so the next onDraw
 * hands the new value to the delegate.
 */
package com.heytap.nearx.uikit.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import android.widget.CompoundButton
import com.heytap.nearx.uikit.R
import com.heytap.nearx.uikit.internal.utils.HapticFeedbackUtils
import com.heytap.nearx.uikit.internal.widget.Delegates
import com.heytap.nearx.uikit.internal.widget.NearSwitchDelegate
import com.heytap.nearx.uikit.internal.widget.NearSwitchPropertyBean
import com.heytap.nearx.uikit.utils.NearViewUtil
import kotlin.math.max

/**
 * Nearx switch.
 * @attr ref R.styleable#NearSwitch_nxBarHeight
 * @attr ref R.styleable#NearSwitch_nxBarWidth
 * @attr ref R.styleable#NearSwitch_nxBarUncheckedColor
 * @attr ref R.styleable#NearSwitch_nxBarCheckedColor
 * @attr ref R.styleable#NearSwitch_nxOuterCircleStrokeWidth
 * @attr ref R.styleable#NearSwitch_nxOuterCircleWidth
 * @attr ref R.styleable#NearSwitch_nxOuterCircleColor
 * @attr ref R.styleable#NearSwitch_nxOuterCircleUncheckedColor
 * @attr ref R.styleable#NearSwitch_nxInnerCircleWidth
 * @attr ref R.styleable#NearSwitch_nxInnerCircleColor
 * @attr ref R.styleable#NearSwitch_nxCirclePadding
 * @attr ref R.styleable#NearSwitch_nxBarUncheckedDisabledColor
 * @attr ref R.styleable#NearSwitch_nxBarCheckedDisabledColor
 * @attr ref R.styleable#NearSwitch_nxInnerCircleUncheckedDisabledColor
 * @attr ref R.styleable#NearSwitch_nxInnerCircleCheckedDisabledColor
 * @attr ref R.styleable#NearSwitch_nxOuterCircleUncheckedDisabledColor
 * @attr ref R.styleable#NearSwitch_nxOuterCircleCheckedDisabledColor
 */
public open class NearSwitch @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CompoundButton(context, attrs, defStyleAttr), Checkable {

    /**
     * Nullable because CompoundButton's constructor can call setChecked before this initializer
     * has run. Every method after construction relies on it being set and dereferences it with !!.
     */
    private val proxy = Delegates.createNearSwitchDelegateDelegate() as NearSwitchDelegate?

    private var laidOut = false
    /**
     * Single source of truth for sizes, colours and animated values. It is passed by reference to
     * the delegate on every draw, measure and state change, so the delegate can update it in
     * place.
     */
    private val bean = NearSwitchPropertyBean()

    /**
     * 滑块滑动数值
     */
    var circleTranslation: Int
        get() = bean.circleTranslation
        set(value) {
            bean.circleTranslation = value
            // Writing a property only stores it in the bean. The redraw from invalidate is what
            // makes the delegate paint with the new value.
            invalidate()
        }

    /**
     * 滑动过程中的 scale 值
     */
    var circleScaleX: Float
        get() = bean.circleScaleX
        set(value) {
            bean.circleScaleX = value
            invalidate()
        }

    /**
     * 滑动过程中的内圈 alpha 值
     */
    var innerCircleAlpha: Float
        get() = bean.innerCircleAlpha
        set(value) {
            bean.innerCircleAlpha = value
            invalidate()
        }

    /**
     * 背景轨道颜色
     */
    var barColor: Int
        get() = bean.barColor
        set(value) {
            bean.barColor = value
            invalidate()
        }

    /**
     * 旋钮颜色
     */
    var circleColor: Int
        get() = bean.circleColor
        set(value) {
            bean.circleColor = value
            invalidate()
        }

    /**
     * 外圈状态颜色值
     */
    var outerCircleColor: Int
        get() = bean.outerCircleColor
        set(value) {
            bean.outerCircleColor = value

            invalidate()
        }

    /**
     * 外圈默认未选中状态颜色值
     */
    var outerCircleUncheckedColor: Int
        get() = bean.outerCircleUncheckedColor
        set(value) {
            bean.outerCircleUncheckedColor = value

            invalidate()
        }

    /**
     * 内圈状态颜色值
     */
    var innerCircleColor: Int
        get() = bean.innerCircleColor
        set(value) {
            bean.innerCircleColor = value

            invalidate()
        }

    /**
     * 背景轨道选中状态颜色值
     */
    var barCheckedColor: Int
        get() = bean.barCheckedColor
        set(value) {
            bean.barCheckedColor = value
            invalidate()
        }

    /**
     * 背景轨道默认未选中状态颜色值
     */
    var barUnCheckedColor: Int
        get() = bean.barUnCheckedColor
        set(value) {
            bean.barUnCheckedColor = value
            invalidate()
        }

    /**
     * 背景轨道未选中 disable 态时颜色值
     */
    var barUncheckedDisabledColor: Int
        get() = bean.barUncheckedDisabledColor
        set(value) {
            bean.barUncheckedDisabledColor = value
            invalidate()
        }

    /**
     * 背景轨道选中 disable 态时颜色值
     */
    var barCheckedDisabledColor: Int
        get() = bean.barCheckedDisabledColor
        set(value) {
            bean.barCheckedDisabledColor = value
            invalidate()
        }

    /**
     * 内圈颜色选中 disable 态时颜色值
     */
    var innerCircleCheckedDisabledColor: Int
        get() = bean.innerCircleCheckedDisabledColor
        set(value) {
            bean.innerCircleCheckedDisabledColor = value
            invalidate()
        }

    /**
     * 内圈颜色未选中 disable 态时颜色值
     */
    var innerCircleUncheckedDisabledColor: Int
        get() = bean.innerCircleUncheckedDisabledColor
        set(value) {
            bean.innerCircleUncheckedDisabledColor = value
            invalidate()
        }

    /**
     * 外圈颜色选中 disable 态时颜色值
     */
    var outerCircleCheckedDisabledColor: Int
        get() = bean.outerCircleCheckedDisabledColor
        set(value) {
            bean.outerCircleCheckedDisabledColor = value
            invalidate()
        }

    /**
     * 外圈颜色未选中 disable 态时颜色值
     */
    var outerCircleUncheckedDisabledColor: Int
        get() = bean.outerCircleUncheckedDisabledColor
        set(value) {
            bean.outerCircleUncheckedDisabledColor = value
            invalidate()
        }

    /**
     * 滑动过程中的内圈 scaleX & scaleY 值
     */
    var circleScale: Float
        get() = bean.circleScale
        set(value) {
            bean.circleScale = value
            invalidate()
        }

    /**
     * Whether toggling performs haptic feedback
     */
    var isTactileFeedbackEnabled = false

    /**
     * Paints are created before the animator. This runs from the end of the init block, so the
     * bean already holds every styled value.
     */
    private fun init() {
        proxy!!.initPaint()
        proxy.initAnimator(this)
    }

    init {
        // Values come from the NearSwitchStyle theme attribute when the layout does not set them.
        // Any attribute still missing falls back to 0 for both sizes and colours.
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.NearSwitch,
            R.attr.NearSwitchStyle, 0
        )
        bean.barWidth = a.getDimensionPixelSize(
            R.styleable.NearSwitch_nxBarWidth,
            0
        )
        bean.barHeight = a.getDimensionPixelSize(
            R.styleable.NearSwitch_nxBarHeight,
            0
        )
        bean.outerCircleStrokeWidth = a.getDimensionPixelSize(
            R.styleable.NearSwitch_nxOuterCircleStrokeWidth,
            0
        )
        bean.barUnCheckedColor = a.getColor(
            R.styleable.NearSwitch_nxBarUncheckedColor,
            0
        )
        bean.barCheckedColor = a.getColor(
            R.styleable.NearSwitch_nxBarCheckedColor,
            0
        )
        bean.outerCircleWidth = a.getDimensionPixelOffset(
            R.styleable.NearSwitch_nxOuterCircleWidth,
            0
        )
        bean.outerCircleColor = a.getColor(
            R.styleable.NearSwitch_nxOuterCircleColor,
            0
        )
        bean.outerCircleUncheckedColor = a.getColor(
            R.styleable.NearSwitch_nxOuterCircleUncheckedColor,
            0
        )
        bean.innerCircleWidth = a.getDimensionPixelSize(
            R.styleable.NearSwitch_nxInnerCircleWidth,
            0
        )
        bean.innerCircleColor = a.getColor(
            R.styleable.NearSwitch_nxInnerCircleColor,
            0
        )
        bean.circlePadding = a.getDimensionPixelSize(
            R.styleable.NearSwitch_nxCirclePadding,
            0
        )
        bean.barUncheckedDisabledColor =
            a.getColor(R.styleable.NearSwitch_nxBarUncheckedDisabledColor, 0)
        bean.barCheckedDisabledColor =
            a.getColor(R.styleable.NearSwitch_nxBarCheckedDisabledColor, 0)
        bean.innerCircleUncheckedDisabledColor = a.getColor(
            R.styleable.NearSwitch_nxInnerCircleUncheckedDisabledColor,
            0
        )
        bean.innerCircleCheckedDisabledColor = a.getColor(
            R.styleable.NearSwitch_nxInnerCircleCheckedDisabledColor,
            0
        )
        bean.outerCircleUncheckedDisabledColor =
            a.getColor(R.styleable.NearSwitch_nxOuterCircleUncheckedDisabledColor, 0)
        bean.outerCircleCheckedDisabledColor =
            a.getColor(R.styleable.NearSwitch_nxOuterCircleCheckedDisabledColor, 0)

        // Knob travel is the bar width minus the padding on both ends and the knob's diameter. For
        // example, barWidth 100, circlePadding 4 and outerCircleWidth 40 give 100 - 8 - 40 = 52
        // px.
        bean.defaultTranslation = bean.barWidth -
            bean.circlePadding * 2 - bean.outerCircleWidth

        // The TypedArray is released as soon as all values are copied into the bean, before the
        // delegate is set up.
        a.recycle()

        init()
    }

    override fun toggle() {
        // Assigning isChecked goes through the setChecked override below, so a toggle animates or
        // snaps like any other state change. Haptic feedback follows, even when the state change
        // was skipped.
        isChecked = !isChecked
        performFeedBack()
    }

    private fun performFeedBack() {
        // Haptics fire only when this flag is on; it is off by default. The fixed arguments are
        // passed through to HapticFeedbackUtils unchanged.
        if (isTactileFeedbackEnabled) {
            HapticFeedbackUtils.performHapticFeedback(
                this,
                302,
                0
            )
        }
    }

    override fun setChecked(checked: Boolean) {
        // An unchanged state returns before super.setChecked. This means no listener is notified
        // and no animation restarts.
        if (checked == isChecked) {
            return
        }
        super.setChecked(checked)
        // setChecked may run from the super constructor before the delegate exists
        if (proxy == null) {
            return
        }
        // A local copy so that the field is never changed here. The field, set through setLaidOut,
        // counts as laid out even if View.isLaidOut is still false.
        var laidOut = laidOut
        if (!laidOut) laidOut = isLaidOut
        val current = isChecked
        // Animating needs real bounds and a window. In any other case, such as inflation or a
        // detached view, the bean jumps straight to the checked or unchecked values.
        if (laidOut && isAttachedToWindow) {
            animateWhenStateChanged(current)
        } else {
            modifyWhenStateChanged(current)
        }
        invalidate()
    }

    private fun animateWhenStateChanged(checked: Boolean) {
        // The RTL flag lets the delegate mirror the direction in which the knob travels.
        proxy!!.animateWhenStateChanged(this, checked, NearViewUtil.isRtl(this), bean)
    }

    private fun modifyWhenStateChanged(checked: Boolean) {
        proxy!!.modifyWhenStateChanged(checked, bean)
    }

    override fun onDraw(canvas: Canvas) {
        // Every frame is painted by the delegate from the bean, the checked and enabled state, and
        // the layout direction.
        proxy!!.onDraw(canvas, isChecked, isEnabled, NearViewUtil.isRtl(this), bean)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The delegate sets the bean's resting values for the current state and direction before
        // the size is computed from that bean.
        proxy!!.onMeasureInit(isChecked, NearViewUtil.isRtl(this), bean)

        // How far the knob's diameter is larger than the bar's height, clamped at zero. A knob
        // thinner than the bar adds no extra room.
        var circleOverlay = (bean.outerCircleWidth - bean.barHeight)
        if (circleOverlay < 0) {
            circleOverlay = 0
        }

        // For example, barWidth 100, barHeight 30, outerCircleWidth 40 and padding 2 give an
        // overlay of 10. The width is then 100 + 4 + 20 = 124 and the height is 40 + 4 + 10 = 54.
        val desWidth =
            bean.barWidth + bean.padding * 2 + circleOverlay * 2
        val desHeight = max(
            bean.outerCircleWidth,
            bean.barHeight
        ) + bean.padding * 2 + circleOverlay
        // This replaces whatever super.onMeasure chose, so the parent's measure specs do not limit
        // the final size.
        setMeasuredDimension(desWidth, desHeight)
    }

    public override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        // The delegate is told after the framework jumps its own drawables, so it can bring its
        // state up to date as well.
        proxy!!.onJumpDrawablesToCurrentState()
    }

    /**
     * Returns the knob bounds that the delegate keeps.
     */
    fun getCircleRect(): RectF = proxy!!.getCircleRect()

    fun setLaidOut() {
        // Lets a caller mark the view as laid out ahead of View.isLaidOut, so that later state
        // changes animate instead of snapping.
        laidOut = true
    }
}
