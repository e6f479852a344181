/*
 * Shows a patch ad full screen and hands the remaining countdown back to the caller. launch stores
 * the callback, the ad data and a weakly held view in companion fields, then starts the activity
 * with the start time as an extra. onCreate reads them back and configures PatchAdView, whose
 * listener events end the screen. Back, the full-screen toggle and closing each deliver one
 * PatchAdResult and then clear the callback, so it cannot fire twice.
 */
package com.coloros.yoli.detail.ui.ad.patch

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.coloros.yoli.R
import com.coloros.yoli.databinding.ActivityPatchAdFullscreenBinding
import com.coloros.yoli.detail.ui.ad.AdCallback
import com.coloros.yoli.detail.ui.ad.AdReporter
import com.coloros.yoli.maintab.ui.BaseActivity
import com.coloros.yoli.utils.NetworkUtils
import java.lang.ref.WeakReference

class PatchAdFullScreenActivity : BaseActivity(), PatchAdListener {

    private var startTime = 0

    private var binding: ActivityPatchAdFullscreenBinding? = null

    companion object Launcher {
        private var pendingView: WeakReference<View>? = null
        private var pendingCallback: AdCallback<PatchAdResult, Void>? = null
        private var adData: PatchAdData? = null

        /**
         * Only the view is held weakly. Ad data stays referenced until the next launch replaces it;
         * the callback is cleared once it has been called.
         */
        fun launch(context: Context, view: View, startTime: Int, videoArt: PatchAdData, callback: AdCallback<PatchAdResult, Void>) {
            pendingCallback = callback
            adData = videoArt
            pendingView = WeakReference(view)
            context.startActivity(Intent(context, PatchAdFullScreenActivity::class.java)
                    .putExtra("value", startTime))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NetworkUtils.hideSystemUi(this)
        val data = adData
        if (data == null) {
            finish()
            return
        }
        // The extra defaults to 0, so a missing or zero start time ends the screen, just as
        // missing ad data does.
        startTime = intent.getIntExtra("value", 0)
        if (startTime == 0) {
            finish()
            return
        }
        // If the inflated binding is not ActivityPatchAdFullscreenBinding, binding stays null:
        // onResume skips show and currentTimeOrZero yields 0.
        binding = (DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_patch_ad_fullscreen) as? ActivityPatchAdFullscreenBinding)?.apply {
            patchAdView.setData(data, false)
            patchAdView.setIsFullScreen(true)
            // Setting currentTime also reschedules the view's countdown tick.
            patchAdView.currentTime = startTime
            patchAdView.userClickListener = this@PatchAdFullScreenActivity
        }
    }

    override fun onAdDetailClick(advert: PatchAdData?) {
        advert?.run {
            // With no target URL, this return leaves onAdDetailClick entirely, so no page is
            // opened.
            targetUrl ?: return
            AdReporter.adReporter.openAdPage(this@PatchAdFullScreenActivity, targetUrl, id, brandName, true)
        }
    }

    override fun onFullScreenToggled(full: Boolean, advert: PatchAdData?, viewGroup: ViewGroup?) {
        finish()
        // Leaving full screen passes back the countdown seconds still left on the view.
        pendingCallback?.onResult(PatchAdResult(pendingView, currentTimeOrZero()))
        pendingCallback = null
    }

    override fun onAdClosed(full: Boolean, viewGroup: ViewGroup?, first: String?, second: Int) {
        finish()
        // Closing reports a remaining time of 0, whether it comes from the close button or from
        // countdown expiry.
        pendingCallback?.onResult(PatchAdResult(pendingView, 0))
        pendingCallback = null
    }

    override fun onBackPressed() {
        super.onBackPressed()
        pendingCallback?.onResult(PatchAdResult(pendingView, currentTimeOrZero()))
        pendingCallback = null
    }

    private fun currentTimeOrZero(): Int {
        return binding?.patchAdView?.currentTime ?: 0
    }

    override fun onResume() {
        super.onResume()
        // On the first resume this starts the ad and reports the impression. On later resumes show
        // finds it already shown and only restarts the tick, which stops while the activity is not
        // resumed.
        binding?.patchAdView?.show(null, null, 0, startTime)
        NetworkUtils.hideSystemUi(this)
    }
}
