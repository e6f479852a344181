/*
 * Builds an OkHttp client. Shared settings come from HttpUtil.initBuilder first, then the logging
 * interceptor, then the caller's interceptors in list order, and finally the network interceptors.
 */
package com.heytap.live.utils

import android.content.Context
import com.heytap.livecommon.util.HttpUtil
import okhttp3.Interceptor
import okhttp3.OkHttpClient

object OkHttpClientFactory {
    private const val TAG = " OkhttpClientBuilder"
    fun buildClient(
        context: Context,
        networkInterceptors: List<Interceptor>,
        interceptors: List<Interceptor>
    ): OkHttpClient {
        val builder = OkHttpClient.Builder()
        configureBuilder(context, builder, false, false, true)
        // Added first, so it sees each request before any of the caller's application
        // interceptors.
        builder.addInterceptor(OkHttpDnsInterceptor())
        for (item in interceptors) {
            builder.addInterceptor(item)
        }
        for (item in networkInterceptors) {
            // Network interceptors run once per network attempt on an open connection, unlike
            // those added above.
            builder.addNetworkInterceptor(item)
        }
        return builder.build()
    }


    private fun configureBuilder(
        context: Context,
        builder: OkHttpClient.Builder,
        flag1: Boolean,
        flag2: Boolean,
        flag3: Boolean
    ) {
        HttpUtil.initBuilder(builder, context)
    }
}
