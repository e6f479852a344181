/*
 * Queues incoming banners and hands them to the view one at a time. Data enters through
 * receiveBannerInfo, from the subscribed flowable or the component's event-bus handler; it waits
 * in a 500-item queue and is shown only when the view reports no banner showing. showComplete lets
 * the next queued banner through.
 */
package com.yy.mobile.ui.banner

import android.annotation.SuppressLint
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.ui.banner.model.BannerBroadcastReceiver
import com.yy.mobile.util.log.MLog

import io.reactivex.functions.Consumer

import java.util.concurrent.atomic.AtomicBoolean

class BannerPresenter : MvpPresenter<BannerView>() {
    private var broadcastReceiver: BannerBroadcastReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MLog.info(TAG, "onCreate")
    }

    @SuppressLint("CheckResult")
    fun subscribeBroadcast() {
        // The view's context must be a FragmentActivity or the cast throws; the lifecycle
        // transformer ends the subscription with the view.
        val receiver = BannerBroadcastReceiver.get(view!!.getContext() as FragmentActivity)
        val flowable = receiver.register()
        flowable
            .compose(view!!.bindToLifecycle())
            .subscribe(Consumer { data: BannerInfo2 -> this.receiveBannerInfo(data) })
        this.broadcastReceiver = receiver
    }

    fun showComplete() {
        if (view != null && !view!!.isBannerShowing) {
            tryShowNextBanner()
        }
    }

    /**
     * At 500 items the oldest is dropped, so the 501st offer evicts the first.
     */
    private val bannerQueue = BoundedQueue<BannerInfo2>(500)

    private fun tryShowNextBanner() {
        // The flag stops concurrent or nested calls from polling together; a call that loses the
        // race returns with its item still queued, and finally clears the flag even after the
        // empty-queue return.
        if (showingNext.compareAndSet(false, true)) try {
            if (bannerQueue.isEmpty) {
                return
            }
            val poll = bannerQueue.poll()
            if (view != null && poll != null) {
                MLog.debug(
                    TAG, "show banner: " + poll + " , data size is " + bannerQueue.size()
                )
                view!!.showBannerInfo(poll)
            }
        } finally {
            showingNext.set(false)
        }
    }

    private val showingNext = AtomicBoolean(false)
    fun receiveBannerInfo(info: BannerInfo2) {
        bannerQueue.offer(info)

        MLog.debug(
            TAG, "receive banner info: " + info + " , data size is " + bannerQueue.size()
        )
        if (view != null && !view!!.isBannerShowing) {
            tryShowNextBanner()
        }
    }

    companion object {
        const val TAG = "BannerInfoPresenter"
    }
}
