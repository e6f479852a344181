/*
 * Keeps one activity-scoped stream of gift banners. The stream is fed by the SpdtBannerBroadcast
 * source from ServiceLocator, or by generated sample banners. Callers get the shared instance with
 * get, subscribe through register, and call start to connect the live feed. postBanner and
 * mockBroadcast push banners into the same subject. disposable holds the upstream subscription
 * until the ViewModel is cleared.
 */
package com.yy.mobile.ui.banner.model

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.teldafen.mobile.flavor.ServiceLocator
import com.yy.mobile.ui.banner.BannerInfo2
import com.yy.mobile.ui.banner.SpdtBannerBroadcast
import com.yy.mobile.util.test.RandomNameGenerator
import com.yy.mobile.util.test.RandomUtil
import com.yy.mobile.util.test.SampleImages
import com.garvato.core.BaseEnv
import com.garvato.core.Env
import com.garvato.core.CoreManagerBase
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class BannerBroadcastReceiver private constructor(private val mock: Boolean) : ViewModel() {
    /**
     * A new subscriber first gets the latest banner. onCleared does not complete this subject; it
     * only disposes the upstream subscription.
     */
    private val broadcastDataStream = BehaviorSubject.create<BannerInfo2>()
    private var disposable: Disposable? = null

    fun register(): Observable<BannerInfo2> {
        return broadcastDataStream
    }

    fun start() {
        // Disposing the previous upstream subscription first stops repeated start calls from
        // delivering each banner twice.
        disposable?.dispose()
        disposable = ServiceLocator.of(SpdtBannerBroadcast::class.java)
                .register().subscribe(Consumer { broadcastDataStream.onNext(it) })
    }

    /**
     * A null argument, which is the default, posts a freshly generated sample banner.
     */
    fun postBanner(bannerInfo: BannerInfo2? = null) {
        broadcastDataStream.onNext(bannerInfo ?: generateBroadcast())
    }

    internal fun mockBroadcast(type: Int? = null) {
        broadcastDataStream.onNext(generateBroadcast(type))
    }

    private fun mockIntervalBroadcast(): Observable<BannerInfo2> {
        // Ticks every 2 seconds after a random initial delay. IntervalFilter(20, 2) passes a tick
        // when rInt(20 / 2 = 10) returns 0. By the filter's own note, that gives about one banner
        // every 20 seconds.
        return Observable.interval(RandomUtil.rInt(3).toLong(), 2, TimeUnit.SECONDS)
                .filter(IntervalFilter(20, 2))
                .map { generateBroadcast() }
    }

    private fun generateBroadcast(type: Int? = null): BannerInfo2 {
        // Only sid and ssid come from live state, so generated banners point at the current
        // channel. Every other field is sample data.
        val channel = CoreManagerBase.getChannelLinkCore().currentChannelInfo
        val images = SampleImages()
        val names = RandomNameGenerator()
        return BannerInfo2().apply {
            sid = channel.topSid
            ssid = channel.subSid

            uid = RandomUtil.rInt().toLong()
            userName = names.nickName
            anchorUid = RandomUtil.rInt().toLong()
            anchorName = names.nickName
            fullService = RandomUtil.rInt(2)

            gainName = names.giftName
            streamerType = type ?: RandomUtil.rInt(6)
            gainName = "哈哈哈"
            gainNum = RandomUtil.rInt()
            icon = images.getSmallImage()
            url = images.getBigImage()
            align = RandomUtil.rInt(2)

            rankNum = RandomUtil.rInt(20)
            garvaToUrl = "garvato://Web/Features/5/Url/https%253A%252F%252Fwww.demo.example"
            fansClub = names.groupName
            rankType = RandomUtil.rInt(2)
        }
    }

    override fun onCleared() {
        disposable?.dispose()
    }

    companion object {
        fun get(ctx: FragmentActivity): BannerBroadcastReceiver {
            // The ViewModel is scoped to the activity, so every caller on one activity shares one
            // instance and one stream.
            return ViewModelProviders.of(ctx, privateConstructor).get(BannerBroadcastReceiver::class.java)
        }

        // Mock data is enabled on every service setting except production
        private val privateConstructor: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return BannerBroadcastReceiver(Env.instance().svcSetting != BaseEnv.SvcSetting.Product) as T
            }
        }
    }
}
