/*
 * Handles the /yoli/publisher route by reading query parameters from the URL and opening
 * PublisherHomeActivity. publisher_id and a page_name that matches a PageEnterType are required;
 * if either fails, it logs an error with the URL and returns without navigating. All other
 * parameters are optional and are passed on as null when absent.
 */
package com.heytap.yoli.publish.ui

import android.content.Context
import android.net.Uri
import android.util.Log
import com.alibaba.android.arouter.facade.annotation.Route
import com.heytap.mid_kit.common.RouteMethod
import com.heytap.yoli.pluginmanager.plugin_api.constants.PageEnterType

@Route(path = "/yoli/publisher")
class PublisherHomeRouteHandler : RouteMethod() {

    override fun invoke(context: Context, url: String) {

        val uri = Uri.parse(url)

        val id = uri.getQueryParameter("publisher_id")
        val name = uri.getQueryParameter("publisher_name")
        val docId = uri.getQueryParameter("doc_id")
        val fromId = uri.getQueryParameter("from_id")
        val pageName = uri.getQueryParameter("page_name")
        val mediaSource = uri.getQueryParameter("mediaSource")
        val minivedioId = uri.getQueryParameter("channel_name")
        // Looked up before validation; the pageName null check below runs first, so a missing
        // page_name gets its own log message rather than the invalid-value one.
        val pageEnterType = PageEnterType.values().firstOrNull {
            it.pageName == pageName
        }
        if (id == null) {
            Log.e("PublisherHomeRoute", "illegal url: $url", IllegalStateException("publisher_id is empty"))
            return
        }
        if (pageName == null) {
            Log.e("PublisherHomeRoute", "illegal url: $url", IllegalStateException("page_name is empty"))
            return
        }
        if (pageEnterType == null) {
            Log.e("PublisherHomeRoute", "illegal url: $url", IllegalStateException("page_name is empty or invalid"))
            return
        }

        PublisherHomeActivity.enterWithId(context, id, pageEnterType, name, docId, fromId, minivedioId, mediaSource)

    }
}
