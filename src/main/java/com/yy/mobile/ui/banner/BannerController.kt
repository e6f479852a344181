/*
 * Shows one banner at a time in the host's banner layout. showBannerInfo filters by type, the
 * showing flag and the target channel, takes a cached view for the banner's align value, fills in
 * text and images, sets or clears a click link and slides the view in. Posted runnables then start
 * the marquee and later call showNextBanner, which slides the view out, detaches it, clears the
 * showing flag and calls the presenter's showComplete. A channel-join event ends a banner early if
 * it does not match the joined channel, and the showing and transitioning flags keep shows and
 * exits from overlapping.
 */
package com.yy.mobile.ui.banner

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.banner.view.MarqueeTextView
import com.yy.mobile.util.ScreenUtil
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import com.garvato.core.channel.ChannelInfo
import android.graphics.drawable.Drawable
import java.util.concurrent.atomic.AtomicBoolean
import org.jetbrains.anko.runOnUiThread

/**
 * Reads the layout root, context, presenter and audience flag from the BannerInfoComponent host;
 * EventCompat lets onEventBind and onEventUnBind attach it to the channel-join event.
 */
class BannerController(private val host: BannerInfoComponent) : EventCompat {
    private var currentBanner: BannerInfo2? = null
    private var bannerView: View? = null
    private var eventBinder: EventBinder<BannerController>? = null
    /**
     * Inflated banner views keyed by align value, so each style is inflated once and reused for
     * later banners; a null entry is built again on the next request because getOrPut treats a
     * null value as absent.
     */
    private val layoutCache = hashMapOf<Int, View?>()
    /**
     * Set from the moment showBannerInfo accepts a banner until showNextBanner has finished with
     * it; a showBannerInfo call made while it is set is dropped without notice.
     */
    private val showing = AtomicBoolean(false)
    /**
     * Reads the bannerView field when it runs, not when it is posted; onJoinChannelSuccess removes
     * it before ending a banner early.
     */
    private val marqueeRunnable= Runnable {
        bannerView?.findViewById<MarqueeTextView>(R.id.marquee_text_view)?.setRollingInterval(3500)?.startScroll()
    }

    private val nextBannerRunnable = Runnable {
        showNextBanner(bannerView)
    }



    fun showBannerInfo(bannerInfo: BannerInfo2) {
        // This check and the type check return before the showing flag is taken, so the presenter
        // gets no showComplete for these banners.
        val layoutRoot = host.bannerLayoutRoot ?: return


        if (!BannerConfig.BANNER_LIST.contains(bannerInfo.streamerType)) {
            MLog.info(TAG, "this banner is unkown type of type = ${bannerInfo.streamerType}")
            return
        }

        // Only one of two concurrent calls sees false and goes on. The channel-mismatch and
        // missing-layout cases below already hold the flag, so they release it through
        // showNextBanner(null), which also calls showComplete.
        if (!showing.compareAndSet(false, true)) {
            return
        }

        currentBanner = bannerInfo
        // Read once and used both for the fullService check and, inside the UI block, for the
        // channel-link check.
        val channelInfo = CoreManagerBase.getChannelLinkCore().currentChannelInfo

        //fullService=0，“某个子频道”
        if (bannerInfo.fullService == 0 && !isSomeChannal(channelInfo,  bannerInfo.sid, bannerInfo.ssid)) {
            // With null there is no exit animation; the flag is released and the presenter
            // notified at once.
            showNextBanner(null)
            MLog.debug(TAG, "This banner is only shown in the specific service")
            MLog.debug(TAG, "current service sid=${channelInfo.topSid} ssid=${channelInfo.subSid}, banner will show on sid=${bannerInfo.sid} ssid=${bannerInfo.ssid}")
            return
        }

        // Stored in the field first so the runnables and onJoinChannelSuccess can reach it; the
        // local copy on the next line lets the lambda use it as non-null.
        bannerView = getShowBannerLayout(bannerInfo)
        val bannerView = bannerView
        if (bannerView == null) {
            MLog.error(TAG, "This banner align value is undefined or will show content is null")
            showNextBanner(null)
            return
        }

        // Anko runs the block on the main thread with the Context as receiver, which is why this
        // is passed as the Context below; if host.context is null the block never runs and the
        // showing flag stays set.
        host.context?.runOnUiThread {
            loadDataToBannerView(this, bannerView, bannerInfo)
            // A link needs an audience user and a non-empty garvaToUrl; streamerType 4 also needs
            // rankType 1, so a type 4 banner with rankType 0 never gets a click handler.
            var hasBannerUrl = host.isAudience && !TextUtils.isEmpty(bannerInfo.garvaToUrl) && (bannerInfo.streamerType != 4 || bannerInfo.rankType == 1)

            //isShowLink 默认必须为true
            var isShowLink = true

            if (hasBannerUrl) {
                // Any actionType other than 0 keeps isShowLink true and opens the URL without a
                // channel check.
                if (bannerInfo.actionType == 0) {
                    //频道链接：解析失败或指向当前频道时不可点击
                    val matchResult = "yymobile://Channel/Live/(\\d+)/(\\d+)\\?.*".toRegex().matchEntire(bannerInfo.garvaToUrl)
                    if (matchResult != null && matchResult.groups.size == 3) {
                        try {
                            // toLong throws for digit runs beyond the Long range, and the catch
                            // turns that into a banner with no link.
                            val topChannelId = matchResult.groups[1]?.value?.toLong()
                            val subChannelId = matchResult.groups[2]?.value?.toLong()
                            if (topChannelId != null && subChannelId != null) {
                                if (isSomeChannal(channelInfo, topChannelId, subChannelId)) {
                                    isShowLink = false
                                }
                            } else {
                                isShowLink = false
                            }
                        } catch (e: Exception) {
                            MLog.error(TAG, e)
                            isShowLink = false
                        }
                    } else {
                        isShowLink = false
                    }
                }
            } else {
                isShowLink = false
            }

            // The listener is set or cleared on every show because the cached view may still carry
            // the previous banner's listener.
            if (isShowLink) {
                bannerView.setOnClickListener {
                    ARouter.getInstance().build(Uri.parse(bannerInfo.garvaToUrl)).navigation(host.context)
                }
            } else {
                bannerView.setOnClickListener(null)
            }

            // showNextBanner detaches the cached view, so it is added again here; the parent check
            // stops a second add while it is still attached.
            if (bannerView.parent == null) {
                layoutRoot.addView(bannerView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            bannerView.visibility = View.VISIBLE
            // The callback fires when the 1000 ms slide-in starts, so the marquee begins midway
            // and the exit is scheduled 4000 ms after the view settles.
            enterAnimation(bannerView) {
                bannerView.postDelayed(marqueeRunnable,500)
                bannerView.postDelayed(nextBannerRunnable,5000)
            }
        }
    }

    /**
     * The callback runs when the slide-out ends.
     */
    private fun exitAnimation(bannerView: View, dozeCallBack: () -> Unit) {
        // Slides from offset 0 to minus the screen width over 500 ms and calls back in
        // onAnimationEnd, so cleanup runs only once the view is off screen.
        val screen = ScreenUtil.getInstance()
        ObjectAnimator.ofFloat(bannerView, "translationX", 0.toFloat(), -screen.getWidthPixels().toFloat()).apply {
            duration = 500
            addListener(object : AnimatorListenerAdapter() {

                override fun onAnimationEnd(animation: Animator) {
                    dozeCallBack()
                }
            })
        }.start()
    }

    /**
     * Slides in from one screen width to the right over 1000 ms; unlike exitAnimation, the
     * callback runs in onAnimationStart.
     */
    private fun enterAnimation(bannerView: View, dozeCallBack: () -> Unit) {
        val screen = ScreenUtil.getInstance()
       ObjectAnimator.ofFloat(bannerView, "translationX", screen.getWidthPixels().toFloat(),0.toFloat()).apply {

            duration = 1000
            addListener(object : AnimatorListenerAdapter() {

                override fun onAnimationStart(animation: Animator) {
                    dozeCallBack()
                }
            })
        }.start()
    }

    private fun showNextBanner(view: View?) {
        // Drops a call made while another is inside this method; finally releases the guard as
        // soon as the exit animation has started, not when it ends.
        if (!transitioning.compareAndSet(false, true)) {
            return
        }

        try {
            if (view != null) {
                // Cleared at once, so a channel join during the slide-out starts no second exit.
                currentBanner = null
                exitAnimation(view){

                    view.visibility = View.GONE
                    host.bannerLayoutRoot?.removeView(view)
                    bannerView = null
                    // The flag is released only after removal, so a new banner cannot start while
                    // the old one is still sliding out.
                    showing.set(false)
                    (host.presenter as BannerPresenter).showComplete()
                }

            } else {
                showing.set(false)
                host.presenter .showComplete()
            }
        } finally {
            transitioning.set(false)
        }
    }

    /**
     * Inflates with no parent so the view can be cached and later added with its own layout
     * params; returns null when the host has no context.
     */
    private fun generateBannerLayout(resId: Int): View? {
        return host.context?.let { View.inflate(it, resId, null) }
    }

    private fun loadDataToBannerView(context: Context, view: View, bannerInfo: BannerInfo2) {
        val icon = view.findViewById<ImageView>(R.id.banner_icon)
        val textView = view.findViewById<MarqueeTextView>(R.id.marquee_text_view)
        val showContent = getShowBannerContent(context, bannerInfo)
        textView.reset()
        // Content is null for unhandled streamer types, and the text is then emptied so no stale
        // text remains.
        if (showContent != null) {
            textView.setText(BannerHtmlUtil.fromHtml(showContent))
        } else {
            textView.setText("")
        }
        // Defaults are set before loadImg starts, so a reused view does not keep the previous
        // banner's images while new ones load or after they fail.
        textView.setBackgroundResource(R.drawable.live_banner_bg_default)
        icon.setImageResource(R.drawable.live_banner_icon_default)
        loadImg(context, bannerInfo, icon, textView)
    }

    /**
     * True for a .gif suffix or for .gif followed by a query, for example a.gif and a.gif?w=10.
     */
    private fun isGifUrl(url: String): Boolean {
        return url.endsWith(".gif") || url.contains(".gif?")
    }

    private fun loadImg(context: Context, bannerInfo: BannerInfo2, icon: ImageView, textView: MarqueeTextView) {

        try {
            if (!TextUtils.isEmpty(bannerInfo.icon)) {
                icon.visibility = View.VISIBLE
                if (isGifUrl(bannerInfo.icon)) {
                    Glide.with(context)
                            .asGif()
                            .load(bannerInfo.icon)
                            .apply(RequestOptions()
                                    .placeholder(R.drawable.live_banner_icon_default)
                                    .error(R.drawable.live_banner_icon_default))
                            .into(icon)
                } else {
                    Glide.with(context)
                            .load(bannerInfo.icon)
                            .apply(RequestOptions()
                                    .placeholder(R.drawable.live_banner_icon_default)
                                    .error(R.drawable.live_banner_icon_default))
                            .into(icon)
                }
            } else {
                // The icon is hidden only when there is no icon URL; a later banner with one makes
                // it visible again.
                if (icon.visibility != View.GONE) {
                    icon.visibility = View.GONE
                }
            }
            // With no url, the default background set by loadDataToBannerView stays in place.
            if (!TextUtils.isEmpty(bannerInfo.url)) {
                Glide.with(context)
                        .load(bannerInfo.url)
                        .apply(RequestOptions()
                                .placeholder(R.drawable.live_banner_bg_default)
                                .error(R.drawable.live_banner_bg_default))
                        .into(BackgroundTarget(textView))
            }
        } catch (e: Exception) {
            // An exception while starting the loads is only logged, and the banner is shown with
            // what is already set.
            MLog.error(TAG, e)
        }
    }

    /**
     * Align values 1, 0 and 2 each map to one layout; any other value returns null, which
     * showBannerInfo treats as unshowable.
     */
    private fun getShowBannerLayout(bannerInfo: BannerInfo2): View? {
        return when (bannerInfo.align) {
            1 -> {
                layoutCache.getOrPut(bannerInfo.align, {generateBannerLayout(R.layout.live_banner_layout_style_one)})
            }
            0 -> {
                layoutCache.getOrPut(bannerInfo.align, {generateBannerLayout(R.layout.live_banner_layout_style_two)})
            }
            2 -> {
                layoutCache.getOrPut(bannerInfo.align, { generateBannerLayout(R.layout.live_banner_layout_style_top_list)})
            }
            else -> {
                null
            }
        }
    }

    /**
     * The result is later passed through BannerHtmlUtil.fromHtml. Names go through
     * BannerHtmlUtil.decoderForBase64, while fansClub, gainName, gainNum and rankNum are inserted
     * unchanged; the argument order must match each string resource's placeholders.
     */
    private fun getShowBannerContent(context: Context, bannerInfo: BannerInfo2): String? {
        return when (bannerInfo.streamerType) {
            2 -> {
                val content = context.resources.getString(R.string.live_banner_world_title)
                String.format(content, BannerHtmlUtil.decoderForBase64(bannerInfo.userName), BannerHtmlUtil.decoderForBase64(bannerInfo.anchorName))
            }

            5 -> {
                val content = context.resources.getString(R.string.live_banner_support_title)
                String.format(content, bannerInfo.fansClub, BannerHtmlUtil.decoderForBase64(bannerInfo.anchorName))
            }

            1 -> {
                val content = context.resources.getString(R.string.live_banner_guard_angel_title)
                String.format(content, BannerHtmlUtil.decoderForBase64(bannerInfo.userName), BannerHtmlUtil.decoderForBase64(bannerInfo.anchorName))
            }

            3 -> {
                val content = context.resources.getString(R.string.live_banner_reward_title)
                String.format(content, BannerHtmlUtil.decoderForBase64(bannerInfo.userName), BannerHtmlUtil.decoderForBase64(bannerInfo.anchorName),
                        bannerInfo.gainName, bannerInfo.gainNum)
            }

            4 -> {
                // rankType 1 picks a format that also takes rankNum, passed between gainNum and
                // gainName.
                if (bannerInfo.rankType == 1) {
                    val content = context.resources.getString(R.string.live_banner_rise_super_title)
                    String.format(content, BannerHtmlUtil.decoderForBase64(bannerInfo.anchorName), bannerInfo.gainNum, bannerInfo.rankNum, bannerInfo.gainName)
                } else {
                    val content = context.resources.getString(R.string.live_banner_rise_title)
                    String.format(content, BannerHtmlUtil.decoderForBase64(bannerInfo.anchorName), bannerInfo.gainNum, bannerInfo.gainName)
                }
            }

            0 -> {
                val content = context.resources.getString(R.string.live_banner_guard_love_title)
                String.format(content, BannerHtmlUtil.decoderForBase64(bannerInfo.userName))
            }

            6,
            7 -> {
                bannerInfo.content
            }
            else -> null
        }
    }


    /**
     * Returns 0 when the context or WindowManager is unavailable, because DisplayMetrics starts
     * with widthPixels 0.
     */
    fun getScreenWidth(): Int {
        val wm = host.context?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        val dm = DisplayMetrics()
        wm?.defaultDisplay?.getMetrics(dm)
        return dm.widthPixels
    }

    private fun isSomeChannal(currentChannelInfo: ChannelInfo, topSid: Long, subSid: Long): Boolean {

        val currentTopSid = currentChannelInfo.topSid
        val currentSubSid = currentChannelInfo.subSid
        val bannerTopSid = topSid
        val bannerSubSid = subSid

        // A sub id of 0 and a sub id equal to the top id both stand for the top channel. With top
        // 100: banner sub 0 matches current sub 100, banner sub 100 matches current sub 0, and
        // different top ids never match.
        return bannerTopSid == currentTopSid && (bannerSubSid == currentSubSid ||
                bannerSubSid == 0L && currentSubSid == currentTopSid ||
                currentSubSid == 0L && bannerSubSid == bannerTopSid)
    }

    /**
     * 进入频道后，若正在显示的横幅不属于该频道，则移除它并显示下一条
     */
    @BusEvent(sync = true)
    fun onJoinChannelSuccess(busEventArgs : ChannelInfoLoadEvent){

        val channelInfo = busEventArgs.info
        MLog.debug(TAG, "onJoinChannelSuccess id=%s", channelInfo.toString())
        if (isShowing()) {
            currentBanner?.let {
                if (!isSomeChannal(channelInfo, it.sid, it.ssid)) {
                    // The pending callbacks are removed first, so the timed exit cannot start a
                    // second showNextBanner after this one.
                    bannerView?.removeCallbacks(marqueeRunnable)
                    bannerView?.removeCallbacks(nextBannerRunnable)
                    showNextBanner(bannerView)
                }
            }
        }
    }

    fun isShowing(): Boolean {
        return showing.get()
    }

    /**
     * Guards showNextBanner against re-entry for the duration of the call only.
     */
    private val transitioning = AtomicBoolean(false)

    override fun onEventBind() {
        if (eventBinder == null) {
            eventBinder = BannerControllerEventBinder()
        }
        eventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        eventBinder?.unBindEvent()
    }

    /**
     * Applies the loaded drawable as the text view's background rather than as an image.
     */
    private class BackgroundTarget(private val view: MarqueeTextView) : SimpleTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            view.setBackgroundDrawable(resource)
        }
    }

    companion object {
        const val TAG = "MeiPaiBannerController"
    }

}
