/*
 * Opens an instant-app link through the Instant router and reports the outcome to an optional
 * listener. A caller creates the helper with a context, link and listener, then calls checkOpen
 * with a scene. The link is validated, a trace id is chosen, and a request is sent with the helper
 * itself as the callback. The router's answer reaches onResponse, which moves to the main thread,
 * builds and fires a statistics event, and then reports success or failure. Rejections found
 * before any request is sent also reach the listener as failures.
 */
package com.heytap.mid_kit.common.ad

import android.content.Context
import com.heytap.browser.common.log.CommonLog
import com.heytap.browser.tools.NamedTask
import com.heytap.mid_kit.common.utils.StringUtils
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.yoli.statistic_api.stat.ModelStat
import com.nearme.instant.router.Instant
import com.nearme.instant.router.callback.Callback

/**
 * Extends the router's Callback, so each launch this instance starts reports back into its own
 * onResponse.
 */
class InstantAppOpenHelper(
    private val context: Context,
    private val instantLink: String,
    private val listener: OpenStatCallback?,
) : Callback() {

    interface OpenFailureCallback {
        fun onOpenInstantAppFailure(helper: InstantAppOpenHelper)
    }

    /**
     * createModelStat may return null to skip the event. onUpdateModelStat runs before the event
     * is fired, so fields it adds are sent.
     */
    interface OpenStatCallback : OpenFailureCallback {
        fun createModelStat(helper: InstantAppOpenHelper): ModelStat?
        fun onOpenInstantAppSuccess(helper: InstantAppOpenHelper)
        fun onUpdateModelStat(helper: InstantAppOpenHelper, stat: ModelStat, isSuccess: Boolean)
    }

    interface FailureCallback {
        fun onFailure()
    }

    /**
     * The scene code is combined with the trace id by buildFrom to form the request's from value.
     */
    enum class Scene(val scene: String) {
        LIST("28001"),
        DETAIL("28002"),
    }

    companion object InstantAppLauncher {
        private const val TAG = "InstantAppOpenHelper"

        @Suppress("unused")
        fun getVersion(context: Context): String =
            Instant.getVersion(context)

        fun isOapsUri(uri: String): Boolean =
            Instant.isInstantOapsUri(uri)

        /**
         * With a context, the link must be an OAPS URI and also fit the installed platform
         * version. Without a context, only the URI form is checked.
         */
        private fun isOapsUri(uri: String, context: Context?): Boolean {
            return if (context == null) {
                isOapsUri(uri)
            } else {
                isOapsUri(uri) && support(context, uri)
            }
        }

        fun support(context: Context, url: String): Boolean {
            return Instant.isFitPltVersion(context, url)
        }

        @Suppress("unused")
        fun supportStrict(context: Context, url: String): Boolean {
            return Instant.isFitPltVersionStrict(context, url)
        }

        fun buildFrom(scene: String, traceId: String): String? {
            return Instant.createFromBuilder()
                .setScene(scene)
                .setTraceId(traceId)
                .build()
        }

        /**
         * Sends no callback, so no helper receives the response.
         */
        fun launch(context: Context, url: String, from: String) {
            launch(context, url, from, null)
        }

        /**
         * Reads the origin and key from SdkKeys at call time, so they must be assigned before the
         * first launch.
         */
        private fun launch(context: Context, url: String, from: String?, callback: Callback?) {
            with(
                Instant.createBuilder(
                    SdkKeys.INSTANT_ORIGIN,
                    SdkKeys.INSTANT_SKEY
                )
                    .setRequestUrl(url)
                    .setCallback(callback)
            ) {
                // A null or empty from value is left out of the request rather than sent blank.
                if (StringUtils.isNonEmpty(from)) {
                    setFrom(from)
                }
                build().request(context)
            }
        }

    }

    /**
     * Returns true only when a request was sent; the real open result arrives later through the
     * listener. The default empty traceId makes open fall back to the trace id in the link.
     */
    fun checkOpen(scene: Scene, traceId: String? = ""): Boolean {
        val ret: Boolean = open(scene, traceId)
        if(!ret){
            listener?.onOpenInstantAppFailure(this)
        }
        return ret
    }

    private fun open(scene: Scene, traceId: String?): Boolean {
        // An empty link is rejected the same way as a missing one, before any URI check.
        val url = StringUtils.emptyToNull(instantLink) ?: return false
        if (!isOapsUri(url, context)) {
            return false
        }
        CommonLog.d(TAG, "mInstantLink =" + url)

        // 传入的traceId不为空就直接使用，否则使用deeplink上的
        return if (!traceId.isNullOrEmpty()) {
            launch(context, url, buildFrom(scene.scene, traceId), this)
            true
        } else {
            // A link with no traceId segment is rejected rather than launched without a trace id.
            val parseTraceId = parseTraceId(url)
            if (parseTraceId != null) {
                launch(context, url, buildFrom(scene.scene, parseTraceId), this)
                true
            } else {
                false
            }
        }
    }

    private fun parseTraceId(instantLink: String): String? {
        if (isOapsUri(instantLink, context)) {
            // Splitting on & and dropping trailing empty pieces means a link ending in & adds no
            // extra segment.
            val split =
                instantLink.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            split.forEach {
                if (it.contains("traceId")) {
                    // Drops everything up to and including "traceId=", so "x?traceId=ab12" gives
                    // "ab12". Only the first segment containing "traceId" is used.
                    return it.substring(it.indexOf("traceId") + 8, it.length)
                }
            }
        }
        return null
    }

    override fun onResponse(response: Callback.Response) {
        // Without a listener there is nothing to report, so nothing is posted to the main thread.
        if (listener == null) {
            return
        }
        // The stat and the listener callbacks run on the main thread, whichever thread delivered
        // the response.
        AppExecutors.runOnMainThread(object : NamedTask("onResponse") {
            override fun execute() {
                onResponseImpl(response)
            }
        })
    }

    private fun onResponseImpl(response: Callback.Response?) {
        // Only code 1 counts as success. A null response or any other code is a failure; for
        // example, code 0 gives openResult fail with errorCode 0.
        val isSuccess = (response != null && response.code == 1)
        if (listener != null) {
            val stat = listener.createModelStat(this)
            if (stat != null) {
                stat.with("openResult", if (isSuccess) "succ" else "fail")
                if (!isSuccess && response != null) {
                    stat.with("errorCode", response.code)
                    stat.with("errorMsg", response.msg)
                }
                listener.onUpdateModelStat(this, stat, isSuccess)
                stat.fire()
            }
        }
        // The success or failure callback still runs when createModelStat returned null and no
        // event was fired.
        if (isSuccess) {
            listener?.onOpenInstantAppSuccess(this)
        } else {
            listener?.onOpenInstantAppFailure(this)
        }
    }
}
