/*
 * Builds the OkHttpClient for the player. HttpDns setup is handed to HttpUtil with the builder and
 * context. DnsInterceptor is then added before the caller's application interceptors, and the
 * caller's network interceptors are added last.
 */
package com.heytap.playerwrapper.extension.okhttp

import android.content.Context
import com.heytap.login.yoli.HttpUtil
import okhttp3.Interceptor
import okhttp3.OkHttpClient

object PlayerHttpClientBuilder {

  private const val TAG = " OkhttpClientBuilder"

  /**
   * 为播放器构建 OkHttpClient
   */
  fun builderOkHttpClientForPlayer(context: Context, networkInterceptors: List<Interceptor>, interceptors: List<Interceptor>): OkHttpClient {
    val builder = OkHttpClient.Builder()
    buildHttpDns(context, builder, httpdns = false, appTrace = false, allnetHttpDns = true)
    builder.addInterceptor(DnsInterceptor())

    // OkHttp calls application interceptors in the order they were added, so these run after
    // DnsInterceptor in list order.
    interceptors.forEach { builder.addInterceptor(it) }
    networkInterceptors.forEach { builder.addNetworkInterceptor(it) }

    return builder.build()
  }

  private fun buildHttpDns(context: Context, builder: OkHttpClient.Builder, httpdns: Boolean, appTrace: Boolean, allnetHttpDns: Boolean) {
    HttpUtil.configureHttpDns(builder, context)
  }
}
