/*
 * Runs one tick of a patch ad countdown on state held by PatchAdView, rescheduling itself through
 * scheduleCountDown until the count reaches zero.
 */
package com.heytap.mid_kit.common.ad.patch

import androidx.lifecycle.Lifecycle
import com.heytap.browser.common.log.CommonLog
import com.heytap.mid_kit.common.base.BaseActivity

internal class CountDownRunnable(private val adView: PatchAdView) : Runnable {
    override fun run() {
        val activity = adView.context as? BaseActivity ?: return
        val lifecycle = activity.lifecycle
        // A tick that returns early here does not reschedule itself, so the countdown stays
        // paused.
        if (lifecycle.currentState != Lifecycle.State.RESUMED) {
            if (adView.debug) {
                CommonLog.d("PatchAdView", "countdown return for not resumed")
            }
            return
        }
        if (!adView.isShowing) {
            return
        }
        adView.currentTime = adView.currentTime - 1
        // From 1 the decrement gives 0, so the ad resets and reports a close with true instead of
        // ticking again.
        if (adView.currentTime == 0) {
            adView.reset()
            adView.userClickListener?.onCloseClick(true, adView.containerView, adView.videoId, adView.position)
        } else {
            adView.totalDurationView.text = adView.currentTime.toString()
            adView.scheduleCountDown()
        }
    }
}
