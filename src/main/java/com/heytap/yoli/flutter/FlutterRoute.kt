/*
 * Registers the ARouter path "/flutter/tap", which turns an incoming URL into a flutter-tap URL
 * and opens it through FlutterTapManager on the main thread. toFlutterTapUrl does the conversion
 * and returns null when the URL has no flutter_path parameter. canStart checks whether the target
 * is installed. Off the main thread, canStart blocks until that check has run on the main thread.
 */
package com.heytap.yoli.flutter

import android.content.Context
import android.net.Uri
import android.os.Looper
import android.util.Log
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.heytap.mid_kit.common.RouteMethod
import com.heytap.struct.webservice.executor.AppExecutors
import java.util.concurrent.FutureTask
import kotlin.jvm.JvmField

@Route(path = "/flutter/tap")
class FlutterRoute : RouteMethod() {

    @JvmField
    @Autowired
    var back_url: String? = null

    override fun invoke(context: Context, url: String) {
        start(context, url)
    }

    companion object {

        /**
         * Returns false at once when the URL has no flutter_path.
         */
        fun canStart(url: String): Boolean {
            val flutterUrl = toFlutterTapUrl(url)
            return if (flutterUrl != null) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    FlutterTapManager.isInstalled(flutterUrl)
                } else {
                    // Off the main thread, the check is posted to the main thread and get() blocks
                    // the caller until it finishes.
                    val task = FutureTask {
                        FlutterTapManager.isInstalled(flutterUrl)
                    }
                    AppExecutors.runOnMainThread(task)
                    task.get() as Boolean
                }
            } else false
        }

        fun start(context: Context, url: String?) {
            val flutterUrl = toFlutterTapUrl(url)
            if (flutterUrl != null) {
                AppExecutors.runOnMainThread {
                    FlutterTapManager.isInstalled(flutterUrl)
                    FlutterTapManager.openFlutterUrl(context, flutterUrl, false)
                }
            } else {
                // Only URLs without a flutter_path, or a null url, reach this log.
                Log.e("FlutterTap[App]", "wrong url: $url")
            }

        }

        private fun toFlutterTapUrl(url: String?): String? {
            if (url == null) {
                return null
            }
            val uri = Uri.parse(url)
            // 忽略host
            val path = uri.getQueryParameter("flutter_path")
            val flutterUri = path?.let {
                val pathUrl = if (path.startsWith("/")) {
                    "flutter-tap:/$path"
                } else {
                    path
                }
                return@let Uri.parse(pathUrl).buildUpon().run {
                    // queryParameterNames is a set, so a repeated key is appended once, carrying
                    // only its first value.
                    val keys = uri.queryParameterNames
                    keys.forEach {
                        appendQueryParameter(it, uri.getQueryParameter(it))
                    }
                    return@run build().toString()
                }
            }
            return flutterUri
        }
    }
}
