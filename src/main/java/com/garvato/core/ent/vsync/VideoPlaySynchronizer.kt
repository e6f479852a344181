/*
 * Supplies the base synchronizer's clock and feeds it delay updates from two event buses. attach
 * subscribes to both buses, and handling runs on the computation scheduler. PlayDelayEvent updates
 * the delay info, which also flushes due messages. AnchorPts values are stored for
 * getInitialVideoDelayInfo.
 */
package com.garvato.core.ent.vsync

import com.yy.mobile.EventBus
import com.yy.mobile.sdkwrapper.yylive.media.events.PlayDelayEvent
import com.yy.mobile.util.log.MLog
import com.garvato.core.media.anchor.AnchorPts

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.ConcurrentHashMap

class VideoPlaySynchronizer : BaseSynchronizer() {

    companion object {
        private const val TAG = "VideoPlaySynchronizer"
    }

    private var disposable: Disposable? = null
    /**
     * Stores the latest pts for each anchor; only the event subscription fills it, and onClearAll
     * empties it.
     */
    private val ptsByAnchor = ConcurrentHashMap<Long, Long>()

    override fun attach() {
        MLog.info(TAG, "Attach to RxBus")
        // Subscribes before the attached flag is set in the base class.
        doAttach()
        super.attach()
    }

    override fun detach() {
        MLog.info(TAG, "Detach from RxBus")
        if (disposable == null || disposable!!.isDisposed) {
        } else {
            disposable?.dispose()
        }
        super.detach()
    }

    // Current time in milliseconds, shifted by the anchor's play delay when a positive delay is given.
    override fun onGetTime(info: VideoDelayInfo, delay: Long): Long {
        // Uses a monotonic millisecond clock. For example, nanoTime 5_000_000_000 with a positive
        // delay and info.delay 200 gives 5000 + 200 = 5200.
        return System.nanoTime() / 1000000 + if (delay > 0) info.delay else 0L
    }

    private fun doAttach() {
        disposable = registerDelayEvent()
    }

    override fun getInitialVideoDelayInfo(anchorUid: Long): VideoDelayInfo? {
        val pts = ptsByAnchor[anchorUid]
        // The stored pts goes into the delay field.
        return pts?.let { VideoDelayInfo(anchorUid, it) }
    }

    override fun onClearAll() {
        super.onClearAll()
        ptsByAnchor.clear()
    }

    private fun registerDelayEvent(): Disposable {
        val defaultBus = EventBus.getDefault()
        val liveBus = EventBus.create(128, "Live")
        return Observable.merge(
            defaultBus.register(AnchorPts::class.java),
            liveBus.register(PlayDelayEvent::class.java)
        ).observeOn(Schedulers.computation()).subscribe({
            when (it) {
                is AnchorPts -> {
                    ptsByAnchor[it.anchorUid] = it.pts
                }
                is PlayDelayEvent -> {
                    updateDelayInfo(VideoDelayInfo(it.uid, it.playDelay))
                }
            }
        }, {
            MLog.error(TAG, "Receive video play delay info error", it)
            // Subscribes again, because a stream that has errored stops delivering events.
            doAttach()
        })
    }
}
