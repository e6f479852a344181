/*
 * Acts as an activity-scoped hub for bannerv2 banners. A caller passes a Flowable source to
 * startSubscribeBannerInfo, which forwards each item into a BehaviorSubject. Readers then
 * subscribe through register. postBanner and mockBroadcast push generated banners into the same
 * subject. When mock is set, register also merges in a timed stream of generated banners.
 */
package com.yy.mobile.ui.bannerv2

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.yy.mobile.util.test.RandomUtil
import com.yy.mobile.util.test.SampleImages
import com.garvato.core.CoreManagerBase
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class BannerBroadcastReceiver : ViewModel() {

    private val broadcastDataStream = BehaviorSubject.create<BannerInfo>()
    private var disposable: Disposable? = null

    private var mock = false

    fun register(): Observable<BannerInfo> {
        // Each call with mock set builds a new interval stream. Every subscriber therefore gets
        // its own sample banners alongside the shared ones.
        return if (mock) {
            Observable.merge(broadcastDataStream, mockIntervalBroadcast())
        } else {
            broadcastDataStream
        }
    }

    fun startSubscribeBannerInfo(dataCallBack: () -> Flowable<BannerInfo>?): BannerBroadcastReceiver {
        // The previous subscription is disposed even when dataCallBack returns null, and in that
        // case no new one is made. The method returns this so the caller can chain register.
        disposable?.dispose()
        disposable = dataCallBack()?.subscribe(Consumer {
            broadcastDataStream.onNext(it)
        })
        return this
    }

    fun postBanner(bannerInfo: BannerInfo? = null) {
        broadcastDataStream.onNext(bannerInfo ?: generateBroadcast())
    }

    internal fun mockBroadcast(type: Int? = null) {
        broadcastDataStream.onNext(generateBroadcast(type))
    }

    private fun mockIntervalBroadcast(): Observable<BannerInfo> {
        return Observable.interval(RandomUtil.rInt(3).toLong(), 2, TimeUnit.SECONDS)
                .filter(IntervalFilter(20, 2))
                .map { generateBroadcast() }
    }

    /**
     * Fills sid and ssid from the current channel. The other fields get random flags, sample
     * images and a fixed content string with HTML font markup.
     */
    private fun generateBroadcast(type: Int? = null): BannerInfo {
        val channel = CoreManagerBase.getChannelLinkCore().currentChannelInfo
        val images = SampleImages()
        return BannerInfo().apply {
            sid = channel.topSid
            ssid = channel.subSid

            fullService = RandomUtil.rInt(2)
            icon = images.getSmallImage()
            url = images.getBigImage()
            align = RandomUtil.rInt(2)
            garvaToUrl = "garvato://Web/Features/5/Url/https%253A%252F%252Fwww.demo.example"
            clickType = RandomUtil.rInt(2)
            content = "<font color=\"#FFFF5E\">test</font>为主播开通了尊贵守护，与主播岁岁月月感情不渝"
        }
    }

    override fun onCleared() {
        disposable?.dispose()
    }

    companion object {
        fun get(ctx: FragmentActivity): BannerBroadcastReceiver {
            // The default factory builds the receiver through its no-argument constructor.
            return ViewModelProviders.of(ctx).get(BannerBroadcastReceiver::class.java)
        }
    }
}
