/*
 * Sends one fire-and-forget GET request to a third-party URL on the network IO executor. Before
 * sending, the URL, context and optional dynamic data are passed through
 * ThirdUrlHandler.fillUpThirdUrl. The response body is only written to the log, and any exception
 * is caught and logged, so callers never see a failure. Every instance shares one lazily built
 * OkHttpClient.
 */
package com.heytap.mid_kit.common.ad.patch

import android.content.Context
import com.heytap.browser.common.log.CommonLog
import com.heytap.browser.tools.NamedTask
import com.heytap.login.yoli.HttpUtil
import com.heytap.mid_kit.common.ad.log.ThirdUrlHandler
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.yoli.app_instance.AppContextHolder
import okhttp3.OkHttpClient
import okhttp3.Request

class ThirdPartyUrlRequester (val context: Context,
                              val url: String,
                              val dynamicDatas: Map<String, String>? = null) {

    /**
     * Returns at once; the request runs later on AppExecutors' network IO pool.
     */
    fun send() {
        AppExecutors.runOnNetworkIO(object : NamedTask("ThirdPartyUrlRequester.send") {
            override fun execute() {
                try {
                    val request = Request.Builder()
                            .url(ThirdUrlHandler.getInstance().fillUpThirdUrl(context,
                                    url, dynamicDatas))
                        .method("GET", null)
                        .build()
                    val response = okHttpClient.newCall(request).execute()
                    // A null body is logged as an empty string.
                    val result = String(response.body()?.bytes() ?: "".toByteArray())

                    CommonLog.i(TAG, "send.url{$url}.result:$result")
                } catch (e: Exception) {
                    CommonLog.e(TAG, "onError", e)
                }
            }
        })
    }

    companion object {
        /**
         * Built on first use, which is inside the first send task, and then reused by all
         * requests. HttpUtil adds its DNS setup before build().
         */
        private val okHttpClient: OkHttpClient by lazy {
            val builder = OkHttpClient.Builder()
            HttpUtil.configureHttpDns(builder, AppContextHolder.getInstance().appContext)
            builder.build()
        }

        private const val TAG = "ThirdPartyUrlRequester"
    }
}
