/*
 * Two hooks for adjusting an OkHttp client builder in stages.
 */
package com.heytap.login.yoli

import okhttp3.OkHttpClient

interface HttpClientConfigurer {
    fun configureBefore(builder: OkHttpClient.Builder)
    fun configureAfter(builder: OkHttpClient.Builder)
}
