/*
 * Handles the full-screen video share route: it reads the share target and options from the route
 * URL's query string, shows the full-screen share dialog on the calling activity, and, if a
 * callback is given, watches that activity's fragments to report back once the dialog's view is
 * destroyed. The callback then gets the request code, RESULT_OK and the favourite flag of the
 * parsed interest info. Any failure goes to the callback's error and is then rethrown.
 */
package com.heytap.yoli.share.ui

import android.app.Activity
import android.content.Context
import android.net.Uri

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.heytap.mid_kit.common.RouteMethod
import com.heytap.yoli.maintab.ui.ShareDialogs

/**
 * 全屏下分享视频
 */
@Route(path = "/yoli/share_video_fullscreen")
class ShareVideoOnFullscreenMethod : RouteMethod() {
    override fun invokeAsync(context: Context, url: String, callback: RouteCallback?) {
        try {
            if (context !is FragmentActivity) {
                throw IllegalArgumentException("context must FragmentActivity")
            }

            val uri = Uri.parse(url)
            val interestInfo =
                ShareVideoMethod.InterestInfoParser.toFeedsVideoInterestInfo(uri)
            // comeFrom is required: a missing parameter fails checkNotNull and a non-numeric one
            // fails toInt, and both end in the catch block.
            val comeFrom = checkNotNull(uri.getQueryParameter("comeFrom")).toInt()
            val pageId = uri.getQueryParameter("pageId") ?: ""
            // requestCode is optional, so "?requestCode=7" yields 7 and an absent parameter yields
            // -1.
            val requestCode = uri.getQueryParameter("requestCode")
                ?.toInt() ?: -1

            val dialog = ShareDialogs.showFullScreenShare(
                context,
                (context as FragmentActivity).supportFragmentManager,
                interestInfo,
                comeFrom,
                false,
                pageId
            )

            if (callback != null) {
                // The listener is registered non-recursively, so it only sees fragments held
                // directly by the activity's manager.
                context.supportFragmentManager.registerFragmentLifecycleCallbacks(object :
                    FragmentManager.FragmentLifecycleCallbacks() {
                    override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                        super.onFragmentViewDestroyed(fm, f)
                        if (f == dialog) {
                            // isFavorite is read when the dialog's view is destroyed, not when the
                            // dialog is shown, so the callback gets the value at that moment.
                            callback.success(requestCode, Activity.RESULT_OK, mapOf("isFavorite" to interestInfo.isFavorite))
                            // Removing the listener after the first match means the callback fires
                            // once per dialog.
                            context.supportFragmentManager.unregisterFragmentLifecycleCallbacks(this)
                        }
                    }
                }, false)
            }

        } catch (e: Exception) {
            callback?.error(e)
            // After the callback's error, the exception is rethrown, so the route caller also sees
            // it.
            throw e
        }
    }
}
