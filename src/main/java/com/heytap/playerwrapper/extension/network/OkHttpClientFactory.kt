/*
 * Builds an OkHttpClient whose DNS setup is applied by HttpUtil.configureHttpDns. It then adds
 * OkHttpDnsInterceptor, the caller's application interceptors and the caller's network
 * interceptors, each list in its given order.
 */
package com.heytap.playerwrapper.extension.network

import android.content.Context
import com.heytap.login.yoli.HttpUtil
import okhttp3.Interceptor
import okhttp3.OkHttpClient

object OkHttpClientFactory {
    private const val TAG = " OkhttpClientBuilder"

    fun createClient(
        context: Context,
        networkInterceptors: List<Interceptor>,
        interceptors: List<Interceptor>
    ): OkHttpClient {
        val builder = OkHttpClient.Builder()
        configureBuilder(context, builder, false, false, true)
        // Added before the caller's interceptors, so it is the first application interceptor to
        // see each request.
        builder.addInterceptor(OkHttpDnsInterceptor())

        for (i in interceptors) {
            builder.addInterceptor(i)
        }

        for (i in networkInterceptors) {
            builder.addNetworkInterceptor(i)
        }

        return builder.build()
    }

    private fun configureBuilder(
        context: Context, builder: OkHttpClient.Builder,
        bypass: Boolean, isHomeTab: Boolean, checkDns: Boolean
    ) {
        HttpUtil.configureHttpDns(builder, context)
    }
}
