/*
 * Collects a target URI, a fragment class, intent flags and an extra bundle through chained
 * setters, then launches. start sends URIs that UriUtil does not count as network URIs to
 * startDeepLink, and network URIs to startUrl. startUrl resolves the fragment and activity classes
 * and hands a RouterData to the interceptor from WebExtManager. With no URI set, no start method
 * launches anything.
 */
package com.heytap.webview.extension.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.heytap.webview.extension.WebExtManager
import com.heytap.webview.extension.fragment.WebExtFragment
import com.heytap.webview.extension.utils.UriUtil

class WebExtRouter {

    private var uri: Uri? = null
    private var fragment: Class<out WebExtFragment>? = null
    private var flag: Int = 0
    private val extBundle: Bundle = Bundle()

    /**
     * An empty string leaves any earlier URI in place instead of clearing it.
     */
    fun setUrl(url: String): WebExtRouter {
        if (!TextUtils.isEmpty(url)) {
            uri = Uri.parse(url)
        }
        return this
    }

    fun setUri(uri: Uri): WebExtRouter {
        this.uri = uri
        return this
    }

    fun setStyle(style: String): WebExtRouter {
        this.fragment = StyleRegister.getFragment(style)
        return this
    }

    fun setFragment(fragmentClass: Class<out WebExtFragment>): WebExtRouter {
        this.fragment = fragmentClass
        return this
    }

    @Deprecated("use setFragment(Class)")
    fun setFragment(fragmentClassName: String): WebExtRouter {
        this.fragment = Class.forName(fragmentClassName) as Class<out WebExtFragment>
        return this
    }

    fun addExt(bundle: Bundle): WebExtRouter {
        extBundle.putAll(bundle)
        return this
    }

    fun addString(key: String, value: String?): WebExtRouter {
        extBundle.putString(key, value)
        return this
    }

    fun addInt(key: String, value: Int): WebExtRouter {
        extBundle.putInt(key, value)
        return this
    }

    /**
     * Flags accumulate by bitwise OR and cannot be removed; setMain(false) followed by
     * addFlag(0x1) leaves 0x20000001.
     */
    fun addFlag(flag: Int): WebExtRouter {
        this.flag = this.flag or flag
        return this
    }

    fun setMain(isMain: Boolean): WebExtRouter {
        if (!isMain) {
            // marks a page that is not the main one
            flag = flag or 0x20000000
        }
        return this
    }

    /**
     * Starts the view intent only when the package manager lists at least one activity for it, and
     * returns true in that case. Otherwise, or with no URI, it returns false.
     */
    fun startDeepLink(context: Context): Boolean {
        uri?.run {
            val intent = Intent(Intent.ACTION_VIEW, this)
            val pm = context.packageManager
            val list = pm.queryIntentActivities(intent, 0)
            if (list.isNotEmpty()) {
                context.startActivity(intent)
                return true
            }
        }
        return false
    }

    @Suppress("UNCHECKED_CAST")
    fun startUrl(context: Context) {
        uri?.run {
            // The fragment falls back from the explicit class to the style registered as "default"
            // and then to DefaultStyleFragment. A Style annotation on it picks the activity unless
            // that activity is Void; otherwise WebExtActivity is used.
            val router = fragment ?: StyleRegister.getFragment("default")
            val routerStyle = router ?: DefaultStyleFragment::class.java
            var activityClass: Class<out FragmentActivity> = WebExtActivity::class.java
            routerStyle.getAnnotation(Style::class.java)?.let {
                if (it.activity != Void::class.java) {
                    activityClass = it.activity as Class<out FragmentActivity>
                }
            }
            WebExtManager.routerInterceptor
                .intercept(context, RouterData(this, routerStyle, activityClass, extBundle, flag))
        }
    }

    /**
     * The result of startDeepLink is ignored, so an unhandled non-network URI opens nothing.
     */
    fun start(context: Context) {
        uri?.run {
            if (!UriUtil.isNetworkUri(this)) {
                startDeepLink(context)
                return
            }
            startUrl(context)
        }
    }
}
