/*
 * Shows a post-roll image ad over a video, with a countdown that closes the ad when it runs out.
 * setData binds a PatchAdInfo after resetting old state. show then makes the view visible, loads
 * the first image with a non-empty URL, starts the countdown on the main thread and posts an
 * exposure stat one second later. Clicks on the image, the detail button, the fullscreen icon and
 * the top bar fire stats and forward to VideoAdCallback. For app-type ads the button goes through
 * the download manager, whose state changes return through the DownloadListener2 callbacks.
 * Detaching cancels pending tasks and unregisters the listener.
 */
package com.heytap.mid_kit.common.ad.patch

import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.heytap.browser.common.log.CommonLog
import com.heytap.browser.tools.util.AppInfoUtils
import com.heytap.browser.video.common.R
import com.heytap.mid_kit.common.ad.AdClickType
import com.heytap.mid_kit.common.ad.AdHelper
import com.heytap.mid_kit.common.ad.EnterId
import com.heytap.mid_kit.common.ad.market.ApkDownInfo
import com.heytap.mid_kit.common.ad.market.BrowserInstallLoadProgress
import com.heytap.mid_kit.common.ad.market.DownStatus
import com.heytap.mid_kit.common.ad.stat.AdvertStat
import com.heytap.mid_kit.common.ad.stat.DailyAdCounter
import com.heytap.mid_kit.common.base.BaseActivity
import com.heytap.mid_kit.common.utils.StringUtils
import com.heytap.mid_kit.common.videoad.VideoAdCallback
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.yoli.detail.ui.ad.market.DownloadHelper
import com.heytap.yoli.detail.ui.ad.market.DownloadListener2
import com.heytap.yoli.detail.ui.ad.market.MarketDownloadManager
import com.heytap.yoli.pluginmanager.plugin_api.bean.AdEntity
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig
import com.heytap.yoli.statistic_api.stat.ModelStat

open class PatchAdView : FrameLayout, View.OnClickListener, DownloadListener2 {

    private val debug = CommonBuildConfig.DEBUG

    private var inited = false
    private var isFullScreen = false
    /**
     * Seconds left on the countdown; it starts from COUNT_DOWN_TIME_SEC unless show or
     * setCurrentTime gives another value.
     */
    private var currentTime = COUNT_DOWN_TIME_SEC

    private lateinit var imageAdView: SimpleDraweeView
    private lateinit var bottomBar: RelativeLayout
    private lateinit var topBar: LinearLayout
    private lateinit var fullscreenView: ImageView
    private lateinit var closeView: TextView
    private lateinit var viewDetailButton: BrowserInstallLoadProgress

    var userClickListener: VideoAdCallback? = null

    private var adEntity: AdEntity? = null

    private lateinit var totalDurationView: TextView
    private var containerView: ViewGroup? = null
    private var isDetailPage = false
    private var pageId: String? = ""
    private var patchInfo: PatchAdInfo? = null
    private var videoId: String? = null
    /**
     * Set by show and cleared by reset; a countdown tick does nothing while it is false.
     */
    private var showing = false
    private var position: Int = 0

    private val countDownRunnable: Runnable = CountDownRunnable()

    // Ticks the countdown once per second, but only while the hosting activity is resumed.
    private inner class CountDownRunnable : Runnable {
        // If the context is not a BaseActivity, or the activity is not resumed, the tick does
        // nothing and schedules no next tick. The countdown then stays paused until show or
        // setCurrentTime schedules it again.
        override fun run() {
            val baseActivity = context as? BaseActivity
            baseActivity?.also {
                if (it.lifecycle.currentState != Lifecycle.State.RESUMED) {
                    if (debug) {
                        CommonLog.d(TAG, "countdown return for not resumed")
                    }
                } else {
                    if (!showing) {
                        return
                    }
                    // Trace: show sets 15 and ticks at once, so 14 is shown first. Thirteen more
                    // one-second ticks bring it to 1, and the next tick reaches 0 and closes with
                    // true, meaning a timeout.
                    currentTime--
                    if (currentTime == 0) {
                        reset()
                        userClickListener?.onCloseClick(true, containerView, videoId, position)
                    } else {
                        totalDurationView.text = currentTime.toString()
                        scheduleCountDown()
                    }
                }
            }
        }
    }

    /**
     * Reads patchInfo when it runs, not when it is posted, so nothing fires if reset cleared the
     * data within the one-second delay.
     */
    private val exposeStatTask = Runnable {
        val data = patchInfo
        data?.let {
            statAdLog(patchInfo = it, eventType = "expose", posId = null, hasDplUrl = false, isDeepLink = false)
            // When visibleTrack is 1, this view is passed along with the exposure URLs; any other
            // value sends the URLs without it.
            if (it.visibleTrack == 1) {
                PatchVideoAdRequest.trackAdExposeUrls(it.exposeUrls, this)
            } else {
                PatchVideoAdRequest.requestExposeUrls(it.exposeUrls)
            }
            AdHelper.statAdvertShow(
                pageId, position, it.id, it.targetUrl, it.brandName, "", isDetailPage,
                null, "bigPicture", it.adSource, "post-roll", it.targetUrl,
                it.dplUrl, it.pkg, "", it.adOwner)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        init()
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) :
            super(context, attrs, defStyle)

    /**
     * The inited guard keeps a second call, from onFinishInflate or a subclass, from looking the
     * views up and binding listeners again. The lateinit views must be bound here before show,
     * setIsFullScreen or initButtonText touch them.
     */
    open fun init() {
        if (inited) {
            return
        }
        inited = true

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
        // The top bar, not closeView, gets the listener, so a tap anywhere on the bar counts as a
        // close.
        topBar.setOnClickListener(this)
        isFullScreen = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ad_full_screen -> {
                // The flag is true whenever the orientation is not portrait, and the stat's
                // clickstatus is 1 in that same case.
                userClickListener?.onFullScreen(resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT,
                    patchInfo, this.containerView)
                patchInfo?.let {
                    ModelStat.newStat(context).category("10008")
                        .with("advertisementId", it.id)
                        .with("advertisementUrl", it.targetUrl)
                        .with("advertisementTitle", it.brandName)
                        .with("clickstatus",
                            if (resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) 1 else 0)
                        .statId("20090109").fire()
                }
            }
            R.id.view_btn -> {
                clickViewBtn()
            }
            R.id.ad_top_bar -> {
                patchInfo?.let {
                    // Elapsed time is (COUNT_DOWN_TIME_SEC - currentTime) * 1000 ms; for example,
                    // closing at 10 seconds left reports 5000.
                    AdHelper.statPatchAdCloseClicked(pageId, it.id, it.brandName, "", it.targetUrl,
                        isDetailPage, it.adSource, "post-roll", "bigPicture",
                        it.dplUrl, it.pkg, "", it.adOwner, ((COUNT_DOWN_TIME_SEC - currentTime) * 1000L))
                }
                // reset hides the view and cancels the countdown before the callback runs, and
                // false marks this close as user-initiated.
                reset()
                userClickListener?.onCloseClick(false, containerView, videoId, this.position)
            }
            R.id.image_ad_view -> {
                PatchVideoAdRequest.sendClickUrls(patchInfo?.clickUrls)
                userClickListener?.openUrl(patchInfo)
                patchInfo?.let {
                    val hasDplUrl = !TextUtils.isEmpty(it.dplUrl)
                    // This is true only when dplUrl is non-empty and AdHelper resolves an intent
                    // for it; otherwise the click counts as "h5".
                    val deepLinkIntent = hasDplUrl && AdHelper.getDeepLinkIntent(it.dplUrl ?: "", context) != null
                    statAdvertClick(it, deepLinkIntent)

                    statAdLog(patchInfo = it, eventType = "click", posId = AdClickType.AD_IMAGE.posId,
                        hasDplUrl = !TextUtils.isEmpty(it.dplUrl), isDeepLink = deepLinkIntent)
                }
            }
        }
    }

    /**
     * App-type ads go to DownloadHelper with the package's current download state. Other ads
     * behave like an image click but report the view-button position id.
     */
    private fun clickViewBtn() {
        patchInfo?.let {
            if (it.isAppType) {
                val apkInfo = MarketDownloadManager
                    .queryState(it.pkg)
                var state = DownStatus.UNINITIALIZED
                if (apkInfo != null) {
                    // A package the manager does not know, or one with a null status, is treated
                    // as UNINITIALIZED.
                    state = apkInfo.status ?: DownStatus.UNINITIALIZED
                }
                adEntity = AdHelper.convertToAdEntity(it, position,
                    true, "", "bigPicture", AdClickType.AD_VIEW_BTN.posId,
                    DailyAdCounter.getAdClickCounter().increment(), isDetailPage)
                DownloadHelper.handleClick(it.pkg, state, viewDetailButton, adEntity, "post-roll", it.adOwner)
            } else {
                PatchVideoAdRequest.sendClickUrls(it.clickUrls)
                userClickListener?.openUrl(it)
                val hasDplUrl = !TextUtils.isEmpty(it.dplUrl)
                val deepLinkIntent = hasDplUrl && AdHelper.getDeepLinkIntent(it.dplUrl ?: "", context) != null
                statAdvertClick(it, deepLinkIntent)
                statAdLog(patchInfo = it, eventType = "click", posId = AdClickType.AD_VIEW_BTN.posId,
                    hasDplUrl = hasDplUrl, isDeepLink = deepLinkIntent)
            }
        }
    }

    private fun statAdvertClick(info: PatchAdInfo, isDeepLink: Boolean) {
        AdHelper.statAdvertClick(pageId, info.brandName, "", info.id, position,
            if (isDeepLink) "deepLink" else "h5", info.targetUrl, isDetailPage, null,
            "bigPicture", info.adSource, "post-roll", info.dplUrl, info.pkg, "",
            info.adOwner)
    }

    /**
     * The enter id is the deep-link id when the deep link resolved, otherwise the feed-list id.
     * The last code is 8 for a resolved deep link, 9 when a dplUrl exists but did not resolve, and
     * null with no dplUrl. Each call, exposure included, increments the daily counter.
     */
    internal fun statAdLog(patchInfo: PatchAdInfo, eventType: String, posId: String?, hasDplUrl: Boolean,
                           isDeepLink: Boolean) {
        val logData = AdAction.createLogData(patchInfo, if (isDeepLink)
            EnterId.DEEP_LINK.enterId else EnterId.IFLOW_LIST.enterId,
            DailyAdCounter.getAdClickCounter().increment(), position, posId,
            if (hasDplUrl) (if (isDeepLink) 8 else 9) else null)
        AdAction.statAdLog(logData, patchInfo.fromId, eventType, "", patchInfo.adSource)
    }

    fun show(view: ViewGroup?, videoId: String?, position: Int, initValue: Int): Boolean {
        // A repeat call while already showing only restarts ticking immediately; it keeps the
        // remaining time and the bound data.
        if (showing) {
            if (debug) {
                CommonLog.d(TAG, "isShowing = true")
            }
            scheduleCountDown(0)
            return true
        }
        val data = patchInfo
        data?.let {
            showing = true
            this.videoId = videoId
            this.position = position
            visibility = View.VISIBLE
            containerView = view
            val info: PatchAdInfo = data
            // Only the first picture with a non-empty matUrl is used. With no patchInfo or no such
            // picture, show returns false.
            val imageInfo = info.picUrls?.firstOrNull { StringUtils.isNonEmpty(it.matUrl) }
            imageInfo?.let {
                it.matUrl?.let { mUrl ->
                    imageAdView.setImageURI(mUrl)
                    val hierarchy = imageAdView.hierarchy
                    hierarchy.actualImageScaleType = ScalingUtils.ScaleType.FIT_XY
                    // An initValue of -1 means start from the default duration; any other value is
                    // used as the starting second count.
                    currentTime = if (initValue == -1) COUNT_DOWN_TIME_SEC else initValue
                    scheduleCountDown(0)
                    AppExecutors.runOnMainThread(exposeStatTask, 1000)
                    initButtonText(info)
                    return true
                }
            }
        }
        return false
    }

    /**
     * reset runs first and clears patchInfo, so setData must come before show, and show must not
     * be called after a later reset.
     */
    fun setData(info: PatchAdInfo, isDetailPage: Boolean, pageId: String?) {
        if (debug) {
            CommonLog.d(TAG, "bindData:$info")
        }
        reset()
        this.patchInfo = info
        this.isDetailPage = isDetailPage
        this.pageId = pageId
    }

    fun isShowing(): Boolean {
        // All three must hold: still attached to a parent, visible, and the showing flag set.
        return parent != null && visibility == View.VISIBLE && showing
    }

    fun setIsFullScreen(isFullScreen: Boolean) {
        this.isFullScreen = isFullScreen
        fullscreenView.setImageResource(
            if (isFullScreen) R.drawable.btn_takeup_raplay else R.drawable.control_fullsceen)
    }

    /**
     * Full teardown: it hides the view, drops the data and cancels the pending tick. The exposure
     * task is not removed here, but it does nothing once patchInfo is null.
     */
    fun reset() {
        showing = false
        patchInfo = null
        visibility = View.GONE
        currentTime = COUNT_DOWN_TIME_SEC
        AppExecutors.removeOnMainThread(countDownRunnable)
    }

    /**
     * Unlike reset, this leaves showing and visibility unchanged and only clears the data and the
     * countdown.
     */
    fun resetCountDown() {
        patchInfo = null
        currentTime = COUNT_DOWN_TIME_SEC
        AppExecutors.removeOnMainThread(countDownRunnable)
    }

    fun getCurrentTime(): Int {
        return currentTime
    }

    fun setCurrentTime(time: Int) {
        // Non-positive times are ignored. A valid time ticks at once, so setCurrentTime(5) shows 4
        // right away if the ad is showing and the activity is resumed.
        if (time <= 0) {
            return
        }
        currentTime = time
        AppExecutors.removeMainRunnable(countDownRunnable)
        scheduleCountDown(0)
    }

    private fun scheduleCountDown(delayTime: Long = 1_000) {
        // Removing the runnable first keeps at most one tick pending, so repeated calls never
        // speed up the countdown.
        AppExecutors.removeMainRunnable(countDownRunnable)
        AppExecutors.runOnMainThread(countDownRunnable, delayTime)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AppExecutors.removeMainRunnable(exposeStatTask)
        // Undoes the registration made in initButtonText so the manager stops calling back into a
        // detached view.
        MarketDownloadManager.unRegisterListener(this)
        reset()
    }

    override fun onUpdate(info: ApkDownInfo) {
        DownloadHelper.updateButtonText(info, viewDetailButton)
    }

    override fun getPkgName(): String? {
        // Becomes null once reset has cleared patchInfo.
        return patchInfo?.pkg
    }

    override fun refreshState(info: ApkDownInfo?) {
        if (info == null) return
        DownloadHelper.updateButtonText(info, viewDetailButton)
    }

    override fun onDownloadStart() {
    }

    /**
     * For app ads with no known download state, a fake INSTALLED or UNINITIALIZED state is added
     * from the install check. The state is then queried again, so the button always gets a state
     * to show. The attached advert uses the current click count without incrementing it.
     */
    private fun initButtonText(info: PatchAdInfo) {
        if (info.isAppType) {
            var apkDownInfo = MarketDownloadManager
                .queryState(info.pkg)
            if (apkDownInfo == null) {
                if (AppInfoUtils.isApkInstalled(context, info.pkg)) {
                    MarketDownloadManager
                        .addFakeState(info.pkg, DownStatus.INSTALLED)
                } else {
                    MarketDownloadManager
                        .addFakeState(info.pkg, DownStatus.UNINITIALIZED)
                }
                apkDownInfo = MarketDownloadManager.queryState(info.pkg)
            }
            DownloadHelper.updateButtonText(apkDownInfo, viewDetailButton)
            MarketDownloadManager.registerListener(this)
            viewDetailButton.setAdvert(AdvertStat.convertToAdvert(
                info,
                position,
                DailyAdCounter.getAdClickCounter().currentCount,
                info.posId,
                "",
            ))
        } else {
            // Non-app ads show a zero-progress button with the view-detail label.
            viewDetailButton.setProgress(0)
            viewDetailButton.text = context.getString(R.string.advert_view_detail)
        }
    }

    companion object {
        private const val TAG = "PatchAdView"
        /**
         * The default countdown length, the value reset restores, and the baseline for the elapsed
         * time reported on close.
         */
        private const val COUNT_DOWN_TIME_SEC = 15
    }
}
