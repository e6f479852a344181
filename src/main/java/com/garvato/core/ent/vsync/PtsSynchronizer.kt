/*
 * Feeds per-anchor delay info from AnchorPts events into the base synchronizer. attach subscribes
 * on the default EventBus, with events handled on the computation scheduler, and detach disposes
 * that subscription. Each PTS is widened against the anchor's stored value so that it keeps
 * growing across 32-bit wraps.
 */
package com.garvato.core.ent.vsync

import com.yy.mobile.EventBus
import com.yy.mobile.util.log.MLog
import com.garvato.core.media.anchor.AnchorPts

import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * A synchronizer that using PTS value.
 */
class PtsSynchronizer : BaseSynchronizer() {

    private var disposable: Disposable? = null

    override fun attach() {
        MLog.info(TAG, "Attach to EventBus")
        doAttach()
        super.attach()
    }

    override fun detach() {
        MLog.info(TAG, "Detach from EventBus")
        disposable?.let { if (!it.isDisposed) {
            it.dispose()
        } }
        super.detach()
    }

    /**
     * A non-positive delay falls back to the info's delay.
     */
    override fun onGetTime(info: VideoDelayInfo, delay: Long): Long = if (delay <= 0) info.delay else delay

    private fun doAttach() {
        disposable = registerDelayEvent()
    }

    private fun registerDelayEvent(): Disposable {
        return EventBus.getDefault()
            .register(AnchorPts::class.java)
            .observeOn(Schedulers.computation())
            .subscribe({ anchorPts ->
                updateDelayInfo(createDelayInfo(anchorPts.anchorUid, anchorPts.pts))
            }, { throwable ->
                MLog.error(TAG, "Receive video play delay info error", throwable)
                // The failed subscription has ended, so this subscribes again and replaces
                // disposable.
                doAttach()
            })
    }

    /**
     * With no stored info, the raw pts is kept. For stored delay d, delayMod is d's position
     * within one cycle. A pts that lags d's position by more than Int.MAX_VALUE counts as a wrap
     * into the next cycle. A smaller backward step keeps d. Example: d = 4294967290 and pts = 5
     * give 4294967296 + 5 = 4294967301.
     */
    private fun createDelayInfo(anchorUid: Long, pts: Long): VideoDelayInfo {
        var _pts = pts
        val videoDelayInfo = getVideoDelayInfo(anchorUid)
        if (videoDelayInfo != null) {
            val delayMod = videoDelayInfo.delay % UINT32_RANGE
            if (!(1 > pts || delayMod - 1 < pts)) {
                _pts = if (delayMod - pts > Int.MAX_VALUE) {
                    (videoDelayInfo.delay / UINT32_RANGE + 1) * UINT32_RANGE + pts
                } else {
                    videoDelayInfo.delay
                }
            } else if (delayMod <= pts) {
                // A forward step keeps the wrap offset already held in the delay.
                _pts = videoDelayInfo.delay / UINT32_RANGE * UINT32_RANGE + pts
            }
        }
        return VideoDelayInfo(anchorUid, _pts)
    }

    companion object {
        private const val TAG = "PTSBaseSynchronizer"

        /**
         * Equals 2^32, which is 4294967296, the span of an unsigned 32-bit value.
         */
        private const val UINT32_RANGE = (Int.MAX_VALUE.toLong() + 1) * 2
    }
}
