/*
 * Decides whether a URL is consumed outside the web view by launching another app, where true
 * means consumed and false leaves loading to the caller. Both entry points return false for http,
 * https, content, about, file, data and javascript URLs. Otherwise they try, in order, wtai phone
 * links, rtsp links and finally a general intent-URI launch. shouldOverrideUrlLoading also
 * consumes any other URL while the WebView is hidden, without launching anything. The only shared
 * state is the lazily compiled scheme pattern.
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
import com.heytap.browser.yoli.log.LogFacade
import com.heytap.live.app_instance.util.StringUtils
import java.net.URISyntaxException
import java.util.regex.Pattern

/**
 * Handle URL.
 */
object UrlHandler {
    private const val TAG = "UrlHandler"
    /**
     * This boolean extra is put on every intent that handleIntentUrl launches, so a receiving
     * screen can tell not to intercept the URL again.
     */
    private const val DISABLE_URL_OVERRIDE = "disable_url_override"

    private const val SCHEME_FILE = "file:"

    private const val SCHEME_CONTENT = "content://"

    private const val SCHEME_DATA = "data:"

    private const val HTTP_SCHEME = "http://"

    private const val HTTPS_SCHEME = "https://"

    private const val ABOUT_SCHEME = "about:"

    private const val JAVASCRIPT_SCHEME = "javascript:"

    private const val SCHEME_TEL = "tel:"

    private const val WTAI_PREFIX = "wtai://wp/"

    private const val WTAI_CALL_PREFIX = "wtai://wp/mc;"

    private const val WTAI_SEND_PREFIX = "wtai://wp/sd;"

    private const val WTAI_ADD_PREFIX = "wtai://wp/ap;"

    /**
     * Matches one or more leading "with fallback intent-url:" prefixes, with space or hyphen
     * separators, followed by a lowercase scheme and colon. For example,
     * "with-fallback-intent-url:foo:x" matches, but "intent:#Intent;end" does not.
     */
    private val schemePattern: Pattern by lazy {
        Pattern.compile("^(\\s*(with[\\s-]fallback[\\s-]intent-url:))+?\\s*([a-z][a-z0-9]*):")
    }

    /**
     * 判断url是否需要拦截处理
     */
    fun shouldOverrideUrlLoading(context: Context, tab: WebView, url: String?): Boolean {
        // Without an Activity or a URL there is nothing to launch from, so the WebView keeps the
        // load.
        val activity = context as? Activity
        if (activity == null || url == null) {
            return false
        }
        if (isBrowserScheme(url)) {
            return false
        }
        // A hidden or background WebView has the URL swallowed, returning true, so no app opens
        // while the user cannot see the page.
        if (!tab.isShown || tab.windowVisibility != View.VISIBLE) {
            LogFacade.i(TAG, "shouldOverrideUrlLoading unblock when tab in background: $url")
            return true
        }
        if (handleWtaiScheme(activity, url)) {
            LogFacade.i(TAG, "handle wtai scheme. $url")
            return true
        }
        if (handleRtspScheme(activity, url)) {
            LogFacade.i(TAG, "handle rtsp scheme. $url")
            return true
        }
        return handleIntentUrl(activity, url)
    }

    /**
     * Same chain as shouldOverrideUrlLoading but without the visibility check.
     */
    fun handleUrl(context: Context, urlStr: String?): Boolean {
        val activity = context as? Activity
        if (activity != null) {
            val url = StringUtils.emptyToNull(urlStr)
            if (url != null) {
                if (isBrowserScheme(url)) {
                    return false
                }
                if (handleWtaiScheme(activity, url)) {
                    LogFacade.i(TAG, "handle wtai scheme. $urlStr")
                    return true
                }
                if (handleRtspScheme(activity, url)) {
                    LogFacade.i(TAG, "handle rtsp scheme. $urlStr")
                    return true
                }
                return handleIntentUrl(activity, url)
            }
        }
        return false
    }

    /**
     * 判断是否为浏览器可以处理的url
     */
    private fun isBrowserScheme(url: String): Boolean {
        return url.startsWith(HTTP_SCHEME) || url.startsWith(HTTPS_SCHEME)
                || url.startsWith(SCHEME_CONTENT)
                || url.startsWith(ABOUT_SCHEME)
                || url.startsWith(SCHEME_FILE)
                || url.startsWith(SCHEME_DATA)
                || url.startsWith(JAVASCRIPT_SCHEME)
    }


    private fun handleWtaiScheme(context: Context, content: String): Boolean {
        if (content.startsWith(WTAI_PREFIX)) {
            if (content.startsWith(WTAI_CALL_PREFIX)) {
                val uri = Uri.parse(SCHEME_TEL + content.substring(WTAI_CALL_PREFIX.length))
                val phoneIntent = Intent(Intent.ACTION_VIEW, uri)
                phoneIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    context.startActivity(phoneIntent)
                } catch (e: ActivityNotFoundException) {
                    LogFacade.w(TAG, e, "handleWtaiScheme")
                }
                return true
            } else if (content.startsWith(WTAI_SEND_PREFIX)) {
                // Send links, add-contact links and any other wtai form return false, so the
                // caller keeps the URL.
                return false
            } else if (content.startsWith(WTAI_ADD_PREFIX)) {
                // TODO 添加联系人
            }
        }
        return false
    }

    private fun handleRtspScheme(activity: Activity, content: String): Boolean {
        if (content.startsWith("rtsp://") || content.startsWith("rtspu://") ||
            content.startsWith("rtspt://")
        ) {
            try {
                val intent = Intent.parseUri(content, Intent.URI_INTENT_SCHEME)
                // BROWSABLE plus a cleared component and selector means only activities accepting
                // browsable links can receive it, never an explicit target written into the URL.
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.component = null
                intent.selector = null
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                return try {
                    // startActivityIfNeeded returns false when the current activity is itself the
                    // best match, and that value is passed back as the result.
                    activity.startActivityIfNeeded(intent, -1)
                } catch (exception: ActivityNotFoundException) {
                    false
                }
            } catch (e: URISyntaxException) {
                return false
            }
        }
        return false
    }


    private fun handleIntentUrl(activity: Activity, url: String): Boolean {
        val intent: Intent = try {
            val intentUri = Intent.URI_INTENT_SCHEME
            val intent = Intent.parseUri(url, intentUri)
            intent ?: run {
                LogFacade.i(TAG, "intent is null. url: %s", url)
                return false
            }
        } catch (e: URISyntaxException) {
            LogFacade.w(TAG, "Bad URI $url: ${e.message}")
            return false
        }
        // A URL carrying the fallback prefix is launched only if some resolved activity declares
        // data authorities or paths. Otherwise it returns false and stays in the web view.
        val matchPattern = url.matchesSchemePattern()
        //匹配拒绝跳转规则
        if (matchPattern) {
            if (!activity.canHandleDataUri(intent)) {
                return false
            }
        }
        val pm = activity.packageManager
        val resolvedActivity = pm.resolveActivity(intent, 0)
        // With no app resolved, the URL is still reported as consumed and nothing is launched.
        if (resolvedActivity == null) {
            LogFacade.i(TAG, "no app installed for url: %s", url)
            return true
        }

        // Start an activity for this intent if possible.
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.component = null
        intent.selector = null
        try {
            // -------------------------为了避免start出来的新的intent被重新拦截--------------------
            intent.putExtra(DISABLE_URL_OVERRIDE, true)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Both outcomes of startActivityIfNeeded are reported as consumed, and so are the
            // caught launch failures below.
            return if (activity.startActivityIfNeeded(intent, -1)) {
                LogFacade.i(TAG, "startActivityIfNeeded success for url: %s", url)
                true
            } else true
        } catch (e: ActivityNotFoundException) {
            LogFacade.i(TAG, "ActivityNotFoundException for url: %s", url)
        } catch (e: SecurityException) {
            LogFacade.e(TAG, "checkLaunchApp SecurityException:" + e.localizedMessage)
        }
        return true
    }

    private fun Context.canHandleDataUri(intent: Intent): Boolean {
        val packageManager = this.packageManager
        // GET_RESOLVED_FILTER populates ResolveInfo.filter. Without it every filter would be null
        // and this check would always return false.
        val list = packageManager.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER)
        return if (list == null || list.size == 0) {
            false
        } else list.any {
            it.filter != null &&
                    (it.filter!!.countDataAuthorities() != 0 || it.filter!!.countDataPaths() != 0)
        }
    }

    private fun String.matchesSchemePattern(): Boolean {
        return !TextUtils.isEmpty(this) && schemePattern.matcher(this).find()
    }
}
