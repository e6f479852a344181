/*
 * Opens an instant-app link through the Instant router and reports the outcome to an optional
 * StatListener. A caller builds the helper with a context, link and listener, then calls checkOpen
 * with a Scene. That call validates the link, extracts its traceId, builds a "from" tag and
 * launches with this object as the router callback. The result comes back on the main thread
 * through onResponse, which fires a ModelStat and then calls the success or failure hook. The
 * companion also offers stateless checks and a launch that needs no callback.
 */
package com.heytap.yoli.detail.ui.ad

import android.content.Context
import com.heytap.browser.common.log.CommonLog
import com.heytap.browser.tools.NamedTask
import com.heytap.mid_kit.common.utils.StringUtils
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.yoli.statistic_api.stat.ModelStat
import com.nearme.instant.router.Instant
import com.nearme.instant.router.callback.Callback

class InstantAppOpenHelper(
    private val context: Context,
    private val instantLink: String,
    private val listener: StatListener?
) : Callback() {

    companion object InstantAppLauncher {
        private const val TAG = "InstantAppOpenHelper"

        const val ORIGIN = "6678"
        const val APP_KEY = "YOUR_INSTANT_APP_KEY"

        fun getVersion(context: Context): String = Instant.getVersion(context)

        fun isOapsUri(uri: String): Boolean {
            return Instant.isInstantOapsUri(uri)
        }

        /**
         * With a context, the URI must both have the instant OAPS form and fit the installed
         * platform version. Without a context, only the form is checked.
         */
        private fun isOapsUri(uri: String, context: Context?): Boolean {
            return if (context == null) {
                Instant.isInstantOapsUri(uri)
            } else {
                Instant.isInstantOapsUri(uri) && support(context, uri)
            }
        }

        fun support(context: Context, url: String): Boolean {
            return Instant.isFitPltVersion(context, url)
        }

        fun supportStrict(context: Context, url: String): Boolean {
            return Instant.isFitPltVersionStrict(context, url)
        }

        fun buildFrom(scene: InstantAppOpenHelper.Scene, traceId: String?): String? {
            return Instant.createFromBuilder().setScene(scene.scene).
            setTraceId(traceId).build()
        }

        fun launch(context: Context, url: String, from: String) {
            launch(context, url, from,null)
        }

        /**
         * The "from" tag is set only when it is non-empty. The public overload passes a null
         * callback, so its result is never reported.
         */
        private fun launch(context: Context, url: String, from: String?, callback: Callback?) {
            val builder = Instant.createBuilder(ORIGIN, APP_KEY)
                .setRequestUrl(url)
                .setCallback(callback)

            if (StringUtils.isNonEmpty(from)) {
                builder.setFrom(from)
            }

            val request = builder.build()
            request.request(context)
        }

    }

    interface FailureListener {
        fun onOpenInstantAppFailure(helper: InstantAppOpenHelper)
    }

    interface StatListener : FailureListener {
        fun createModelStat(helper: InstantAppOpenHelper): ModelStat?
        fun onUpdateModelStat(helper: InstantAppOpenHelper, stat: ModelStat, success: Boolean)
        fun onOpenInstantAppSuccess(helper: InstantAppOpenHelper)
    }

    enum class Scene(val scene: String) {
        LIST("28001"),
        DETAIL("28002")
    }

    /**
     * Failure is reported here only when the launch never happens. Once a launch happens,
     * onResponse reports the outcome later.
     */
    fun checkOpen(scene: Scene): Boolean {
        val open = open(scene)
        if (!open) {
            listener?.onOpenInstantAppFailure(this)
        }
        return open
    }

    private fun open(scene: Scene): Boolean {
        StringUtils.emptyToNull(instantLink)?.let {
            return if (isOapsUri(it, context)) {

                CommonLog.d(TAG, "mInstantLink =$it")

                // A valid link that has no traceId parameter is not launched, and open returns
                // false.
                parseTraceId(it)?.let { traceId ->
                    launch(context, it, buildFrom(scene, traceId), this)
                    true
                } ?: false
            } else {
                false
            }
        }
        return false
    }

    private fun parseTraceId(url: String): String? {
        if (isOapsUri(url, context)) {
            val strArray = url.split("&")
            // drop trailing empty segments
            val params = if (strArray.isEmpty()) emptyList<String>() else {
                // For "a&b&&" the split gives ["a","b","",""]. The last non-empty index is 1, so
                // the list keeps ["a","b"]. If every segment is empty, the index is -1 and the
                // list is empty.
                strArray.subList(0, strArray.indexOfLast { it.isNotEmpty() } + 1)
            }
            for (kv in params) {
                // This is a substring match, so the first segment that contains "traceId" anywhere
                // is used.
                if (kv.contains("traceId")) {
                    // Skips up to and including "traceId=", so "x?traceId=ab12" yields "ab12".
                    return kv.substring(kv.indexOf("traceId") + 7 + 1)
                }
            }
        }
        return null
    }

    override fun onResponse(response: Response) {
        if (listener == null) return
        // Router callbacks may arrive off the main thread, so the listener work is posted to it.
        // With no listener, the work is skipped entirely.
        AppExecutors.runOnMainThread(object : NamedTask("onResponse") {
            override fun execute() {
                onResponseImpl(response)
            }
        })
    }

    private fun onResponseImpl(response: Response?) {
        // Only code 1 counts as success. A null response or any other code is treated as failure.
        val success = response?.code == 1
        listener?.createModelStat(this)?.let {
            it.with("openResult", if (success) "succ" else "fail")
            if (!success && response != null) {
                it.with("errorCode", response.code)
                it.with("errorMsg", response.msg)
            }

            // The listener can add fields after openResult and any error details are set, but
            // before the stat is fired.
            listener.onUpdateModelStat(this, it, success)

            it.fire()
        }
        // The hooks run after the stat is fired, and even when createModelStat returns null.
        if (success) {
            listener?.onOpenInstantAppSuccess(this)
        } else {
            listener?.onOpenInstantAppFailure(this)
        }
    }

}
