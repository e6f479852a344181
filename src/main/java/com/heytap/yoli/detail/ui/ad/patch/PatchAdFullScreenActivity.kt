/*
 * Shows a patch ad full screen and hands the playback position back to the caller when the screen
 * closes. fullScreen stores the callback, ad info, a weak reference to the caller's view and the
 * page id in companion fields. It then starts the activity, passing only the countdown value as an
 * Intent extra. Closing, leaving full screen or pressing back finishes the activity and invokes
 * the callback with a CallbackData, then clears it.
 */
package com.heytap.yoli.detail.ui.ad.patch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.heytap.browser.video.common.databinding.ActivityPatchAdFullscreenBinding
import com.heytap.mid_kit.common.ad.AdHelper
import com.heytap.mid_kit.common.ad.ResultCallback
import com.heytap.mid_kit.common.ad.patch.CallbackData
import com.heytap.mid_kit.common.ad.patch.PatchAdInfo
import com.heytap.mid_kit.common.base.BaseActivity
import com.heytap.mid_kit.common.utils.ScreenUtils
import com.heytap.mid_kit.common.utils.StringUtils
import com.heytap.mid_kit.common.videoad.VideoAdCallback
import com.heytap.yoli.R
import com.heytap.yoli.app_instance.AppContextHolder
import java.lang.ref.WeakReference

class PatchAdFullScreenActivity : BaseActivity(), VideoAdCallback {
    companion object {
        private var finishCallback: ResultCallback<CallbackData, Void?>? = null
        /**
         * Held weakly so this static field does not keep the caller's view alive.
         */
        private var containerView: WeakReference<View>? = null
        private var currentVideoArt: PatchAdInfo? = null
        private var pageId: String = ""

        /**
         * Must run before the activity starts, because onCreate reads everything except
         * currentTimeCount from the companion fields.
         */
        fun fullScreen(
            context: Context,
            view: View,
            currentTimeCount: Int,
            videoArt: PatchAdInfo,
            callback: ResultCallback<CallbackData, Void?>,
            pageId: String
        ): Unit {
            finishCallback = callback
            currentVideoArt = videoArt
            containerView = WeakReference<View>(view)
            PatchAdFullScreenActivity.pageId = pageId
            context.startActivity(
                Intent(context, PatchAdFullScreenActivity::class.java).putExtra(
                    "value", currentTimeCount
                )
            )
        }
    }

    private var currentCountValue = 0
    private var dataBinding: ActivityPatchAdFullscreenBinding? = null;
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenUtils.hideSystemNavigationBar(this)

        // Local copy so the mutable companion value can be smart-cast to non-null.
        val currentVideoArt = currentVideoArt
        if (currentVideoArt == null) {
            finish()
            return
        }
        currentCountValue = intent.getIntExtra("value", 0)
        // A missing extra reads as 0, so the activity also closes when started without a countdown
        // value.
        if (currentCountValue == 0) {
            finish()
            return
        }
        setSwipeBackEnable(false)
        val rootView =
            DataBindingUtil.setContentView<ViewDataBinding>(
                this,
                R.layout.activity_patch_ad_fullscreen
            )
        if (rootView is ActivityPatchAdFullscreenBinding) {
            rootView.patchAdView.setData(
                currentVideoArt, false, pageId
            )
            rootView.patchAdView.setIsFullScreen(true)
            rootView.patchAdView.setCurrentTime(currentCountValue)
            rootView.patchAdView.userClickListener = this
        }
        // Stays null if the binding has another type, and the exit callbacks then report a time of
        // 0.
        dataBinding = rootView as? ActivityPatchAdFullscreenBinding
    }

    override fun onCloseClick(
        autoClose: Boolean,
        view: ViewGroup?,
        videoId: String?,
        position: Int
    ): Unit {
        finish()
        // Close always reports 0, while onFullScreen and onBackPressed report the view's current
        // time.
        finishCallback?.onResult(
            CallbackData(containerView, 0)
        )
        // Clearing delivers the result at most once, even if another exit path fires afterwards.
        finishCallback = null
    }

    override fun onFullScreen(
        isVerticalVideo: Boolean, currentVideoArt: PatchAdInfo?, container: ViewGroup?
    ): Unit {
        finish()
        finishCallback?.onResult(
            CallbackData(
                containerView,
                dataBinding?.patchAdView?.getCurrentTime() ?: 0
            )
        )
        finishCallback = null
    }

    override fun openUrl(currentVideoArt: PatchAdInfo?) {
        if (currentVideoArt == null) {
            return
        }
        // The deep link is tried first. The web page opens only when dplUrl is empty or
        // processDeepLink reports it was not handled.
        if (StringUtils.isNonEmpty(currentVideoArt.dplUrl)) {
            AdHelper.COMPANION.processDeepLink(
                currentVideoArt.dplUrl ?: "", AppContextHolder.getInstance().getAppContext()
            ) { packName, isDealed, id ->
                if (!isDealed) {
                    openHtml(currentVideoArt)
                }
            }
        } else {
            openHtml(currentVideoArt)
        }
    }

    /**
     * Returns false when a target URL was opened, and true when targetUrl is null and nothing
     * happened.
     */
    fun openHtml(currentBannerArt: PatchAdInfo): Boolean {
        val targetUrl = currentBannerArt.targetUrl
        return if (targetUrl != null) {
            AdHelper.COMPANION.openHtml(
                this,
                targetUrl,
                currentBannerArt.id,
                currentBannerArt.brandName,
                true,
                false
            )
            false
        } else {
            true
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finishCallback?.onResult(
            CallbackData(containerView, dataBinding?.patchAdView?.getCurrentTime() ?: 0)
        )
        finishCallback = null
    }

    override fun onResume() {
        super.onResume()
        // Each resume re-shows the ad with the countdown value from the Intent and hides the
        // navigation bar again.
        dataBinding?.patchAdView?.show(
            null, null, 0, currentCountValue
        )
        ScreenUtils.hideSystemNavigationBar(this)
    }
}
