/*
 * BannerController shows one banner at a time inside rootView and calls showComplete each time a
 * banner ends or is skipped. showBannerInfo drops banners tied to another channel, inflates a
 * layout chosen by align, fills in text and images, and wires a click to a channel link. It then
 * sizes the view, adds it, and slides it in from the right. When the slide-in ends, marquee
 * scrolling is scheduled at 500 ms and dismissal at 5000 ms. The scheduled runnables, the exit
 * path and onJoinChannelSuccess all share the bannerView and bannerInfo fields, and that shared
 * state decides which view they act on.
 */
package com.yy.mobile.ui.bannerv2

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.banner.BannerHtmlUtil
import com.yy.mobile.ui.banner.view.MarqueeTextView
import com.yy.mobile.util.ScreenUtil
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.taskexecutor.YYTaskExecutor
import com.garvato.core.CoreManager
import com.garvato.core.channel.ChannelInfo

class BannerController(
    val context: Context,
    val rootView: FrameLayout,
    val isAudience: Boolean,
    // 当前移动中的Banner 播放完毕回调
    val showComplete: () -> Unit
) {

    companion object {
        const val TAG = "MeiPaiBannerController"
    }

    //banner view
    private var bannerView: View? = null
    //banner 播放信息
    private var bannerInfo: BannerInfo? = null

    /**
     * topSid must match; subSid matches if equal, or if one side is 0 while the other side's
     * subSid equals topSid, e.g. current 100/100 with banner sid=100 ssid=0 gives true through the
     * second clause.
     */
    fun isSomeChannal(currentChannelInfo: ChannelInfo, topSid: Long, subSid: Long): Boolean {
        return topSid == currentChannelInfo.topSid && (subSid == currentChannelInfo.subSid ||
                (subSid == 0L && currentChannelInfo.subSid == currentChannelInfo.topSid) || (currentChannelInfo.subSid == 0L && subSid == topSid))
    }

    fun showBannerInfo(bannerInfo: BannerInfo) {
        // Stored before the channel filter so onJoinChannelSuccess can still read the latest
        // banner, even one that was skipped.
        this.bannerInfo = bannerInfo
        // The !! throws if the core is not available, before any banner state beyond bannerInfo
        // changes.
        val channelLinkCore = CoreManager.getChannelLinkCore()!!
        //当前的sid
        val currentChannelInfo = channelLinkCore.currentChannelInfo
        //只在当前服务展示
        if (bannerInfo.fullService == 0) {
            // A banner with fullService 0 that is shown in another channel is skipped;
            // showNextBanner(null) calls showComplete at once without touching any view.
            if (!(isSomeChannal(currentChannelInfo, bannerInfo.sid, bannerInfo.ssid))) {
                showNextBanner(null)
                MLog.debug(TAG, "This banner is only shown in the specific service")
                MLog.debug(TAG, "current service sid=${currentChannelInfo.topSid} ssid=${currentChannelInfo.subSid}, banner will show on sid=${bannerInfo.sid} ssid=${bannerInfo.ssid}")
                return
            }
        }

        bannerView = getShowBannerLayout(bannerInfo)
        // Only align values 0 and 1 produce a layout; any other value is skipped the same way as a
        // channel mismatch.
        val bannerLayout = bannerView ?: run {
            MLog.error(TAG, "This banner align value is undefined or will show content is null")
            // align值未定义 播放内容为空
            showNextBanner(null)
            return
        }
        //加载数据
        loadDataToBannerView(context,bannerLayout, bannerInfo)

        // Clicks are enabled only for audience viewers, with a non-empty garvaToUrl and clickType
        // 1; when actionType is not 0, the flag stays true with both sids null, so a click always
        // navigates.
        var isNeedCick = true

        var topSid: Long? = null
        var subSid: Long? = null

        if (isAudience && !TextUtils.isEmpty(bannerInfo.garvaToUrl) && bannerInfo.clickType == 1) {
            if (bannerInfo.actionType == 0) {
                val groups = Regex("yymobile://Channel/Live/(\\d+)/(\\d+)\\?.*").matchEntire(bannerInfo.garvaToUrl)?.groups
                if(groups === null || groups.count() != 3) {
                    isNeedCick = false
                } else {
                    // toLong can overflow on very long digit runs; the catch turns that into a
                    // banner with no click.
                    try {
                        topSid = groups[1]?.value?.toLong()
                        subSid = groups[2]?.value?.toLong()
                        if (topSid == null || subSid == null) {
                            isNeedCick = false
                        }
                    } catch (e: Exception) {
                        MLog.error(TAG, e)
                        isNeedCick = false
                    }
                }
            }
        } else {
            isNeedCick = false
        }
        if (isNeedCick) {
            bannerLayout.setOnClickListener {
                // Compares against the channel info read when the banner was shown, not at click
                // time, so a link to that same channel shows the toast instead of rejoining.
                if (topSid != null && subSid != null && isSomeChannal(
                        currentChannelInfo,
                        topSid,
                        subSid
                    )
                ) {
                    YYTaskExecutor.postToMainThread(AlreadyInChannelToast)
                } else {
                    // go to channal
                    ARouter.getInstance().build(Uri.parse(bannerInfo.garvaToUrl)).navigation(context)
                }
            }
        } else {
            // Clears any listener so the view never keeps a click handler it should not have.
            bannerLayout.setOnClickListener(null)
        }

        if (bannerLayout.parent == null) {
            val screenWidth = ScreenUtil.getInstance().widthPixels
            val density = Resources.getSystem().displayMetrics.density
            val fixedSizeWidth = 370f
            // With density 3 and a 1440 px screen, the banner is 1110 px wide and xDelta is 165 px
            // per side; narrower screens use full width with 16 dp or 12 dp side margins.
            if (screenWidth > (fixedSizeWidth * density).toInt()) {
                // center a 370dp wide banner
                val xDelta = (screenWidth - (fixedSizeWidth * density).toInt()) / 2

                val layoutParam = FrameLayout.LayoutParams(
                    (fixedSizeWidth * density).toInt(),
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )

                // Audience and non-audience views differ only in top margin, 90 dp versus 116 dp.
                if (isAudience) {
                    layoutParam.setMargins(
                        xDelta,
                        (90f * density).toInt(),
                        xDelta,
                        0
                    )
                } else {
                    layoutParam.setMargins(
                        xDelta,
                        (116f * density).toInt(),
                        xDelta,
                        0
                    )
                }

                bannerLayout.layoutParams = layoutParam
            } else {
                // other (full width with side margins)

                val layoutParam = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )


                if (isAudience) {
                    layoutParam.setMargins(
                        (16f * density).toInt(),
                        (90f * density).toInt(),
                        (16f * density).toInt(),
                        0
                    )
                } else {
                    layoutParam.setMargins(
                        (12f * density).toInt(),
                        (116f * density).toInt(),
                        (12f * density).toInt(),
                        0
                    )
                }

                bannerLayout.layoutParams = layoutParam
            }
            rootView.addView(bannerLayout)
        }
        bannerLayout.visibility = View.VISIBLE

        //开启进场动画
        enterAnimation(bannerLayout) {
            // If another banner or a dismissal replaced bannerView during the 1 s slide-in, this
            // check stops the older view from scheduling scroll or dismissal.
            if (bannerView === bannerLayout) {
                //开启滚动动画
                bannerLayout.postDelayed(scrollRunnable, 500)
                //动画销毁
                bannerLayout.postDelayed(dismissRunnable, 500 + 4500)
            }
        }
    }

    //收拾动画
    private fun exitAnimation(view: View, dozeCallBack: () -> Unit) {
        val screenUtil = ScreenUtil.getInstance()
        // Slides the view left by a full screen width over 500 ms; the callback goes to
        // ExitAnimatorListener.
        ObjectAnimator.ofFloat(view,"translationX", 0f, -screenUtil.widthPixels.toFloat()).apply {
            duration = 500
            addListener(
                ExitAnimatorListener(
                    dozeCallBack
                )
            )
            start()
        }
    }

    //进入动画
    private fun enterAnimation(view: View, dozeCallBack: () -> Unit) {
        val screenUtil = ScreenUtil.getInstance()
        // Starts one screen width to the right and settles at 0 over 1000 ms.
        ObjectAnimator.ofFloat(view,"translationX", screenUtil.widthPixels.toFloat(), 0f).apply {
            duration = 1000
            addListener(
                EnterAnimatorListener(
                    dozeCallBack
                )
            )
            start()
        }
    }

    //移除当前并显示下一个
    private fun showNextBanner(bannerLayout: View?) {
        // bannerView is cleared before the exit starts, so the scheduled runnables and the enter
        // callback's identity check find nothing to act on; after the slide-out, the view is
        // hidden and removed, and then showComplete runs.
        bannerLayout?.let {
            bannerView = null
            exitAnimation(it) {
                it.visibility = View.GONE
                rootView.removeView(it)
                bannerView = null
                showComplete()
            }
        } ?: showComplete()
    }

    private fun generateBannerLayout(resId: Int): View {
        return View.inflate(context, resId, null)
    }
    //加载布局数据
    private fun loadDataToBannerView(context: Context,bannerLayout: View, bannerInfo: BannerInfo) {
        // Both style layouts must contain these ids, or the casts throw.
        val bannerIcon = bannerLayout.findViewById<View>(R.id.banner_icon) as ImageView
        val marqueeTextView = bannerLayout.findViewById<View>(R.id.marquee_text_view) as MarqueeTextView

        // Defaults are set first so that a failed or slow image load leaves the default icon and
        // background in place.
        marqueeTextView.reset()
        marqueeTextView.setText(BannerHtmlUtil.fromHtml(bannerInfo.content))
        marqueeTextView.setBackgroundResource(R.drawable.live_banner_bg_default)
        bannerIcon.setImageResource(R.drawable.live_banner_icon_default)
        loadImg(context, bannerInfo, bannerIcon, marqueeTextView)
    }

    private fun isGifUrl(url: String) : Boolean {
        // Matches "a.gif" and "a.gif?x=1", but not an uppercase ".GIF".
        return (url.endsWith(".gif") || url.contains(".gif?"))
    }

    private fun loadImg(context: Context, bannerInfo: BannerInfo, icon: ImageView, textView: MarqueeTextView) {
        try {
            if (!TextUtils.isEmpty(bannerInfo.icon)) {
                if (isGifUrl(bannerInfo.icon)) {
                    Glide.with(context)
                        .asGif()
                        .load(bannerInfo.icon)
                        .apply(
                            RequestOptions()
                                .placeholder(R.drawable.live_banner_icon_default)
                                .error(R.drawable.live_banner_icon_default)
                        )
                        .into(icon)
                } else {
                    Glide.with(context)
                        .load(bannerInfo.icon)
                        .apply(
                            RequestOptions()
                                .placeholder(R.drawable.live_banner_icon_default)
                                .error(R.drawable.live_banner_icon_default)
                        )
                        .into(icon)
                }
            } else {
                // An empty icon URL hides the icon view; each banner is freshly inflated, so this
                // does not carry over to the next one.
                if (icon.visibility != View.GONE) {
                    icon.visibility = View.GONE
                }
            }

            //Load background image, default background on failure
            if (!TextUtils.isEmpty(bannerInfo.url)) {
                Glide.with(context)
                    .load(bannerInfo.url)
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.live_banner_bg_default)
                            .error(R.drawable.live_banner_bg_default)
                    )
                    .into(object : SimpleTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            textView.setBackgroundDrawable(resource)
                        }
                    })
            }
        } catch (e: Exception) {
            // Load errors are only logged; the banner still shows with its defaults.
            MLog.error(TAG,e)
        }
    }

    //获取显示的view
    private fun getShowBannerLayout(bannerInfo: BannerInfo): View? {
        // Align 0 maps to style two and align 1 to style one.
        return when (bannerInfo.align) {
            0 -> generateBannerLayout(R.layout.live_banner_layout_style_two)
            1 -> generateBannerLayout(R.layout.live_banner_layout_style_one)
            else -> null
        }
    }

    //loop runnable
    private val scrollRunnable = Runnable {
        // Reads bannerView when it runs; after a dismissal has cleared it, the call does nothing.
        bannerView?.findViewById<MarqueeTextView>(R.id.marquee_text_view)?.setRollingInterval(3500)?.startScroll()
    }

    //dismiss runnable
    private val dismissRunnable = Runnable { showNextBanner(bannerView) }

    //当前频道joined
    fun onJoinChannelSuccess(busEventArgs: ChannelInfoLoadEvent) {
        // Called when a channel finishes loading; it dismisses a channel-specific banner that no
        // longer matches.
        val info = busEventArgs.info
        MLog.debug(TAG, "onJoinChannelSuccess id=%s", info.toString())
        bannerInfo?.let {
            // only show some channal
            if (bannerView != null && it.fullService == 0 && !(isSomeChannal(info, it.sid, it.ssid))) {
                bannerView?.removeCallbacks(scrollRunnable)
                bannerView?.removeCallbacks(dismissRunnable)
                showNextBanner(bannerView)
            }
        }
    }
}
