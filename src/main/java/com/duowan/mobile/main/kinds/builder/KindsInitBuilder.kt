/*
 * Initializes the AB test SDK for a context, app key and app id. apply puts in a logcat logger if
 * none was set, copies the settings into the config, calls ABTest init, and then, if lab features
 * were enabled, tries to hook a proxy through reflection.
 */
package com.duowan.mobile.main.kinds.builder

import android.content.Context
import android.util.Log
import com.duowan.mobile.main.kinds.ILogger
import com.yy.abtest.ABTest

class KindsInitBuilder(private val context: Context, private val appKey: String, private val appId: String)
    : BaseInitBuilder() {

    override fun apply() {
        // The default logger must be set before applyConfig so that it reaches both the SDK and
        // Logger.logger.
        if (getLogger() == null) {
            withLogger(LogcatLogger())
        }
        applyConfig()
        ABTest.getInstance().init(context, appKey, appId)

        val labFeatures = getLabFeatures()
        // takeIf keeps only true, so a null or false setting skips the proxy.
        if (labFeatures?.takeIf { it } != null) {
            // The lab features module is optional, so it is looked up by reflection.
            try {
                val clz = Class.forName("com.duowan.kindsActivity.proxy.ABTestProxyHelper")
                val method = clz.getMethod("proxyABTestClientInstance", Context::class.java)
                LogcatLogger().i(TAG, "proxy open")
                method.invoke(null, context)
            } catch (e: Exception) {
                // Any failure, including a missing class or method, is logged and swallowed; the
                // SDK init above has already run.
                LogcatLogger().e(TAG, e)
            }
        }
    }

    class LogcatLogger : ILogger {
        override fun v(tag: String, s: String?) {
            Log.v(tag, s)
        }

        override fun d(tag: String, s: String?) {
            Log.d(tag, s)
        }

        override fun i(tag: String, s: String?) {
            Log.i(tag, s)
        }

        override fun w(tag: String, s: String?) {
            Log.w(tag, s)
        }

        override fun e(tag: String, s: String?) {
            Log.e(tag, s)
        }

        override fun e(tag: String, s: String?, e: Throwable) {
            Log.e(tag, s, e)
        }

        override fun e(tag: String, e: Throwable) {
            // Logcat gets an empty message along with the throwable.
            Log.e(tag, "", e)
        }
    }

    companion object {
        const val TAG = "KindsInitBuilder"
    }
}
