/*
 * Callbacks for video ad full-screen changes, close clicks and URL opening. Each method has an
 * empty default, so implementers override only what they need.
 */
package com.heytap.mid_kit.common.videoad

import android.view.ViewGroup
import com.heytap.mid_kit.common.ad.patch.PatchAdInfo

interface VideoAdCallback {
    fun onFullScreen(isfullScreen: Boolean, patchAdInfo: PatchAdInfo?, adcontainView: ViewGroup?) {}

    fun onCloseClick(autoClose: Boolean, view: ViewGroup?, videoId: String?, position: Int) {}

    fun openUrl(patchAdInfo: PatchAdInfo?) {}
}
