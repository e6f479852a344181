/*
 * Opens an instant app from a stored link and reports the outcome to an optional listener. tryOpen
 * derives a link, checks that it is routable, extracts a traceId, builds a callback URL from the
 * scene and that traceId, and then launches with this object as the router callback. An early
 * failure calls onFailed at once. Otherwise the router later calls the overridden a, which moves
 * the response to the UI thread, where a report is filled and the listener is told the result.
 */
package com.coloros.yoli.detail.ui.ad

import android.content.Context
import com.coloros.mid_kit.common.d_2
import com.coloros.mid_kit.common.utils.e
import com.nearme.instant.router.a_2

/**
 * @package:com.coloros.yoli.detail.ui.ad
 * @description:即应用打开帮助类
 */
class InstantAppOpenHelper(
    private val context: Context,
    private val instantLink: String,
    private val listener: Listener?
) : com.nearme.instant.router.d.a() {

    /**
     * 是否能打开，并尝试打开
     *
     * @return 是否成功打开
     */
    fun tryOpen(scene: Scene): Boolean {
        val ret = openInstantApp(scene)
        // A false result means no router callback will come, so the listener hears of the failure
        // only through this call.
        if (!ret) {
            listener?.onFailed(this)
        }
        return ret
    }

    /**
     * 是否能打开，并从参数获取即应用的链接
     *
     * @return 是否能够打开即应用
     */
    private fun openInstantApp(scene: Scene): Boolean {
        // If this call returns null, the attempt ends with false before any routability check.
        val link = e.aK(instantLink)
            ?: return false
        if (!isRoutable(link, context)) {
            return false
        }
        com.oppo.browser.common.log.c.g("InstantAppOpenHelper", "mInstantLink =$link")
        // Without a traceId the launch is skipped, even though the link has already passed
        // isRoutable.
        val traceId = extractTraceId(link) ?: return false

        launch(context, link, buildLaunchUrl(scene, traceId), this)
        return true
    }

    /**
     * 提取 traceId
     *
     * @param instantLink 即应用 link
     * @return traceId
     */
    private fun extractTraceId(instantLink: String): String? {
        if (!isRoutable(instantLink, context)) {
            return null
        }
        // Splits on '&' and drops trailing empty pieces; for example, 'a=1&traceId=xyz&' gives
        // 'a=1' and 'traceId=xyz'.
        val paras = instantLink.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (para in paras) {
            if (para.contains("traceId")) {
                // Skips 'traceId' plus one separator character, so 'traceId=xyz' yields 'xyz'; the
                // first piece that contains 'traceId' anywhere wins.
                return para.substring(para.indexOf("traceId") + "traceId".length + 1, para.length)
            }
        }
        return null
    }

    override fun a(response: com.nearme.instant.router.d.a.a_2) {
        // With no listener the response is dropped, and nothing is posted to the UI thread.
        listener ?: return

        d_2.runOnUiThread { handleResponse(response) }
    }

    private fun handleResponse(response: com.nearme.instant.router.d.a.a_2?) {
        // Only code 1 counts as success; a null response counts as failure.
        val success = response?.code == 1
        // 记录操作结果信息
        listener?.apply {
            val report: com.coloros.mid_kit.a.a? = createReport(this@InstantAppOpenHelper)
            report?.also {
                it.k("openResult", if (success) "succ" else "fail")
                // Error details are added only when a non-null response has failed.
                if (!success && response != null) {
                    it.i("errorCode", response.code)
                    it.k("errorMsg", response.Ll())
                }
                // onResult sees the filled report before nP is invoked on it.
                onResult(this@InstantAppOpenHelper, it, success)
                it.nP()
            }
        }
        // The success or failure callback fires even when createReport returned null.
        if (success) {
            listener?.onSucceeded(this)
        } else {
            listener?.onFailed(this)
        }
    }

    /**
     * 打开即应用的事件监听器
     */
    interface BaseListener {
        // 打开即应用失败
        fun onFailed(helper: InstantAppOpenHelper)
    }

    /**
     * 打开即应用的事件监听器
     */
    interface Listener : BaseListener {

        // 打开即应用成功
        fun onSucceeded(helper: InstantAppOpenHelper)

        // 提交操作结果信息
        fun onResult(helper: InstantAppOpenHelper, report: com.coloros.mid_kit.a.a?, success: Boolean)

        // 创建操作结果信息记录
        fun createReport(helper: InstantAppOpenHelper): com.coloros.mid_kit.a.a?
    }

    enum class Scene(val scene: String) {

        /**
         * These scene codes feed buildLaunchUrl; SCENE_DETAIL, for example, contributes '28002'.
         */
        SCENE_LiST("28001"), SCENE_DETAIL("28002")
    }

    companion object {

        /**
         * 即应用：AppKey
         */
        private const val APP_KEY = "YOUR_APP_KEY"

        private const val INSTANT_PACKAGE_NAME = "YOUR_APP_SECRET"

        /**
         * 根据即应用的链接打开即应用
         *
         * @param iflowUrl 即应用的回调链接
         */
        private fun launch(
            context: Context,
            instantLink: String,
            iflowUrl: String,
            callback: com.nearme.instant.router.d.a?
        ) {
            // 配置即应用router跳转
            val builder = a_2
                .D(APP_KEY, INSTANT_PACKAGE_NAME)
                .dW(instantLink)
                .a(callback)
            // 设置即应用回调链接
            if (e.m(iflowUrl)) {
                // The callback link is attached only when the check on iflowUrl passes; otherwise
                // the builder launches without it.
                builder.dX(iflowUrl)
            }
            // 发起即应用跳转
            builder.Lj().bV(context)
        }

        /**
         * Builds the callback URL from the scene code and the traceId, which may be null here.
         */
        fun buildLaunchUrl(scene: Scene, traceId: String?): String {
            return a_2.Li()
                .dY(scene.scene)
                .dZ(traceId)
                .Lk()
        }

        /**
         * 即应用是否能够通过该链接打开
         *
         * @param instantLink 即应用的链接
         * @return 是否能够打开即应用
         */
        private fun isRoutable(instantLink: String, context: Context?): Boolean {
            // Without a context only the link check runs; with a context, isSupported must also
            // return true.
            return if (context == null) {
                a_2.dV(instantLink)
            } else {
                a_2.dV(instantLink) && isSupported(context, instantLink)
            }
        }

        /**
         * 确保路由支持该链接
         *
         * @param context 应用的运行环境
         * @param url     即应用的链接
         * @return 是否支持
         */
        fun isSupported(context: Context, url: String): Boolean {
            return a_2.D(context, url)
        }
    }
}
