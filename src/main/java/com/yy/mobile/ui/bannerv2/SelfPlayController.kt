/*
 * Shows a banner as a curtain-playable item. startPlay subscribes to channel-info load events,
 * then builds a BannerController in the given container and shows bannerInfo, but only when an
 * activity is present. Join-channel events are forwarded to that banner, and the banner's callback
 * calls requestSelfPlayEnd. endPlay drops the banner and clears the subscription, so each
 * startPlay should be paired with an endPlay.
 */
package com.yy.mobile.ui.bannerv2

import android.content.Context
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent
import com.yy.mobile.ui.curtain.CurtainPlayable
import com.yy.mobile.util.log.MLog
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class SelfPlayController(
    private val bannerInfo: BannerInfo,
    val activity: FragmentActivity?,
    val isAudience: Boolean
) : CurtainPlayable {
    private var currentPlayingBanner: BannerController? = null
    private var compositeDisposable = CompositeDisposable()
    override fun playOnLevelNumber(): Int {
        return 90
    }

    override fun startPlay(container: FrameLayout) {
        // Clearing first keeps repeated startPlay calls from stacking subscriptions, and clear
        // leaves the composite reusable.
        compositeDisposable.clear()
        compositeDisposable.add(
            EventBus.getDefault().register<ChannelInfoLoadEvent>(ChannelInfoLoadEvent::class.java)
                .subscribe(Consumer<ChannelInfoLoadEvent> { event ->
                    MLog.info(
                        TAG,
                        "join room previousState topsid= " + event.getInfo().topSid + ","
                    )
                    // Events that arrive with no banner, such as after endPlay, are dropped by the
                    // null-safe call.
                    currentPlayingBanner?.onJoinChannelSuccess(event)
                }, Consumer<Throwable> { e -> MLog.error(TAG, e) })
        )
        // With a null activity no banner is built, but the subscription stays live until endPlay.
        if (activity != null) {
            currentPlayingBanner =
                BannerController(activity as Context, container, isAudience) {
                    requestSelfPlayEnd(activity)
                }
            currentPlayingBanner?.showBannerInfo(bannerInfo)
        }
    }

    override fun endPlay() {
        super.endPlay()
        currentPlayingBanner = null
        compositeDisposable.clear()
    }

    companion object {
        const val TAG = "Banner"
    }
}
