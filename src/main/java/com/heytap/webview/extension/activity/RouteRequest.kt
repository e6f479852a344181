/*
 * Collects a target URI, style name, fragment class name and extras through chained setters, then
 * sends the user there. dispatch chooses the path by scheme. Non-web URIs go to open, which fires
 * an ACTION_VIEW intent only if some activity resolves it. Web URIs go to routeByHandler, which
 * hands the whole request to the configured uriRouter. Nothing happens when no URI was set.
 */
package com.heytap.webview.extension.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.heytap.webview.extension.WebExtension
import com.heytap.webview.extension.threading.WebSchemeChecker

/**
 * 构建并发起页面跳转请求
 */
class RouteRequest {
    private var uri: Uri? = null
    private var style: String? = null
    var fragment: String? = null
        private set
    val extras = Bundle()

    fun getUri(): Uri? = uri

    fun getStyleName(): String? = style

    fun setUrl(url: String): RouteRequest {
        // An empty url leaves any earlier uri in place rather than clearing it.
        if (!TextUtils.isEmpty(url)) uri = Uri.parse(url)
        return this
    }

    fun setUri(uri: Uri): RouteRequest {
        this.uri = uri
        return this
    }

    fun setStyleName(style: String): RouteRequest {
        this.style = style
        return this
    }

    fun setFragmentClassName(fragmentClassName: String): RouteRequest {
        this.fragment = fragmentClassName
        return this
    }

    fun putAllExtras(bundle: Bundle): RouteRequest {
        extras.putAll(bundle)
        return this
    }

    fun putString(key: String, s: String?): RouteRequest {
        extras.putString(key, s)
        return this
    }

    fun putInt(key: String, i: Int): RouteRequest {
        extras.putInt(key, i)
        return this
    }

    fun open(context: Context): Boolean {
        uri?.let {
            val intent = Intent(Intent.ACTION_VIEW, it)

            // Querying first means an unresolvable URI returns false instead of making
            // startActivity throw ActivityNotFoundException.
            val activities = context.packageManager.queryIntentActivities(intent, 0)
            if (activities.isNotEmpty()) {
                context.startActivity(intent)
                return true
            }
        }
        return false
    }

    fun routeByHandler(context: Context) {
        val configuration = WebExtension.configuration
        // If there is no configuration or no uriRouter, the request is dropped without any signal
        // to the caller.
        configuration
            ?.uriRouter
            ?.onActivityStart(context, this)
    }

    fun dispatch(context: Context) {
        uri?.let {
            if (!WebSchemeChecker.isWebScheme(it)) {
                open(context)
            } else {
                routeByHandler(context)
            }
        }
    }
}
