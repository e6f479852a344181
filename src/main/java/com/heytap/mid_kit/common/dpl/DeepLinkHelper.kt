/*
 * Opens deep links that fall back to a web page. A JSON payload or a url/backup pair comes in
 * through openJsonLink or openWithBackup. The deep link is then resolved and launched on the disk
 * IO executor, and the backup URL opens through ActivityNavigator only when that launch fails.
 * getDeepLinkIntent turns a non-HTTP URI into an intent bound to one package, and rejects links
 * that resolve to nothing or to the system chooser. Outside callers reach all of this through the
 * shared HELPER instance.
 */
package com.heytap.mid_kit.common.dpl

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.text.TextUtils
import com.heytap.browser.common.log.CommonLog
import com.heytap.browser.tools.NamedTask
import com.heytap.browser.video.common.R
import com.heytap.mid_kit.common.utils.ActivityNavigator
import com.heytap.mid_kit.common.utils.StringUtils
import com.heytap.mid_kit.common.utils.ToastUtils
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig
import java.util.Locale
import org.json.JSONObject

class DeepLinkHelper {
    companion object {
        private const val TAG = "DeepLinkHelper"

        const val URL = "url"

        const val BACKUP = "backup"

        val HELPER = Helper ()
    }
    class Helper {

        fun openJsonLink(context: Context, jsonStr: String, title: String = "", isAd: Boolean = false, ad_id: String = "") {
            if (TextUtils.isEmpty(jsonStr)) return
            var json: JSONObject? = null
            try {
                json = JSONObject(jsonStr)
            } catch (e: Exception) {
                ToastUtils.showToast(
                    context.applicationContext,
                    context.getString(R.string.param_error),
                    false
                )
            }
            // If the string is not valid JSON, json stays null after the toast and both URLs
            // become empty, so openWithBackup then opens nothing; missing keys also give empty
            // strings from optString.
            val url = json?.optString(URL) ?: ""
            val backUrl = json?.optString(BACKUP) ?: ""
            openWithBackup(context, url, backUrl, title, isAd, ad_id)
        }

        fun openWithBackup(
            context: Context,
            url: String?,
            backupUrl: String = "",
            title: String = "",
            isAd: Boolean = false,
            ad_id: String = ""
        ) {
            // A null or empty url goes straight to the backup page. Otherwise the backup opens
            // only in the callback, which runs on the executor thread after the launch attempt has
            // failed.
            if (url == null || TextUtils.isEmpty(url)) {
                openUrl(context, backupUrl, ad_id, title, isAd)
            } else
                processDeepLink(url, context) { url, success, pkgName ->
                    if (!success) {
                        openUrl(context, backupUrl, ad_id, title, isAd)
                    }
                }
        }

        fun openUrl(context: Context, url: String, ad_id: String?, title: String?, isAd: Boolean) {
            // An empty url is a no-op, so callers can pass a missing backup without checking it
            // first.
            if ("" == url) {
                return
            }
            ActivityNavigator.openAdHtml(
                context,
                url,
                ad_id,
                title,
                isAd
            )
        }

        fun processDeepLink(
            dplUrl: String,
            context: Context,
            function: ((String, Boolean, String) -> Unit)?
        ) {
            // Returns at once. The callback later receives the original URL, whether the activity
            // started, and the target package or an empty string.
            AppExecutors.runOnDiskIO(ProcessDeepLinkTask(dplUrl, context, function))
        }

        fun getDeepLinkIntent(deepLink: String, context: Context): Intent? {
            val url = StringUtils.nullIfEmpty(deepLink)
            if (url != null && !url.startsWith("https://") && !url.startsWith("http://")) {
                try {
                    val intent = Intent.parseUri(
                        url,
                        Intent.URI_INTENT_SCHEME
                    )
                    if (intent != null) {
                        // Clearing component and selector keeps the URI from naming its own target
                        // class, so the package manager picks the handler from the remaining
                        // intent data.
                        intent.component = null
                        intent.selector = null
                        val info =
                            context.packageManager.resolveActivity(intent, 0)
                        // A null result means no app handles the link; a resolver result means the
                        // system chooser would appear. Both count as failure.
                        if (info == null || isResolverActivity(info)) {
                            return null
                        }
                        // Pinning the resolved package keeps the launch on that app. Assigning
                        // flags replaces any flags the URI carried, and NEW_TASK allows starting
                        // from a non-Activity context.
                        intent.setPackage(info.activityInfo.packageName)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        return intent
                    }
                } catch (e: Exception) {
                    // Malformed URIs are swallowed here and only logged in debug builds, so the
                    // method falls through to return null.
                    if (CommonBuildConfig.DEBUG) {
                        CommonLog.w(
                            TAG, String.format(Locale.US, "getDeepLinkIntent:'%s', Intent.PraseUri", deepLink)
                        )
                    }
                }
            }
            return null
        }

        private fun isResolverActivity(info: ResolveInfo): Boolean {
            // Treats a missing activity info, an empty package or class name, the "android"
            // package, or the framework ResolverActivity as the chooser rather than a real target.
            val info2 = info.activityInfo
            return info2 == null
                    || TextUtils.isEmpty(info2.packageName)
                    || "android" == info2.packageName
                    || TextUtils.isEmpty(info2.name)
                    || "com.android.internal.app.ResolverActivity" == info2.name
        }

        /**
         * Unit of work for the disk IO executor; it holds the caller's context until the launch
         * attempt runs.
         */
        class ProcessDeepLinkTask(
            private val dplUrl: String,
            private val context: Context,
            private val function: ((String, Boolean, String) -> Unit)?
        ) : NamedTask("processDeepLink") {
            /**
             * Reports success with the pinned package name only after startActivity returns. A
             * null intent, or any exception from startActivity, reports failure with an empty
             * package.
             */
            override fun execute() {
                val targetIntent = HELPER.getDeepLinkIntent(dplUrl, context)
                if (null != targetIntent) {
                    val className: String?
                    try {
                        context.startActivity(targetIntent)
                        className = targetIntent.`package`
                        function?.invoke(dplUrl, true, className ?: "")
                    } catch (e: Exception) {
                        function?.invoke(dplUrl, false, "")
                    }
                } else function?.invoke(dplUrl, false, "")
            }
        }

    }

}
