/*
 * Draws a countdown ring over a combo image and drives a slide-in banner that advertises the next
 * combo tier for a gift. A ValueAnimator sweeps an erased wedge from 36 to 355 degrees over three
 * seconds, and each frame stores the sweep and redraws. onDraw then cuts that wedge out of the
 * ring bitmap and places a star at its leading edge. The animator's start and end callbacks post
 * ComboStartEvent and ComboFinishEvent on PluginBus and show or hide this view, the click view and
 * the banner, while isShow and isGradeCombo record which kind of combo is running.
 * onLoadedClickView and loadAirPlaneBCBanner attach those companion views to a parent, and until
 * they run, every update to them is skipped through null-safe calls.
 */
package com.teldafen.mobile.heytap.gift.streamlight.combo

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.duowan.mobile.entlive.events.ComboFinishEvent
import com.duowan.mobile.entlive.events.ComboStartEvent
import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.utils.OPFontUtils
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.plugin.pluginunionlive.PluginBus
import com.yy.mobile.util.DisplayUtils2
import com.garvato.core.gift.GiftConfigItemBase
import kotlin.math.cos
import kotlin.math.sin

class HeyTapComboView : ImageView {
    companion object {
        const val TAG = "HeyTapComboView"
    }

    /**
     * Both constructors set the same dp-based sizes using the application context; the bodies run
     * after the property initializers further down, so they override defaults such as orgin = 0f
     * and mNowCombo = 0.
     */
    constructor(context: Context) : super(context) {
        airplaneViewWidth = DisplayUtils2.convertDpToPixel(274f, BasicConfig.getInstance().appContext).toInt()
        // Starting at 1 lets an idle view accept a first grade combo whose nowCombo is 1 in
        // showGradeCombo.
        mNowCombo = 1
        mDegreeSize = DisplayUtils2.convertDpToPixel(80f, BasicConfig.getInstance().appContext)
        radius = DisplayUtils2.convertDpToPixel(40f, BasicConfig.getInstance().appContext)
        orgin = DisplayUtils2.convertDpToPixel(10f, BasicConfig.getInstance().appContext)
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        airplaneViewWidth = DisplayUtils2.convertDpToPixel(274f, BasicConfig.getInstance().appContext).toInt()
        mNowCombo = 1
        mDegreeSize = DisplayUtils2.convertDpToPixel(80f, BasicConfig.getInstance().appContext)
        radius = DisplayUtils2.convertDpToPixel(40f, BasicConfig.getInstance().appContext)
        orgin = DisplayUtils2.convertDpToPixel(10f, BasicConfig.getInstance().appContext)
        init()
    }

    /**
     * Pixel size of the decoded ring bitmap; both stay 0 if decoding yields null, and onDraw needs
     * them positive because Bitmap.createBitmap rejects zero dimensions.
     */
    var comboWidth = 0
    var comboHeight = 0
    private var bgRect: Rect? = null
    private var bitmapPro: Bitmap? = null
    private var starBitmap: Bitmap? = null
    /**
     * Oval spanning the whole ring bitmap, so the erased wedge is centred on the bitmap's centre.
     */
    private var ovl: RectF? = null

    private fun init() {
        bitmapPro = BitmapFactory.decodeResource(context.resources, R.drawable.op_combo_pro)
        starBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.op_combo_star)
        comboWidth = bitmapPro?.width ?: 0
        comboHeight = bitmapPro?.height ?: 0
        bgRect = Rect(0, 0, comboWidth, comboHeight)
        val lp = RelativeLayout.LayoutParams(comboWidth, comboHeight)
        ovl = RectF(0f, 0f, comboWidth.toFloat(), comboHeight.toFloat())
        // Fixes the view to the bitmap's exact size so bgRect and ovl line up with the view
        // bounds.
        layoutParams = lp
        // Starts hidden; only the countdown's onAnimationStart makes the view visible.
        if (visibility != View.GONE) {
            visibility = View.GONE
        }
    }

    /**
     * Angles follow drawArc: 0 is at three o'clock and values grow clockwise, so 196 sits just
     * past nine o'clock.
     */
    private var startAngle = 196f
    private var defaultSweepAngle = 36f
    private var MaxSweepAngle = 355f
    /**
     * Put back to defaultSweepAngle by endAnimator and reset before the next run.
     */
    private var currentSweepAngle = defaultSweepAngle
    /**
     * True between the countdown's onAnimationStart and its onAnimationEnd or endAnimator; both
     * public combo entries branch on it.
     */
    private var isShow = false
    private var valueAnimator: ValueAnimator? = null
    /**
     * While the view is visible a plain call returns early, so repeated combos keep the running
     * countdown; only reset passes isReset to restart it.
     */
    private fun showCombo(isReset: Boolean = false) {
        if (visibility == View.VISIBLE && !isReset) {
            return
        }
        // The old animator's listeners are stripped before it is replaced, so its later callbacks
        // cannot post a finish event or hide the views during the new run.
        valueAnimator?.apply {
            if (isRunning || isStarted) {
                removeAllUpdateListeners()
                removeAllListeners()
            }
        }

        // 动画--周长的积分
        valueAnimator = ValueAnimator.ofFloat(defaultSweepAngle, MaxSweepAngle)
        valueAnimator?.apply {
            // With the default accelerate-decelerate interpolator, the midpoint at 1.5 s gives 36
            // + 319 / 2 = 195.5 degrees.
            duration = 3000
            addUpdateListener {
                currentSweepAngle = it.animatedValue as Float
                // postInvalidate schedules onDraw so the new sweep is drawn.
                postInvalidate()
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(p0: Animator?) {
                }

                // Runs on natural completion and also when endAnimator calls end(); besides hiding
                // all three views it clears isGradeCombo, so a later plain showCombo no longer
                // ends the run.
                override fun onAnimationEnd(p0: Animator?) {
                    PluginBus.INSTANCE.get().post(ComboFinishEvent())
                    isShow = false
                    if (this@HeyTapComboView.visibility != View.GONE) {
                        this@HeyTapComboView.visibility = View.GONE
                    }
                    if (clickView?.visibility != View.GONE) {
                        clickView?.visibility = View.GONE
                    }
                    airPlaneBannerView?.apply {
                        if (this.visibility != View.GONE) {
                            this.visibility = View.GONE
                        }
                    }
                    isGradeCombo = false
                }

                override fun onAnimationCancel(p0: Animator?) {
                }

                override fun onAnimationStart(p0: Animator?) {
                    PluginBus.INSTANCE.get().post(ComboStartEvent())
                    isShow = true
                    if (this@HeyTapComboView.visibility != View.VISIBLE) {
                        this@HeyTapComboView.visibility = View.VISIBLE
                    }
                    clickView?.apply {
                        if (this.visibility != View.VISIBLE) {
                            this.visibility = View.VISIBLE
                        }
                    }

                }

            })
            start()
        }
    }

    private var clickView: ComboClickView? = null
    /**
     * Creates the click view hidden, adds it to parent with the caller's params, and makes a true
     * callback value restart the countdown through reset.
     */
    fun onLoadedClickView(parent: ViewGroup, clickViewLp: RelativeLayout.LayoutParams) {
        clickView = ComboClickView(context)
        clickView?.takeIf { it.visibility != View.GONE }?.apply {
            visibility = View.GONE
        }
        clickView?.clickCallBack = {
            if (it) reset()
        }
        parent.addView(clickView, clickViewLp)
    }

    /**
     * Does nothing unless isShow is set. Update listeners go first so end(), which jumps to the
     * final value, does not redraw a full 355-degree sweep, while the other listeners are removed
     * only after end() so onAnimationEnd still posts ComboFinishEvent and hides the views.
     */
    fun endAnimator() {
        if (isShow) {
            valueAnimator?.apply {
                removeAllUpdateListeners()
                end() //会调用 onAnimationEnd
                removeAllListeners()
            }
            currentSweepAngle = defaultSweepAngle
            // Jumps any banner slide-in to its end position; the banner itself was already hidden
            // by the countdown's end callback above.
            showAPBAnimatorSet?.apply {
                end() //会调用 onAnimationEnd
                removeAllListeners()
            }
            isShow = false
        }
    }

    /**
     * Restarts the countdown from 36 degrees even while visible; the new animator's
     * onAnimationStart posts ComboStartEvent again.
     */
    fun reset() {
        currentSweepAngle = defaultSweepAngle
        showCombo(true)
    }

    private var targetBitmp: Bitmap? = null
    private var targetCanvas: Canvas? = null
    /**
     * A new paint, bitmap and canvas are made every frame. The ring bitmap is copied, the wedge
     * from startAngle is drawn with DST_OUT so that area turns transparent, and then the result
     * and the star are drawn; on the first frame the wedge covers 196 to 232 degrees and the star
     * sits at 232.
     */
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        val mpaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mpaint.color = Color.WHITE
        mpaint.style = Paint.Style.FILL
        mpaint.isAntiAlias = true

        // 1.初始化目标bitmap
        targetBitmp = Bitmap.createBitmap(comboWidth, comboHeight, Bitmap.Config.ARGB_8888)
        targetCanvas = Canvas(targetBitmp!!)

        // 2.目标bitmap初始化
        targetCanvas?.drawBitmap(bitmapPro!!, null, bgRect!!, mpaint)

        // 3.创建新的PorterDuffXfermode
        mpaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)

        // 4.绘制扇形
        targetCanvas?.drawArc(ovl!!, startAngle, currentSweepAngle, true, mpaint)

        // 5.目标bitmap 绘制到复合图层
        canvas?.drawBitmap(targetBitmp!!, null, bgRect!!, null)
        // The star follows the wedge's leading edge at startAngle + currentSweepAngle, truncated
        // to whole degrees; values past 360, such as 196 + 355 = 551, work because cos and sin are
        // periodic.
        canvas?.drawBitmap(starBitmap!!, starPosX((startAngle + currentSweepAngle).toInt()) + orgin, starPosY((startAngle + currentSweepAngle).toInt()) + orgin, null)
    }

    private var airPlaneBannerView: View? = null
    private var mAirPlaneViewHolder = AirplaneViewHolder()
    /**
     * Puts the inflated banner in a RelativeLayout aligned to the parent's right, 274 dp wide,
     * vertically centred with a 60 dp right margin, and gives the banner a 38 dp height; the
     * banner starts GONE and its child views are cached in mAirPlaneViewHolder for
     * assembleComboProgressBar.
     */
    fun loadAirPlaneBCBanner(parent: ViewGroup) {
        val longTextLy = RelativeLayout(context)
        airPlaneBannerView = LayoutInflater.from(context).inflate(R.layout.op_airplane_banner_ly, null)
        airPlaneBannerView?.apply bannerView@{
            val hostNightMode = this@HeyTapComboView.context?.let {
                (it.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            } ?: false
            // Inside apply, context is the banner's own; force dark is turned off on Android Q and
            // later only when both the host and banner contexts report night mode.
            if (hostNightMode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val bannerNightMode = context?.let {
                    (it.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
                } ?: false
                if (bannerNightMode) {
                    isForceDarkAllowed = false
                }
            }
            if (this.visibility != View.GONE) {
                this.visibility = View.GONE
            }
            mAirPlaneViewHolder.apply {
                ivAirplane = this@bannerView.findViewById(R.id.iv_airplane)
                airplaneBannerbg = this@bannerView.findViewById(R.id.airplane_banner)
                airplaneTarget = this@bannerView.findViewById(R.id.airplane_target)
                airplaneTv1 = this@bannerView.findViewById(R.id.airplane_tv1)
                airplaneTv2 = this@bannerView.findViewById(R.id.airplane_tv2)
                OPFontUtils.setFont(airplaneTv1, false)
                OPFontUtils.setFont(airplaneTv2, false)
                OPFontUtils.setFont(airplaneTarget, true)
            }
        }
        val rlp = RelativeLayout.LayoutParams(airplaneViewWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        rlp.addRule(RelativeLayout.CENTER_VERTICAL)
        rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        // Margin and height are converted from dp with the system display density.
        rlp.rightMargin = (60 * Resources.getSystem().displayMetrics.density).toInt()
        parent.addView(longTextLy, rlp)
        val height = (38 * Resources.getSystem().displayMetrics.density).toInt()
        val lp = LinearLayout.LayoutParams(airplaneViewWidth, height)
        longTextLy.addView(airPlaneBannerView, lp)
    }

    /**
     * Extra offset added to both star coordinates in onDraw.
     */
    private var orgin = 0f
    private var radius = 0f
    private var mDegreeSize = 0f
    /**
     * Maps a degree on a circle of radius radius centred at mDegreeSize / 2 to the star's left
     * edge; with radius 40 dp, 232 degrees gives cos ≈ -0.616, so x ≈ 40 - 24.6 = 15.4 dp minus
     * half the star width, before orgin is added.
     */
    private fun starPosX(degree: Int): Float {
        //坐标X
        return ((mDegreeSize / 2 + radius * cos(degree * Math.PI / 180)) - (starBitmap?.width ?: 0) / 2).toFloat()
    }

    /**
     * Uses sine in the same way; y grows downward, which matches drawArc's clockwise angles, and
     * it subtracts half the star bitmap's width, so 232 degrees gives about 40 - 31.5 = 8.5 dp
     * before that shift.
     */
    private fun starPosY(degree: Int): Float {
        //坐标Y
        return ((mDegreeSize / 2 + radius * sin(degree * Math.PI / 180)) - (starBitmap?.width ?: 0) / 2).toFloat()
    }

    /**
     * Width of the banner and its container, and also the distance each banner slide travels.
     */
    private var airplaneViewWidth = 0
    internal var showAPBAnimatorSet: AnimatorSet? = null

    /**
     * Makes the banner visible and returns an unstarted 300 ms slide of view from
     * airplaneViewWidth to 0; it returns null when no banner is loaded or the banner is already
     * visible, so callers start it through a null-safe call.
     */
    internal fun airplaneBannerAnimatorShow(view: View?): AnimatorSet? {
        if (airPlaneBannerView != null && airPlaneBannerView?.visibility != View.VISIBLE) {
            airPlaneBannerView?.visibility = View.VISIBLE
            val set = AnimatorSet()
            set.play(ObjectAnimator.ofFloat(view, "translationX", airplaneViewWidth.toFloat(), 0f))
            set.interpolator = AccelerateInterpolator()
            set.duration = 300
            return set
        }
        return null
    }

    /**
     * Returns an unstarted slide from 0 to airplaneViewWidth only while the banner is visible; it
     * leaves visibility alone, so callers set GONE in an end listener.
     */
    private fun airplaneBannerAnimatorHide(view: View?): AnimatorSet? {
        if (airPlaneBannerView?.visibility == View.VISIBLE) {
            val set = AnimatorSet()
            set.play(ObjectAnimator.ofFloat(view, "translationX", 0f, airplaneViewWidth.toFloat()))
            set.interpolator = AccelerateInterpolator()
            set.duration = 300
            return set
        }
        return null
    }


    /**
     * bcType whose art was last applied; it lets assembleComboProgressBar refresh only the text
     * when the tier is unchanged.
     */
    private var mBcType = 0
    /**
     * nowCombo of the latest accepted grade combo; while idle, showGradeCombo drops any higher
     * count.
     */
    private var mNowCombo = 0
    /**
     * A plain combo is ignored while another plain combo runs, and while a grade combo runs it
     * only ends that run without starting one; otherwise it starts the countdown and passes the
     * gift icon and count to the click view.
     */
    fun showCombo(itembase: GiftConfigItemBase, num: Int) {
        if (isShow) {
            if (isGradeCombo) {
                endAnimator()
                return
            } else {
                return
            }
        }
        showCombo()
        clickView?.setInfo(itembase.iconPath, "%d".format(num))
    }

    private var isGradeCombo = false //阶梯combo 动效
    /**
     * mNowCombo starts at 1, so an idle view accepts nowCombo 1. While that run is visible,
     * nowCombo 2 keeps the running countdown, because showCombo returns early, and stores 2. Once
     * idle again, nowCombo 3 is dropped since 3 > 2, while 2 or less starts a new run.
     */
    fun showGradeCombo(itembase: GiftConfigItemBase, num: Int, nowCombo: Int, nextCombo: Int, bcType: Int, bcBar: Int) {
        if (!isShow && nowCombo > mNowCombo) { //不显示 不是阶梯combo ，超过起始combo不显示动效
            return
        } else if (isShow && !isGradeCombo) { //combo在执行时，不是阶梯combo动效
            // end() runs onAnimationEnd at once, clearing isShow and hiding the views, so the
            // showCombo call below starts a fresh countdown.
            endAnimator()
        }
        // Set after endAnimator, because its end callback resets the flag to false.
        isGradeCombo = true
        mNowCombo = nowCombo
        showCombo()
        clickView?.setInfo(itembase.iconPath, "%d".format(num))
        assembleComboProgressBar(nextCombo, bcType, bcBar)
    }

    /**
     * With bcBar 0 the banner slides out; with bcBar 1, bcType 2, 3 or 4 picks the banner art,
     * icon and text colour, and any other type hides the banner at once. Other bcBar values change
     * nothing.
     */
    private fun assembleComboProgressBar(nextCombo: Int, bcType: Int, bcBar: Int) {
        val bgResId: Int
        val airplaneResId: Int
        val tvColorResId: Int
        val type: String
        when (bcBar) {
            0 -> {
                airPlaneBannerView?.apply {
                    if (this.visibility == View.VISIBLE) {
                        airplaneBannerAnimatorHide(this)?.apply {
                            addListener(object : Animator.AnimatorListener {
                                override fun onAnimationRepeat(p0: Animator?) {

                                }

                                override fun onAnimationEnd(p0: Animator?) {
                                    if (airPlaneBannerView?.visibility != View.GONE) {
                                        airPlaneBannerView?.visibility = View.GONE
                                    }
                                }

                                override fun onAnimationCancel(p0: Animator?) {

                                }

                                override fun onAnimationStart(p0: Animator?) {

                                }

                            })
                            start()
                        }

                    }
                }
            }
            1 -> {
                when (bcType) {
                    2 -> {
                        bgResId = R.drawable.op_airplane_banner_1
                        airplaneResId = R.drawable.ic_airplane_small
                        tvColorResId = R.color.op_gift_combo_airplane_small
                        type = "小飞机"
                    }
                    3 -> {
                        bgResId = R.drawable.op_airplane_banner_2
                        airplaneResId = R.drawable.ic_airplane_middle
                        tvColorResId = R.color.op_gift_combo_airplane_middle_and_large
                        type = "中飞机"
                    }
                    4 -> {
                        bgResId = R.drawable.op_airplane_banner_3
                        airplaneResId = R.drawable.ic_airplane_large
                        tvColorResId = R.color.op_gift_combo_airplane_middle_and_large
                        type = "大飞机"
                    }
                    else -> {
                        airPlaneBannerView?.apply {
                            if (this.visibility != View.GONE) {
                                this.visibility = View.GONE
                            }
                        }
                        return
                    }
                }
                // An unchanged tier on a visible banner only gets its texts refreshed with
                // nextCombo, without sliding out and in.
                if (mBcType == bcType && airPlaneBannerView?.visibility == View.VISIBLE) {
                    mAirPlaneViewHolder.airplaneTarget?.text = type
                    mAirPlaneViewHolder.airplaneTv1?.apply {
                        text = String.format(this@HeyTapComboView.context.getString(R.string.op_airplane_n_group_format), nextCombo)
                    }
                } else {
                    mBcType = bcType
                    airPlaneBannerView?.apply bannerView@{
                        if (this.visibility == View.VISIBLE) {
                            airplaneBannerAnimatorHide(this)?.apply {
                                addListener(object : Animator.AnimatorListener {
                                    override fun onAnimationRepeat(p0: Animator?) {

                                    }

                                    override fun onAnimationEnd(p0: Animator?) {
                                        if (airPlaneBannerView?.visibility != View.GONE) {
                                            airPlaneBannerView?.visibility = View.GONE
                                        }
                                        // The new tier's art is applied only after the slide-out
                                        // ends, so the old art stays on screen while it leaves.
                                        mAirPlaneViewHolder.ivAirplane?.setImageResource(airplaneResId)
                                        mAirPlaneViewHolder.airplaneTarget?.text = type
                                        mAirPlaneViewHolder.airplaneTarget?.setTextColor(this@HeyTapComboView.context.resources.getColor(tvColorResId))
                                        mAirPlaneViewHolder.airplaneTv1?.apply {
                                            text = String.format(this@HeyTapComboView.context.getString(R.string.op_airplane_n_group_format), nextCombo)
                                        }
                                        mAirPlaneViewHolder.airplaneBannerbg?.setBackgroundResource(bgResId)
                                        // If the countdown finished during the slide-out, the
                                        // banner stays hidden with the new content.
                                        if (!isShow) return

                                        // A slide-in that is still running is ended and stripped
                                        // before a new one replaces it.
                                        showAPBAnimatorSet?.apply {
                                            if (isRunning || isStarted) {
                                                end()
                                                removeAllListeners()
                                            }
                                        }
                                        showAPBAnimatorSet = airplaneBannerAnimatorShow(this@bannerView)
                                        showAPBAnimatorSet?.start()
                                    }

                                    override fun onAnimationCancel(p0: Animator?) {
                                    }

                                    override fun onAnimationStart(p0: Animator?) {
                                    }

                                })
                            }?.start()

                        } else {
                            mAirPlaneViewHolder.ivAirplane?.setImageResource(airplaneResId)
                            mAirPlaneViewHolder.airplaneTarget?.text = type
                            mAirPlaneViewHolder.airplaneTv1?.apply {
                                text = String.format(this@HeyTapComboView.context.getString(R.string.op_airplane_n_group_format), nextCombo)
                            }
                            mAirPlaneViewHolder.airplaneTarget?.apply {
                                setTextColor(this@HeyTapComboView.context.resources.getColor(tvColorResId))
                            }
                            mAirPlaneViewHolder.airplaneBannerbg?.setBackgroundResource(bgResId)
                            // The banner is not visible in this branch, so the call makes it
                            // visible and returns a slide-in.
                            showAPBAnimatorSet = airplaneBannerAnimatorShow(this)
                            showAPBAnimatorSet?.start()
                        }
                    }
                }
            }
        }
    }

    /**
     * Holds the banner's child views found in loadAirPlaneBCBanner; they stay null until then, so
     * every binding in assembleComboProgressBar is skipped.
     */
    inner class AirplaneViewHolder {
        var ivAirplane: ImageView? = null
        var airplaneBannerbg: View? = null
        var airplaneTarget: TextView? = null
        var airplaneTv1: TextView? = null
        var airplaneTv2: TextView? = null
    }
}
