/*
 * Handles the route "/yoli/share_video" asynchronously. It builds the video share data from the
 * url, shows a transmit dialog, and answers the callback once that dialog's view is destroyed. The
 * companion InterestInfoParser turns query parameters into a FeedsVideoInterestInfo, and
 * ShareToMethod also uses it. The isFavorite value sent back is read from the shared object when
 * the dialog's view goes, not when the dialog opens.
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
import com.heytap.mid_kit.common.share.ShareHelper
import com.heytap.yoli.maintab.ui.ShareDialogs
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo

/**
 * 区别于ShareMethod，ShareVideoMethod是用来分享视频，有UI
 */
@Route(path = "/yoli/share_video")
class ShareVideoMethod : RouteMethod() {

    override fun invokeAsync(context: Context, url: String, callback: RouteMethod.RouteCallback?) {
        try {
            require(context is FragmentActivity) {
                "context must FragmentActivity"
            }
            val uri = Uri.parse(url)
            val feedsVideoInterestInfo = InterestInfoParser.toFeedsVideoInterestInfo(uri)
            val uiType = checkNotNull(uri.getQueryParameter("comeFrom")).toInt()
            val isLiked = false
            val pageId = uri.getQueryParameter("pageId") ?: ""
            // position is required and must be numeric; a missing or non-numeric value throws, and
            // that error reaches the catch below.
            val position = checkNotNull(uri.getQueryParameter("position")).toInt()
            // requestCode is optional and defaults to -1; it is only passed back to the callback.
            val requestCode = uri.getQueryParameter("requestCode")?.toInt() ?: -1
            // The returned fragment is kept so the lifecycle listener below can tell this dialog
            // apart from other fragments.
            val fragment  = ShareDialogs.showTransmitDialog(
                context, context.supportFragmentManager,
                feedsVideoInterestInfo, uiType, isLiked, pageId, position
            )
            // With no callback, no listener is registered and nothing watches the dialog after it
            // is shown.
            callback?.also {
                val callback = object : FragmentManager.FragmentLifecycleCallbacks() {
                    override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                        super.onFragmentViewDestroyed(fm, f)
                        // Other fragments destroyed in the meantime are ignored, and the listener
                        // stays registered until this dialog's view goes.
                        if (f == fragment) {
                            val result = mapOf("isFavorite" to feedsVideoInterestInfo.isFavorite)
                            it.success(requestCode, Activity.RESULT_OK, result)
                            // The listener unregisters itself on the first match, so success is
                            // sent at most once for each dialog.
                            context.supportFragmentManager.unregisterFragmentLifecycleCallbacks(this)
                        }
                    }
                }
                // Passing false means only fragments directly in this manager are watched, not
                // fragments nested inside them.
                context.supportFragmentManager.registerFragmentLifecycleCallbacks(callback, false)
            }
        } catch (t: Throwable) {
            // Every failure is reported to the callback first, including a missing parameter or a
            // wrong context type. The failure is then rethrown, so the caller also sees it.
            callback?.error(t)
            throw t
        }
    }

    companion object InterestInfoParser {
        /**
         * Every field except channelId and isFavorite is required. isFavorite defaults to false,
         * and toBoolean gives true only for "true" in any letter case.
         */
        fun toFeedsVideoInterestInfo(uri: Uri): FeedsVideoInterestInfo {
            val sourceId = uri.ensureQueryParameter("source")
            val channelId = uri.getQueryParameter("channelId")
            val id = uri.ensureQueryParameter("articleId")
            val title = uri.ensureQueryParameter("title")
            val desc = uri.ensureQueryParameter("summary")
            val webpageUrl = uri.ensureQueryParameter("shareUrl")
            val thumbUrl = uri.ensureQueryParameter("videoImageUrl")
            val sourceName = uri.ensureQueryParameter("sourceName")
            // A non-numeric styleType throws NumberFormatException rather than the
            // missing-parameter error.
            val contentType = uri.ensureQueryParameter("styleType").toInt()
            val isFavorite = uri.getQueryParameter("isFavorite")?.toBoolean() ?: false
            val statisticsId = uri.ensureQueryParameter("statisticsId")
            val hiddenHomeItem = uri.ensureQueryParameter("transparent")
            return ShareHelper.createInterestInfoForShare(
                sourceId, channelId, id, title, desc, webpageUrl, thumbUrl, sourceName, contentType, isFavorite,
                statisticsId, hiddenHomeItem
            )
        }

        /**
         * 不同于其他参数，这里的参数需要值
         */
        private fun Uri.ensureQueryParameter(name: String): String {
            // Throws IllegalStateException naming the absent key, for example "miss query
            // parameter: title".
            return checkNotNull(this.getQueryParameter(name)) {
                "miss query parameter: $name"
            }
        }
    }
}
