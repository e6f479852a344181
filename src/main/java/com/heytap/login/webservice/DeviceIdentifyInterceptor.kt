/*
 * Adds identity headers to every OkHttp request. Each of the three browser UA headers is sent when
 * LoginManager.sConfig is null or when its flagKkua has the matching KKUAUtils bit set. The
 * User-Agent header is always replaced, and the URL is kept unchanged.
 */
package com.heytap.login.webservice

import android.app.Application
import com.heytap.browser.tools.KKBrowserIdentity
import com.heytap.login.LoginManager
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

internal class DeviceIdentifyInterceptor(
        val appContext: Application) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder().url(request.url())
        val config = LoginManager.sConfig
        // The and is applied before the comparison with zero, so a flagKkua of 0x11 sends the V1
        // and V2 headers but not V3.
        if (config == null || config.flagKkua and KKUAUtils.FLAG_KKUA_V1 != 0) {
            // A null UA becomes an empty string, so the header is still present.
            builder.header(KKUA_KEY, KKUAUtils.getKKUA(appContext) ?: "")
        }
        val configv2 = LoginManager.sConfig
        if (configv2 == null || configv2.flagKkua and KKUAUtils.FLAG_KKUA_V2 != 0) {
            builder.header(KKUA_KEY_V2, KKUAUtils.getKKUAV2(appContext) ?: "")
        }
        val configv3 = LoginManager.sConfig
        if (configv3 == null || configv3.flagKkua and KKUAUtils.FLAG_KKUA_V3 != 0) {
            builder.header(KKUA_KEY_V3, KKUAUtils.getKKUAV3(appContext) ?: "")
        }
        // header() replaces any existing User-Agent value instead of adding a second one.
        return chain.proceed(builder
                .header(USER_AGENT, KKBrowserIdentity.getInstance()
                        .getUserAgent(appContext, "HeytapGroup"))
                .build())
    }

    companion object {
        private const val KKUA_KEY = "x-kkbrowser-ua"
        private const val KKUA_KEY_V2 = "x-kkbrowser-ua-v2"
        private const val KKUA_KEY_V3 = "x-kkbrowser-ua-v3"
        private const val USER_AGENT = "User-Agent"
    }
}
