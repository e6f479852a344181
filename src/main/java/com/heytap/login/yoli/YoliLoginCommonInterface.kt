/*
 * A hook through which the app adds its own setup to the logged-out and logged-in OkHttp builders.
 */
package com.heytap.login.yoli

import okhttp3.OkHttpClient

interface YoliLoginCommonInterface {
    fun addWithoutLoginInterface(builder: OkHttpClient.Builder)
    fun addLoginInterface(builder: OkHttpClient.Builder)
}
