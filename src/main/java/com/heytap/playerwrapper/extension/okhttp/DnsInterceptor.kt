/*
 * Logs each request URL at debug level, forwards an equal copy of the request, then logs the
 * remote IP from the chain's connection route and returns the response unchanged.
 */
package com.heytap.playerwrapper.extension.okhttp

import com.heytap.browser.common.log.CommonLog
import okhttp3.Interceptor
import okhttp3.Response

class DnsInterceptor : Interceptor {

  companion object {
    private const val TAG = "OkHttpDnsInterceptor"
  }

  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()
    CommonLog.debug(TAG, "%s", request.url())
    val newRequest = request.newBuilder().build()
    val response = chain.proceed(newRequest)
    val connection = chain.connection()
    // Any null link in this chain gives null, which is still logged.
    val hostAddress = connection?.route()?.socketAddress()?.address?.hostAddress
    CommonLog.error(TAG, "IP1 = $hostAddress")
    return response
  }
}
