/*
 * Handles the route "/yoli/share". It reads title, link, desc, icon and comeFrom from the url's
 * query and stops the call if any of them is missing. It then opens a topic share dialog on the
 * activity's fragment manager, built from those values.
 */
package com.heytap.yoli.share.ui

import android.content.Context
import android.net.Uri

import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.heytap.mid_kit.common.RouteMethod
import com.heytap.yoli.feature.TopicAlbumShareTool
import com.heytap.yoli.maintab.ui.ShareDialogs

/**
 * Desc 分享中间层入口
 */
@Route(path = "/yoli/share")
class ShareMethod : RouteMethod() {

    override fun invoke(context: Context, url: String) {
        // The dialog needs supportFragmentManager, so any other context fails here with
        // IllegalArgumentException before the url is read.
        require(context is FragmentActivity)
        val uri = Uri.parse(url)
        val title = uri.getQueryParameter("title")
        val link = uri.getQueryParameter("link")
        val desc = uri.getQueryParameter("desc")
        val icon = uri.getQueryParameter("icon")
        // A non-numeric comeFrom throws NumberFormatException right here, before any of the blank
        // checks below run.
        val type = uri.getQueryParameter("comeFrom")?.toInt()
        if (title.isNullOrBlank()) {
            throw IllegalArgumentException("title is null or blank")
        }
        if (link.isNullOrBlank()) {
            throw IllegalArgumentException("link is null or blank")
        }
        if (desc.isNullOrBlank()) {
            throw IllegalArgumentException("desc is null or blank")
        }
        if (icon.isNullOrBlank()) {
            throw IllegalArgumentException("icon is null or blank")
        }
        if (type == null) {
            throw IllegalStateException("comeFrom is null or blank")
        }
        // The first argument is always an empty string and the last a fixed 1; only the four
        // checked query values change from call to call.
        val shareInfo = TopicAlbumShareTool.ShareInfo(
            "",
            title,
            desc,
            link,
            icon,
            1
        )
        ShareDialogs.showTopicDialog(context.supportFragmentManager, shareInfo, type)
    }
}
