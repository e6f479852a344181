/*
 * Starts WebExtActivity with the request's uri, style name, fragment class name and extras packed
 * under the webext_ keys, so the activity can read them back from its intent.
 */
package com.heytap.webview.extension.handler

import android.content.Context
import android.content.Intent
import com.heytap.webview.extension.activity.RouteRequest
import com.heytap.webview.extension.activity.WebExtActivity

/**
 *
 * 启动 [WebExtActivity] 过程
 */
class ActivityRouter : ActivityListener {
    override fun onActivityStart(context: Context, router: RouteRequest) {
        val intent = Intent(context, WebExtActivity::class.java)
        intent.putExtra("webext_uri", router.getUri())
        intent.putExtra("webext_style", router.getStyleName())
        intent.putExtra("webext_fragment", router.fragment)
        intent.putExtra("webext_ext_bundle", router.extras)
        context.startActivity(intent)
    }
}
