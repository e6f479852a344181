/*
 * Decides whether a URL should leave the WebView and open in another app, either when a page is
 * about to load it or when the user clicks it. Both public entry points reject contexts that are
 * not an Activity and reject web-like URLs. They then try, in order, a wtai call link, an rtsp
 * stream and a generic intent parsed from the URL. Only the load path also checks that the WebView
 * is on screen. A true result means the URL was taken over here; false leaves it to the caller.
 */
package com.heytap.live.common_business.deeplink

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import com.heytap.browser.common.log.CommonLog
import com.heytap.live.app_instance.util.StringUtils
import java.net.URISyntaxException
import java.util.regex.Pattern
import kotlin.LazyThreadSafetyMode
import kotlin.Lazy

object UrlOverrideHandler {

    private const val TAG = "UrlHandler"

    /**
     * Returns the scheme pattern, which is compiled once on first use under the delegate's lock.
     */
    private fun getSchemePattern2(): Pattern {
        return schemePatternDelegate.value;
    }

    private val schemePatternDelegate: Lazy<Pattern> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Pattern.compile("(?i)((?:http|https|file|content):\\/\\/|(?:inline|data|about|javascript):)(.+)")
    }

    private const val EXTRA_DISABLE_URL_OVERRIDE = "disable_url_override"

    private const val HTTP_SCHEME = "http://"

    private const val HTTPS_SCHEME = "https://"

    private const val SCHEME_CONTENT = "content://"

    private const val ABOUT_SCHEME = "about:"

    private const val SCHEME_FILE = "file:"

    private const val DATA_SCHEME = "data:"

    private const val JAVASCRIPT_SCHEME = "javascript:"

    private const val SCHEME_TEL = "tel:"

    private const val WTAI_PREFIX = "wtai://wp/"

    private const val WTAI_MC_PREFIX = "wtai://wp/mc;"

    private const val WTAI_SD_PREFIX = "wtai://wp/sd;"

    private const val WTAI_AP_PREFIX = "wtai://wp/ap;"

    private fun isWebScheme(url: String): Boolean {
        return url.startsWith(HTTP_SCHEME)
                || url.startsWith(HTTPS_SCHEME)
                || url.startsWith(SCHEME_CONTENT)
                || url.startsWith(ABOUT_SCHEME)
                || url.startsWith(SCHEME_FILE)
                || url.startsWith(DATA_SCHEME)
                || url.startsWith(JAVASCRIPT_SCHEME)
    }

    private fun handleWtaiScheme(context: Context, url: String): Boolean {
        if (url.startsWith(WTAI_PREFIX)) {
            if (url.startsWith(WTAI_MC_PREFIX)) {
                val sb = StringBuilder(SCHEME_TEL)
                sb.append(url.substring(WTAI_MC_PREFIX.length))
                val uir = Uri.parse(sb.toString())
                val intent = Intent(Intent.ACTION_VIEW, uir)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    context.startActivity(intent)
                } catch (exception: ActivityNotFoundException) {
                    CommonLog.d(TAG, exception, "handleWtaiScheme")
                }
                return true
            } else if (url.startsWith(WTAI_SD_PREFIX)) {
                return false
            } else if (url.startsWith(WTAI_AP_PREFIX)) {
            }
        }
        return false
    }

    /**
     * Handles only rtsp, rtspu and rtspt URLs. It returns false on a bad URI or a missing handler;
     * otherwise it returns what startActivityIfNeeded reports.
     */
    private fun handleRtspScheme(activity: Activity, url: String): Boolean {
        if (!url.startsWith("rtsp://") && !url.startsWith("rtspu://") && !url.startsWith("rtspt://")) {
            return false
        }

        val intent: Intent
        try {
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
        } catch (e: URISyntaxException) {
            return false
        }

        // Adding the browsable category and clearing the component and selector stop the parsed
        // URI from naming an exact target class.
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.component = null
        intent.selector = null
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        var result: Boolean = false
        try {
            // A request code of -1 asks for no result back.
            result = activity.startActivityIfNeeded(intent, -1)
        } catch (e: ActivityNotFoundException) {
        }
        return result
    }

    /**
     * Parses the URL as an intent URI and hands it to the system. It returns false only on a parse
     * error, on a null intent, or on a web-like URL that no data-filtered handler accepts. Once
     * past those checks it returns true whether or not an app resolves or the launch succeeds.
     */
    private fun launchExternalIntent(activity: Activity, url: String): Boolean {
        val intent: Intent?
        try {
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
        } catch (e: URISyntaxException) {
            CommonLog.w(TAG, "Bad URI " + url + ": " + e.message)
            return false
        }

        if (intent == null) {
            CommonLog.i(TAG, "intent is null. url: %s", url)
            return false
        }

        // for web-like schemes, only launch when some app filters on a data authority or path
        if (isSpecialScheme(url) && !hasDataFilterMatch(activity, intent)) {
            return false
        }

        val resolver = activity.packageManager
        if (resolver.resolveActivity(intent, 0) == null) {
            CommonLog.i(TAG, "no app installed for url: %s", url)
        } else {
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.component = null
            intent.selector = null
            try {
                // Tags the launched intent with the disable_url_override extra before it is
                // started.
                intent.putExtra(EXTRA_DISABLE_URL_OVERRIDE, true)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                if (activity.startActivityIfNeeded(intent, -1)) {
                    CommonLog.i(TAG, "startActivityIfNeeded success for url: %s", url)
                    return true
                }
            } catch (ex: ActivityNotFoundException) {
                CommonLog.i(TAG, "ActivityNotFoundException for url: %s", url)
            } catch (ex: SecurityException) {
                CommonLog.e(TAG, "checkLaunchApp SecurityException:" + ex.localizedMessage)
            }
        }
        return true
    }

    /**
     * handle system overriding of url
     *
     * @param context context
     * @param tab     which tab
     * @param url     which url to handle
     * @return can handle or not
     */
    fun handleUrlOverride(context: Context, tab: WebView, url: String?): Boolean {
        // Returns false when the context is not an Activity or the URL is null.
        val activity: Activity?
        if (context is Activity
            && url != null
        ) {
            activity = context
        } else {
            return false
        }
        // Web schemes are left for the WebView to load.
        if (isWebScheme(url)) {
            return false
        }
        // block the url while the tab is not visible
        if (!tab.isShown || tab.windowVisibility != View.VISIBLE) {
            CommonLog.i(TAG, "shouldOverrideUrlLoading unblock when tab in background: " + url)
            return true
        }

        // The handlers run in this order, so the rtsp and generic paths are reached only when the
        // wtai handler declines.
        if (handleWtaiScheme(activity, url)) {
            CommonLog.i(TAG, "handle wtai scheme. " + url)
            return true
        }

        if (handleRtspScheme(activity, url)) {
            CommonLog.i(TAG, "handle rtsp scheme. " + url)
            return true
        }
        return launchExternalIntent(activity, url)
    }

    /**
     * Runs the same handler chain as handleUrlOverride, but without the visibility check. A URL
     * that StringUtils.emptyToNull turns into null is rejected.
     */
    fun handleUrlFromClick(context: Context, url: String?): Boolean {
        val activity: Activity?
        if (context is Activity) {
            activity = context
        } else {
            return false
        }
        var urlTmp: String? = StringUtils.emptyToNull(url)
        if (urlTmp == null) {
            return false
        }
        if (isWebScheme(urlTmp)) {
            return false
        }

        if (handleWtaiScheme(activity, urlTmp)) {
            CommonLog.i(TAG, "handle wtai scheme. " + url)
            return true
        }

        if (handleRtspScheme(activity, urlTmp)) {
            CommonLog.i(TAG, "handle rtsp scheme. " + url)
            return true
        }
        return launchExternalIntent(activity, urlTmp)
    }

    /**
     * Returns true when any resolved activity's filter declares at least one data authority or
     * data path. A handler that matches on scheme alone does not count, and a null or empty result
     * list gives false.
     */
    private fun hasDataFilterMatch(context: Context, intent: Intent): Boolean {
        val resolver = context.packageManager
        val infos = resolver.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER)
        if (infos != null && infos.size != 0) {
            for (resolveInfo in infos) {
                val filter = resolveInfo.filter
                if (filter != null && (filter.countDataAuthorities() != 0
                            || filter.countDataPaths() != 0)
                ) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Empty or null URLs are never special; otherwise the whole URL must match the scheme pattern.
     */
    private fun isSpecialScheme(url: String?): Boolean {
        return !TextUtils.isEmpty(url) && getSchemePattern2().matcher(url).matches()
    }
}
