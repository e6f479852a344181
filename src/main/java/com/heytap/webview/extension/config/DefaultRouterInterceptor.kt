/*
 * Opens the activity named in the router data, passing its uri, fragment and extra bundle as
 * webext intent extras and adding its flags.
 */
package com.heytap.webview.extension.config

import android.content.Context
import android.content.Intent
import com.heytap.webview.extension.activity.RouterData

internal class DefaultRouterInterceptor : IRouterInterceptor {
    override fun intercept(context: Context, router: RouterData): Boolean {
        val intent = Intent(context, router.activity)
            .putExtra("webext_uri", router.uri)
            .putExtra("webext_fragment", router.fragment)
            .putExtra("webext_ext_bundle", router.extBundle)
            .addFlags(router.flag)
        context.startActivity(intent)
        // Always reports the route as handled.
        return true
    }
}
