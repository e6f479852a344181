/*
 * Adds a new HeaderInterceptor to the OkHttp client builder from both HttpClientConfigurer hooks.
 */
package com.heytap.mid_kit.common.network

import com.heytap.login.yoli.HttpClientConfigurer
import okhttp3.OkHttpClient

class InterceptorConfigurer : HttpClientConfigurer {
    override fun configureBefore(builder: OkHttpClient.Builder) {
        // OkHttp runs application interceptors in the order they are added, so this one precedes
        // any added later.
        builder.addInterceptor(HeaderInterceptor())
    }

    override fun configureAfter(builder: OkHttpClient.Builder) {
        builder.addInterceptor(HeaderInterceptor())
    }
}
