/*
 * Configures the general and login OkHttp clients for LoginDomain. Each init method adds
 * interceptors in a fixed order and lets the shared static customizer adjust the builder. It then
 * may swap in the companion's socket factory and hostname verifier, applies the HttpUtil settings,
 * and only then calls the superclass. The companion object builds that socket factory once, when
 * the class loads, from the platform's default X509 trust manager.
 */
package com.heytap.login.live

import android.app.Application
import com.heytap.browser.tools.util.AppUtils
import com.heytap.live.app_instance.debug.DebugFlag
import com.heytap.login.webservice.DeviceIdentifyInterceptor
import com.heytap.login.webservice.LoginDomain
import com.heytap.login.webservice.WebLogInterceptor
import java.security.KeyStore
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

class LiveLoginDomain(
    clz: Class<*>,
    env: Int,
    useHttps: Boolean,
    private val appContext: Application,
    private val printHttpDetails: Boolean = false,
    private val ignoreCertificate: Boolean = false
): LoginDomain(clz, env, useHttps) {

    override fun initWithoutLoginOkhttp(builder: OkHttpClient.Builder) {
        // DomainConfig's interceptor is added only when ENV() is above 3. In that case it is added
        // first, so it runs before the others.
        if (LiveDomains.ENV() > 3) {
            builder.addInterceptor(DomainConfig.createInterceptor())
        }
        builder.addInterceptor(RequestTimingInterceptor())
        builder.addInterceptor(DeviceIdentifyInterceptor(appContext))
        builder.addInterceptor(WebLogInterceptor(printHttpDetails))
        // The customizer runs after the built-in interceptors have been added, so any interceptors
        // it adds run after them. Nothing happens if it is null.
        customizer?.customizeOkHttp(builder)
        if (ignoreCertificate) {
            builder.sslSocketFactory(trustAllSocketFactory, defaultTrustManager)
            builder.hostnameVerifier(trustAllHostnameVerifier)
        }

        HttpUtil.configureHttpClient(builder, appContext)

        super.initWithoutLoginOkhttp(builder)

    }

    private fun isSpecialEnvironment(): Boolean {
        return DebugFlag.isDebug || AppUtils.isTestVersion(appContext) || AppUtils.isMonkeyVersion(appContext)
    }

    override fun initLoginOkhttp(builder: OkHttpClient.Builder) {
        if (LiveDomains.ENV() > 3) {
            builder.addInterceptor(DomainConfig.createInterceptor())
        }
        builder.addInterceptor(RequestTimingInterceptor())
        // Only the login client gets LiveLoginInterceptor. Because it comes after the timing
        // interceptor, its work counts toward the reported time.
        builder.addInterceptor(LiveLoginInterceptor())
        builder.addInterceptor(DeviceIdentifyInterceptor(appContext))
        builder.addInterceptor(WebLogInterceptor(printHttpDetails))
        customizer?.customizeLoginOkHttp(builder)
        if (ignoreCertificate) {
            builder.sslSocketFactory(trustAllSocketFactory, defaultTrustManager)
            builder.hostnameVerifier(trustAllHostnameVerifier)
        }

        HttpUtil.configureHttpClient(builder, appContext)

        super.initLoginOkhttp(builder)
    }

    companion object {
        val trustAllSocketFactory: SSLSocketFactory
        val trustAllHostnameVerifier: HostnameVerifier

        var customizer: HttpClientCustomizer? = null

        /**
         * A null KeyStore selects the system's default trust store. first() throws if the factory
         * returns no X509 trust manager.
         */
        private val defaultTrustManager: X509TrustManager = run {
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            factory.init(null as KeyStore?)
            factory.trustManagers.filterIsInstance<X509TrustManager>().first()
        }

        private val trustAllCerts = arrayOf<TrustManager>(defaultTrustManager)

        /**
         * Kotlin initializes companion members in textual order, so trustAllCerts is already set
         * when this block runs.
         */
        init {
            val sslContext = SSLContext.getInstance("SSL")
            sslContext.init(null, trustAllCerts, null)
            trustAllSocketFactory = sslContext.socketFactory!!
            trustAllHostnameVerifier = AllowAllHostnameVerifier
        }
    }
}
