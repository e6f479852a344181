/*
 * A hook that lets callers adjust the general and the login OkHttp client builders.
 */
package com.heytap.login.live

import okhttp3.OkHttpClient

interface HttpClientCustomizer {
    fun customizeOkHttp(builder: OkHttpClient.Builder)

    fun customizeLoginOkHttp(builder: OkHttpClient.Builder)
}
