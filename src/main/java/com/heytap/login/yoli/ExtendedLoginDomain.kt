/*
 * Configures the two OkHttp builders of a LoginDomain, one for calls with login and one without.
 * Each adds timing, device-identify and web-log interceptors, runs a customizer hook and installs
 * the companion's shared cookie jar. When ignoreCertificate is set, it also installs the
 * companion's socket factory and hostname verifier. Each then sets up HTTP DNS and hands the
 * builder to the base class last. The companion builds its socket factory once, from the platform
 * default trust manager, when the class is initialised.
 */
package com.heytap.login.yoli

import android.annotation.SuppressLint
import android.app.Application
import com.heytap.browser.tools.util.AppUtils
import com.heytap.login.webservice.DeviceIdentifyInterceptor
import com.heytap.login.webservice.LoginDomain
import com.heytap.login.webservice.WebLogInterceptor
import com.heytap.login.yoli.cookie.PersistentCookieJar
import com.heytap.login.yoli.cookie.cache.DefaultCookieCache
import com.heytap.login.yoli.cookie.persistence.CookiePersistorImpl
import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

/**
 * printHttpDetails is passed to WebLogInterceptor. ignoreCertificate only decides whether the
 * companion's socket factory and verifier replace the builder's own.
 */
class ExtendedLoginDomain(
    clz: Class<*>,
    env: Int,
    useHttps: Boolean,
    private val appContext: Application,
    private val printHttpDetails: Boolean = false,
    private val ignoreCertificate: Boolean = false
) : LoginDomain(clz, env, useHttps) {
    override fun initWithoutLoginOkhttp(builder: OkHttpClient.Builder) {
        // The domain interceptor is added only when YoliDomains.ENV() returns more than 3. OkHttp
        // runs application interceptors in the order they are added, so it sees each request
        // first.
        if (YoliDomains.ENV() > 3) builder.addInterceptor(DomainConfig.getDomainInterceptor())
        builder.addInterceptor(RequestTimingInterceptor())
        builder.addInterceptor(DeviceIdentifyInterceptor(appContext))
        builder.addInterceptor(WebLogInterceptor(printHttpDetails))
        // This runs after the interceptors above, so anything the hook adds comes after them. It
        // is skipped when no customizer has been set.
        customizer?.configureAfter(builder)
        // Both builders of every instance get the same cookie jar object.
        builder.cookieJar(cookieManager)
        if (ignoreCertificate) {
            builder.sslSocketFactory(sslSocketFactory)
            builder.hostnameVerifier(hostnameVerifier)
        }
        HttpUtil.configureHttpDns(builder, appContext)
        super.initWithoutLoginOkhttp(builder)
    }

    private fun checkDeviceFlags(): Boolean {
        return AppUtils.isTestVersion(appContext) || AppUtils.isMonkeyVersion(appContext)
    }

    /**
     * Differs from the setup above by adding YoliLoginInterceptor and by calling configureBefore
     * instead of configureAfter.
     */
    override fun initLoginOkhttp(builder: OkHttpClient.Builder) {
        if (YoliDomains.ENV() > 3) builder.addInterceptor(DomainConfig.getDomainInterceptor())
        builder.addInterceptor(RequestTimingInterceptor())
        builder.addInterceptor(YoliLoginInterceptor())
        builder.addInterceptor(DeviceIdentifyInterceptor(appContext))
        builder.addInterceptor(WebLogInterceptor(printHttpDetails))
        customizer?.configureBefore(builder)
        builder.cookieJar(cookieManager)
        if (ignoreCertificate) {
            builder.sslSocketFactory(sslSocketFactory)
            builder.hostnameVerifier(hostnameVerifier)
        }
        HttpUtil.configureHttpDns(builder, appContext)
        super.initLoginOkhttp(builder)
    }

    companion object {
        /**
         * Read each time a builder is configured, so a later change affects only clients set up
         * afterwards.
         */
        var customizer: HttpClientConfigurer? = null

        /**
         * Declared without an initializer and assigned in the init block below.
         */
        val sslSocketFactory: SSLSocketFactory

        val hostnameVerifier: HostnameVerifier = ExtendedAcceptAllHostnameVerifier

        /**
         * Kotlin's default lazy is synchronized, so concurrent first accesses still create a
         * single jar.
         */
        val cookieManager: PersistentCookieJar by lazy {
            PersistentCookieJar(DefaultCookieCache(), CookiePersistorImpl())
        }

        /**
         * A null KeyStore makes the factory fall back to the system's default trust store. first()
         * throws if no X509TrustManager is returned, which fails initialisation of the class.
         */
        init {
            val sslContext: SSLContext = SSLContext.getInstance("SSL")
            val trustManagerFactory: TrustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            trustManagerFactory.init(null as KeyStore?)
            val x509Manager: X509TrustManager =
                trustManagerFactory.trustManagers.filterIsInstance<X509TrustManager>().first()
            sslContext.init(null, arrayOf(x509Manager), null)
            sslSocketFactory = sslContext.socketFactory
        }
    }
}
