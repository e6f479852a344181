/*
 * Shows a gift broadcast banner that slides in from the right edge of the screen, holds, then
 * slides out to the left while an SVGA animation plays once behind it. Callers set level and
 * spannableText, then call play(), which picks a background and an SVGA asset by level, parses the
 * asset on an IO thread and, back on the main thread, starts the SVGA and one of two lazily built
 * AnimatorSets together. Level 2 selects the small-gift set and every other level the
 * middle-and-large set. One shared listener shows and resets the banner views when a set starts
 * and hides them when it ends, and onDestroy disposes any pending load.
 */
package com.teldafen.mobile.heytap.gift.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.animation.PathInterpolatorCompat

import com.opensource.svgaplayer.SVGAImageView
import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.utils.OPFontUtils
import com.yy.mobile.ui.utils.SvgaUtil
import com.yy.mobile.util.ScreenUtil
import com.yy.mobile.util.log.MLog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class HeyTapGiftBroadcastView : RelativeLayout {

    /**
     * The setter pushes the text into tv_content at once, but the width used by the highlight
     * sweep is measured only when an animator set is first built, so later text changes do not
     * update it.
     */
    var spannableText: SpannableString? = null
        set(value) {
            field = value
            findViewById<TextView>(R.id.tv_content).text = value
        }
    // 礼物等级，默认小礼物
    var level: Int = 2
    /**
     * Holds the subscription of the latest SVGA parse so a newer play() or onDestroy() can drop a
     * result that has not arrived yet.
     */
    private var svgaDisposable: Disposable? = null

    /**
     * Chosen on each read, so changing level between plays switches sets. Only level 2 maps to the
     * small set; levels 3, 4 or any other value use the middle-and-large set.
     */
    private val animatorSet: AnimatorSet
        get() = if (level == 2) {
            animatorSmall
        } else {
            animatorMiddleAndLarge
        }

    /**
     * A single listener instance is attached to both sets, so both get the same show and hide
     * steps.
     */
    private val animatorListener by lazy {
        GiftAnimatorListener(this)
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initView()
    }

    /**
     * Inflates the layout into this RelativeLayout itself, so every findViewById below searches
     * the inflated children.
     */
    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.op_gift_broadcast_view, this)
        val isDarkMode = context?.let {
            it.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        } ?: false
        // Force-dark is turned off only on Android 10 and later and only while the system is in
        // night mode, so the system does not recolor the banner's own drawables.
        if (isDarkMode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setForceDarkAllowed(false)
        }
        OPFontUtils.setFont(findViewById<TextView>(R.id.tv_content), false)
    }

    /**
     * Call after level and spannableText are set: the background, the asset and the animator set
     * are all chosen from level at this moment.
     */
    fun play() {
        // Disposes the previous load first so its success callback cannot start a second animation
        // over this one.
        svgaDisposable?.dispose()
        findViewById<RelativeLayout>(R.id.rl_container).setBackgroundResource(contentBgResId)
        // Parsing runs on Schedulers.io() and results are observed on the main thread because the
        // callbacks touch views. On error the failure is only logged, and neither the SVGA nor the
        // banner animation starts.
        svgaDisposable = SvgaUtil.parserSvgaUrl(context, svgaUrl)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                findViewById<SVGAImageView>(R.id.svga_container).apply {
                    setVideoItem(it)
                    // The SVGA plays one loop and is cleared when it stops. The banner set starts
                    // in the same callback, so its startDelay is counted from when the SVGA
                    // starts.
                    loops = 1
                    clearsAfterStop = true
                    startAnimation()
                    animatorSet.start()
                }
            }, { MLog.error(TAG, "load svga error = $it") })
    }

    /**
     * Measures each child with UNSPECIFIED specs to get its natural width. A cached width of 0
     * means not measured yet, so an empty text measuring 0 is measured again the next time this
     * runs.
     */
    private fun measureWidth() {
        if (tvContentWidth == 0f) {
            findViewById<TextView>(R.id.tv_content).measure(
                MeasureSpec.UNSPECIFIED,
                MeasureSpec.UNSPECIFIED
            )
            tvContentWidth = findViewById<TextView>(R.id.tv_content).measuredWidth.toFloat()
            MLog.info(TAG, "tv width = $tvContentWidth")
        }

        if (ivWipeLightWidth == 0f) {
            findViewById<ImageView>(R.id.iv_wipe_light).measure(
                MeasureSpec.UNSPECIFIED,
                MeasureSpec.UNSPECIFIED
            )
            ivWipeLightWidth = findViewById<ImageView>(R.id.iv_wipe_light).measuredWidth.toFloat()
            MLog.info(TAG, "iv width = $ivWipeLightWidth")
        }
    }

    /**
     * Exposes the container that the animator sets move and fade.
     */
    val banner: View?
        get() = findViewById<RelativeLayout>(R.id.rl_container)

    private var ivWipeLightWidth: Float = 0.0f

    private var tvContentWidth: Float = 0.0f

    /**
     * Read fresh on every access. The animator sets keep the value from when they were built,
     * while onAnimationStart uses the current one.
     */
    private val screenWidth: Float
        get() = ScreenUtil.getInstance().widthPixels.toFloat()

    /**
     * Built on first use, so measureWidth() and screenWidth are read once. With a 1080 px screen
     * the container moves from 1080 to 0 and later from 0 to -1080.
     */
    private val animatorSmall by lazy {
        measureWidth()
        AnimatorSet().apply {
            // Two translationX animators target the same container. The exit one starts only after
            // the entry one has finished (1200 ms against a 3400 ms delay), so they never run
            // together.
            playTogether(
                // 主体框位移
                ObjectAnimator.ofFloat(
                    findViewById<RelativeLayout>(R.id.rl_container),
                    "translationX",
                    screenWidth,
                    0f
                ).apply {
                    duration = 1200L
                    interpolator = PathInterpolatorCompat.create(0.23f, 0.0f, 0.22f, 1.0f)
                },
                ObjectAnimator.ofFloat(
                    findViewById<RelativeLayout>(R.id.rl_container),
                    "translationX",
                    0f,
                    -screenWidth
                ).apply {
                    // Exit movement ends at 3400 + 750 = 4150 ms and the fade-out at 3700 + 450 =
                    // 4150 ms, so both finish together. With the 1900 ms set delay, the banner is
                    // gone about 6050 ms after start.
                    startDelay = 3400L
                    duration = 750L
                    interpolator = PathInterpolatorCompat.create(0.3f, 0.0f, 0.04f, 1.0f)
                },
                // 透明度渐变
                ObjectAnimator.ofFloat(findViewById<RelativeLayout>(R.id.rl_container), "alpha", 0f, 1f)
                    .apply {
                        duration = 500L
                        interpolator = PathInterpolatorCompat.create(0.33f, 0.0f, 0.67f, 1.0f)
                    },
                ObjectAnimator.ofFloat(findViewById<RelativeLayout>(R.id.rl_container), "alpha", 1f, 0f)
                    .apply {
                        startDelay = 3700L
                        duration = 450L
                        interpolator = PathInterpolatorCompat.create(0.33f, 0.0f, 0.67f, 1.0f)
                    },
                // 文字高光位移
                ObjectAnimator.ofFloat(
                    findViewById<ImageView>(R.id.iv_wipe_light),
                    "translationX",
                    -ivWipeLightWidth,
                    ivWipeLightWidth + tvContentWidth
                ).apply {
                    // Sweeps the highlight from just left of the text to just past its right edge.
                    // With a 40 px highlight and 200 px text it travels from -40 to 240. Its fade
                    // takes 400 ms of the 650 ms sweep, so it is invisible before the sweep ends.
                    startDelay = 250L
                    duration = 650L
                    interpolator = PathInterpolatorCompat.create(0.3f, 0.0f, 0.0f, 1.0f)
                },
                // 文字高光消失渐变
                ObjectAnimator.ofFloat(
                    findViewById<ImageView>(R.id.iv_wipe_light),
                    "alpha",
                    1f,
                    0f
                ).apply {
                    startDelay = 250L
                    duration = 400L
                    interpolator = LinearInterpolator()
                }
            )
            // Delay of the whole set after start(), and the time from which all child delays
            // count.
            startDelay = 1900L
            addListener(animatorListener)
        }
    }

    /**
     * Same structure as the small set with different timings. The exit movement and the fade-out
     * both run from 3500 to 4250 ms, which with the 1000 ms set delay ends about 5250 ms after
     * start.
     */
    private val animatorMiddleAndLarge by lazy {
        measureWidth()
        AnimatorSet().apply {
            playTogether(
                // 主体框位移
                ObjectAnimator.ofFloat(
                    findViewById<RelativeLayout>(R.id.rl_container),
                    "translationX",
                    screenWidth,
                    0f
                ).apply {
                    duration = 1250L
                    interpolator = PathInterpolatorCompat.create(0.36f, 0.0f, 0.04f, 1.0f)
                },
                ObjectAnimator.ofFloat(
                    findViewById<RelativeLayout>(R.id.rl_container),
                    "translationX",
                    0f,
                    -screenWidth
                ).apply {
                    startDelay = 3500L
                    duration = 750L
                    interpolator = PathInterpolatorCompat.create(0.3f, 0.0f, 0.04f, 1.0f)
                },
                // 透明度渐变
                ObjectAnimator.ofFloat(findViewById<RelativeLayout>(R.id.rl_container), "alpha", 0f, 1f)
                    .apply {
                        duration = 500L
                        interpolator = PathInterpolatorCompat.create(0.33f, 0.0f, 0.67f, 1.0f)
                    },
                ObjectAnimator.ofFloat(findViewById<RelativeLayout>(R.id.rl_container), "alpha", 1f, 0f)
                    .apply {
                        startDelay = 3500L
                        duration = 750L
                        interpolator = PathInterpolatorCompat.create(0.33f, 0.0f, 0.67f, 1.0f)
                    },
                // 文字高光位移
                ObjectAnimator.ofFloat(
                    findViewById<ImageView>(R.id.iv_wipe_light),
                    "translationX",
                    -ivWipeLightWidth,
                    ivWipeLightWidth + tvContentWidth
                ).apply {
                    // The highlight starts 600 ms in, after the 500 ms fade-in of the container
                    // has finished.
                    startDelay = 600L
                    duration = 800L
                    interpolator = PathInterpolatorCompat.create(0.3f, 0.0f, 0.0f, 1.0f)
                },
                // 文字高光消失渐变
                ObjectAnimator.ofFloat(
                    findViewById<ImageView>(R.id.iv_wipe_light),
                    "alpha",
                    1f,
                    0f
                ).apply {
                    startDelay = 600L
                    duration = 400L
                    interpolator = LinearInterpolator()
                }
            )
            startDelay = 1000L
            addListener(animatorListener)
        }
    }

    /**
     * Levels 3 and 4 get their own backgrounds; every other level, including the default 2, gets
     * the small one.
     */
    private val contentBgResId: Int
        get() = when (level) {
            3 -> R.drawable.op_shape_gift_broadcast_middle_bg
            4 -> R.drawable.op_shape_gift_broadcast_large_bg
            else -> R.drawable.op_shape_gift_broadcast_small_bg
        }

    /**
     * Maps level to an asset with the same rule as contentBgResId, so background and SVGA always
     * match each other.
     */
    private val svgaUrl: String
        get() = when (level) {
            3 -> "http://assets.example/svga/op_gift_broadcast_anim_middle_2.svga?id=9274"
            4 -> "http://assets.example/svga/op_gift_broadcast_anim_large_2.svga?id=9275"
            else -> "http://assets.example/svga/op_gift_broadcast_anim_small_2.svga?id=9273"
        }

    /**
     * Disposes only the pending SVGA load.
     */
    fun onDestroy() {
        svgaDisposable?.dispose()
    }

    /**
     * A nested class with an explicit owner reference, so it reaches the owner's private fields
     * such as screenWidth and ivWipeLightWidth.
     */
    private class GiftAnimatorListener(private val owner: HeyTapGiftBroadcastView) :
        Animator.AnimatorListener {

        override fun onAnimationRepeat(animation: Animator?) {

        }

        /**
         * Hides both animated views after the last child animator finishes, so the banner leaves
         * no trace until the next start. Animator.cancel() also calls onAnimationEnd, so a
         * cancelled set is hidden too.
         */
        override fun onAnimationEnd(animation: Animator?) {
            owner.findViewById<RelativeLayout>(R.id.rl_container).apply {
                if (this.visibility != GONE) {
                    this.visibility = GONE
                }
            }
            owner.findViewById<ImageView>(R.id.iv_wipe_light).apply {
                if (this.visibility != GONE) {
                    this.visibility = GONE
                }
            }
        }

        override fun onAnimationCancel(animation: Animator?) {

        }

        /**
         * Places the container off the right edge and the highlight just left of the text before
         * making them visible, so a replay starts from the same positions the animators use.
         */
        override fun onAnimationStart(animation: Animator?) {
            owner.findViewById<RelativeLayout>(R.id.rl_container).translationX =
                owner.screenWidth
            owner.findViewById<ImageView>(R.id.iv_wipe_light).translationX =
                -owner.ivWipeLightWidth
            owner.findViewById<RelativeLayout>(R.id.rl_container).apply {
                if (this.visibility != VISIBLE) {
                    this.visibility = VISIBLE
                }
            }
            owner.findViewById<ImageView>(R.id.iv_wipe_light).apply {
                if (this.visibility != VISIBLE) {
                    this.visibility = VISIBLE
                }
            }
        }
    }

    companion object {
        private const val TAG = "HeyTapGiftBroadcastView"
    }

}
