/*
 * Opens deep links by turning a link string into an intent for a resolved package and starting it.
 * When the link is empty or cannot be launched, it falls back to a backup URL shown in an in-app
 * web page. getDeepLinkIntent does the shared work: it rejects web and intent: links, parses the
 * rest, resolves the target and pins the intent to that package. processDeepLink runs in a
 * background task and reports through a callback, processDeepLinkSync runs on the caller's thread,
 * and processDplCommon adds the web-page fallback.
 */
package com.heytap.mid_kit.common.deeplink

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.text.TextUtils
import com.heytap.browser.common.log.CommonLog
import com.heytap.browser.tools.NamedTask
import com.heytap.browser.video.common.R
import com.heytap.mid_kit.common.utils.ActivityJumpUtils
import com.heytap.mid_kit.common.utils.StringUtils
import com.heytap.mid_kit.common.utils.ToastUtils
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig
import org.json.JSONObject
import java.util.Locale

class DeepLinkHelper {
    companion object {
        private const val TAG = "DeepLinkHelper"
        const val URL = "url"
        const val BACKUP = "backup"

        // Java callers reach the companion under each of these names.
        @JvmField
        val INSTANCE = this
        @JvmField
        val instance = this
        @JvmField
        val Instance = this

        /**
         * Tries the deep link first and opens backupUrl as a web page when dplUrl is null or empty
         * or the launch fails. The failure fallback runs from inside the background task, after
         * this call has already returned.
         */
        @JvmStatic
        fun processDplCommon(
            context: Context, dplUrl: String?,
            backupUrl: String = "", title: String = "",
            isAd: Boolean = false, ad_id: String = ""
        ) {
            if (dplUrl == null || TextUtils.isEmpty(dplUrl)) {
                openHtml(context, backupUrl, ad_id, title, isAd);
                return;
            }
            processDeepLink(dplUrl, context) { _: String, success: Boolean, _: String? ->
                if (!success){
                    openHtml(context, backupUrl, ad_id, title, isAd);
                }
            };
        }

        // 从json中读取url和backup后按dpl处理
        fun processDplFromJson(
            context: Context, jsonStr: String,
            title: String = "", isAd: Boolean = false,
            ad_id: String = ""
        ) {
            // An empty string is dropped silently. Invalid JSON shows the error toast and then
            // falls through with an empty dpl and backup, so openHtml returns without opening
            // anything.
            if (TextUtils.isEmpty(jsonStr)) {
                return
            }
            var dpl = "";
            var backup = "";
            try {
                val data = JSONObject(jsonStr)
                dpl = data.optString(URL) ?: "";
                backup = data.optString(BACKUP) ?: "";
            }catch (exception: Exception) {
                ToastUtils.showToast(context.applicationContext, context.getString(R.string.param_error), false);
            }

            processDplCommon(context, dpl, backup, title, isAd, ad_id);
        }

        /**
         * @param dplUrl dpl协议
         * @param context context
         * @param executeCallback callBack
         */
        fun processDeepLink(
            dplUrl: String,
            context: Context,
            executeCallback: ((result: String, success: Boolean, pkgName: String?) -> Unit)?
        ) {
            // Resolution and startActivity run in a disk-IO task, so this returns at once. The
            // callback, if given, is invoked from that task with the link, the outcome and the
            // target package.
            AppExecutors.runOnDiskIO(object : NamedTask("processDeepLink") {
                override fun execute() {
                    val intent = getDeepLinkIntent(dplUrl, context)
                    var success = false
                    if (intent != null) {
                        try {
                            context.startActivity(intent)
                            success = true
                            executeCallback?.invoke(dplUrl, success, intent.`package` ?: "")
                        } catch (e: Exception) {
                            executeCallback?.invoke(dplUrl, false, "")
                        }
                    } else {
                        executeCallback?.invoke(dplUrl, success, "")
                    }
                }
            })
        }

        /**
         * Follows the same steps as processDeepLink but on the caller's thread. Returns false when
         * no intent resolves or startActivity throws.
         */
        fun processDeepLinkSync(dplUrl: String, context: Context): Boolean {
            val intent = getDeepLinkIntent(dplUrl, context)
            var success = false
            if (intent != null) {
                try {
                    context.startActivity(intent)
                    success = true
                } catch (e: Exception) {
                }
            }
            return success
        }

        /**
         * 通过deeplink+context尝试去获取dpl的意图
         * @param deepLink：dpl
         * @param context
         * @return intent
         */
        fun getDeepLinkIntent(deepLink: String, context: Context): Intent? {
            val targetUrl = StringUtils.emptyToNull(deepLink)

            if (targetUrl?.startsWith("https://") == true
            || targetUrl?.startsWith("http://") == true) {
                return null
            }

            // A null link also stops here, because a null receiver makes the comparison true. Only
            // links with some other scheme reach parsing.
            if (targetUrl?.startsWith("intent:") != false) {
                return null
            }
            try {
                val intent = Intent.parseUri(targetUrl, Intent.URI_INTENT_SCHEME)
                if (intent != null) {
                    val info = context.packageManager.resolveActivity(intent, 0)
                    // Drops links that resolve to nothing, to the system resolver activity or to
                    // the android package.
                    if (info != null && !shouldIgnoreActivityInfo(info)) {
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        // The parsed component and selector are cleared and the package is pinned
                        // to the resolved one, so the launch stays within the package checked
                        // above.
                        intent.component = null
                        intent.selector = null
                        intent.setPackage(info.activityInfo.packageName)
                        // This assignment replaces any flags parsed from the URI. NEW_TASK lets
                        // startActivity run from a non-activity context.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        return intent
                    }
                }
            } catch (e: Exception) {
                if (CommonBuildConfig.DEBUG) {
                    val s = String.format(
                        Locale.US,
                        "getDeepLinkIntent:'%s', Intent.PraseUri",
                        deepLink
                    )
                    CommonLog.w(TAG, s)
                }
            }
            return null
        }

        private fun shouldIgnoreActivityInfo(info: ResolveInfo): Boolean {
            return if (info?.activityInfo != null) {
                val pkg = info.activityInfo.packageName
                val name = info.activityInfo.name
                (TextUtils.isEmpty(pkg)
                        || "android" == pkg
                        || TextUtils.isEmpty(name)
                        || "com.android.internal.app.ResolverActivity" == name)
            } else {
                true
            }
        }

        fun openHtml(context: Context, url: String, ad_id: String?, title: String?, isAd: Boolean) {
            // Only an exactly empty URL is ignored. Any other string, including a blank one, goes
            // to the web page activity.
            if (url == "") {
                return
            }
            ActivityJumpUtils.jumpToHtmlDetailActivity(context, url, ad_id, title, isAd)
        }
    }
}
