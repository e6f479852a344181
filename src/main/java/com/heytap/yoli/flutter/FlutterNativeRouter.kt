/*
 * Turns Flutter requests to open native pages into one URL and hands it to
 * PluginBridge.requestRoute. openNativeActivity builds that URL with buildUrl, logs it, and
 * returns true once routing is requested.
 */
package com.heytap.yoli.flutter

import android.content.Context
import android.net.Uri
import com.heytap.browser.common.log.CommonLog
import com.heytap.flutter_tap.router.NativeRouter
import com.heytap.mid_kit.common.utils.PluginBridge

/**
 * 定义Native页面导航策略
 */
class FlutterNativeRouter : NativeRouter {
    override fun openNativeActivity(
        context: Context?,
        url: String?,
        params: Map<String, Any?>?,
        requestCode: Int,
        exts: Map<String, Any?>?
    ): Boolean {
        // A null url skips routing and returns false. The context is passed on as received, even
        // when null.
        return url?.run {
            val uriString = buildUrl(this, params, exts)
            CommonLog.d("FlutterTap[App]", "navigation to Native, url: $uriString")

            PluginBridge.requestRoute(context, uriString, false, true)
            true
        } ?: false
    }


    private fun buildUrl(
        url: String,
        params: Map<String, Any?>?,
        exts: Map<String, Any?>?
    ): String {
        val builder = Uri.parse(url).buildUpon()
        params?.also {
            for ((key, value) in it) {
                builder.appendQueryParameter(key, value?.toString() ?: "")
            }
        }
        exts?.also {
            for ((key, value) in it) {
                // Keys from exts get the "ext_" prefix, so {from=home} adds "ext_from=home" after
                // the params entries.
                builder.appendQueryParameter("ext_$key", value?.toString() ?: "")
            }
        }
        return builder.build().toString()
    }
}
