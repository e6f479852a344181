/*
 * Renders an image patch ad with a per-second countdown and forwards user actions to a
 * PatchAdListener. setData stores the ad. show binds the first material with a non-empty URL,
 * starts the countdown and reports the impression. reset hides the view and clears the ad.
 * CountdownTask, posted on MainHandler, decrements the shared countdown only while the host
 * BaseActivity is resumed and reports expiry through onAdClosed. Child views are looked up in
 * onFinishInflate, so show and setIsFullScreen need an inflated layout.
 */
package com.coloros.yoli.detail.ui.ad.patch

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.arch.lifecycle.Lifecycle
import com.coloros.mid_kit.common.MainHandler
import com.coloros.mid_kit.common.utils.StringUtils
import com.coloros.mid_kit.stat.StatBuilder
import com.coloros.yoli.R
import com.coloros.yoli.detail.ui.ad.AdReporter
import com.coloros.yoli.maintab.ui.BaseActivity
import com.facebook.drawee.view.SimpleDraweeView

class PatchAdView : FrameLayout, View.OnClickListener {

    private lateinit var bottomBar: RelativeLayout
    private lateinit var topBar: LinearLayout
    private lateinit var viewDetailButton: TextView
    private lateinit var imageAdView: SimpleDraweeView
    private lateinit var totalDurationView: TextView
    private lateinit var fullscreenView: ImageView
    private lateinit var closeView: TextView
    var userClickListener: PatchAdListener? = null
    private var adInfo: PatchAdData? = null
    private var shown: Boolean = false
    private var parentGroup: ViewGroup? = null
    private var source: String? = null
    private var position: Int = 0
    private var loggingEnabled: Boolean = false
    private var forceAutoPlay: Boolean = false
    private var isFullScreen: Boolean = false

    /**
     * A single task instance lets scheduleCountdown cancel any pending tick before posting, so at
     * most one tick is queued.
     */
    private val countdownTask = CountdownTask(this)
    /**
     * Seconds left; 15 is used when show receives -1 and after reset.
     */
    private var countdown = 15

    /**
     * Assigning a value runs a tick at once. If the ad is shown and the activity is resumed, that
     * tick decrements it straight away, so 10 becomes 9.
     */
    var currentTime: Int
        get() = countdown
        set(value) {
            countdown = value
            scheduleCountdown(0)
        }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onFinishInflate() {
        super.onFinishInflate()
        imageAdView = findViewById(R.id.image_ad_view)
        bottomBar = findViewById(R.id.patch_ad_bottom_bar)
        fullscreenView = findViewById(R.id.ad_full_screen)
        viewDetailButton = findViewById(R.id.view_btn)
        topBar = findViewById(R.id.ad_top_bar)
        totalDurationView = findViewById(R.id.total_duration)
        closeView = findViewById(R.id.ad_close)

        imageAdView.setOnClickListener(this)
        fullscreenView.setOnClickListener(this)
        viewDetailButton.setOnClickListener(this)
        closeView.setOnClickListener(this)

        // Starts from the current orientation; setIsFullScreen can override it.
        isFullScreen = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ad_full_screen -> {
                // Any orientation other than portrait counts as full screen, both for the listener
                // and for the stat event.
                val fullScreen = resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT
                userClickListener?.onFullScreenToggled(fullScreen, adInfo, parentGroup)
                adInfo?.let {
                    StatBuilder.with(context)
                            .setCategory("10008")
                            .putString("advertisementId", it.id)
                            .putString("advertisementUrl", it.targetUrl)
                            .putString("advertisementTitle", it.brandName)
                            .putBoolean("isFullScreen", fullScreen)
                            .setEventId("20090109")
                            .commit()
                }
            }
            R.id.view_btn -> {
                PatchAdTracker.tracker.reportClick(adInfo?.clickUrls)
                userClickListener?.onAdDetailClick(adInfo)
                adInfo?.let {
                    // Only the detail button reports through AdReporter; image clicks report to
                    // PatchAdTracker alone.
                    AdReporter.adReporter.reportAdClick("", it.targetUrl, it.brandName, position, true)
                }
            }
            R.id.image_ad_view -> {
                PatchAdTracker.tracker.reportClick(adInfo?.clickUrls)
                userClickListener?.onAdDetailClick(adInfo)
            }
            R.id.ad_close -> {
                // reset runs before the listener, so the view is already hidden and its ad cleared
                // when onAdClosed arrives.
                this.reset()
                userClickListener?.onAdClosed(false, parentGroup, source, position)
            }
        }
    }


    fun show(viewGroup: ViewGroup?, source: String?, position: Int, time: Int): Boolean {
        // A repeat call keeps the current countdown and reports no new impression; it only
        // restarts ticking.
        if (shown) {
            if (loggingEnabled) {
                Log.d("PatchAdView", "isShowing = true")
            }
            scheduleCountdown(0)
            return true
        }
        val advert = adInfo ?: return false
        shown = true
        this.source = source
        this.position = position
        visibility = View.VISIBLE
        parentGroup = viewGroup
        // The flag, source, position and visibility are already set by this point, so returning
        // false for a missing image leaves the view marked shown.
        val matUrl: String = advert.materials.firstOrNull { StringUtils.isNotEmpty(it.matUrl) }?.matUrl ?: return false
        imageAdView.setImageURI(matUrl)
        // -1 selects the default of 15 seconds; any other value is used as given.
        countdown = if (time == -1) 15 else time
        scheduleCountdown(0)
        PatchAdTracker.tracker.reportImpression(advert.impressionUrls)
        AdReporter.adReporter.reportAdExposure(position, "", advert.targetUrl, advert.brandName, true, forceAutoPlay)
        return true
    }

    fun setData(info: PatchAdData, forceAutoPlay: Boolean) {
        if (loggingEnabled) {
            Log.d("PatchAdView", "bindData:$info")
        }
        adInfo = info
        this.forceAutoPlay = forceAutoPlay
    }

    fun isShowing(): Boolean {
        // All three must hold: attached to a parent, visible, and shown.
        return parent != null && visibility == View.VISIBLE && shown
    }

    fun setIsFullScreen(isFullScreen: Boolean) {
        this.isFullScreen = isFullScreen
        // fullscreenView is lateinit, so calling this before inflation finishes throws.
        fullscreenView.setImageResource(if (isFullScreen) R.drawable.ad_full_screen_exit else R.drawable.ad_full_screen)
    }

    fun reset() {
        shown = false
        // With the ad cleared, a later show returns false until setData is called again.
        adInfo = null
        visibility = View.GONE
        countdown = 15
        MainHandler.removeCallbacks(countdownTask)
    }

    // Ticks the countdown once per second while the hosting activity is resumed
    class CountdownTask(private val adView: PatchAdView) : Runnable {
        override fun run() {
            val activity = adView.context as? BaseActivity
            activity?.run {
                // When the activity is paused, the task returns without reposting, so ticking
                // stops until show or currentTime schedules it again. A host that is not a
                // BaseActivity never ticks.
                if (lifecycle.currentState != Lifecycle.State.RESUMED) {
                    if (adView.loggingEnabled) {
                        Log.d("PatchAdView", "countdown return for not resumed")
                    }
                    return
                }


                if (!adView.shown) {
                    return
                }
                // Each tick decrements first. Starting at 3, the ticks show 2 and then 1, and the
                // third reaches 0, which resets the view and reports a close with true as the
                // first argument.
                adView.countdown--

                if (adView.countdown == 0) {
                    adView.reset()
                    adView.userClickListener?.onAdClosed(true, adView.parentGroup, adView.source, adView.position)
                    return
                }

                adView.totalDurationView.text = adView.countdown.toString()
                adView.scheduleCountdown(1000)
            }
        }
    }

    private fun scheduleCountdown(delayMillis: Long) {
        MainHandler.removeCallbacks(countdownTask)
        MainHandler.postDelayed(countdownTask, delayMillis)
    }
}
