/*
 * Does what UniformDomains does, but for a LoginDomain with two kinds of client. The logged-in
 * client adds SessionLoginInterceptor and then DeviceIdentifyInterceptor. The client without login
 * adds only DeviceIdentifyInterceptor. Both can swap in the shared TLS factory and hostname
 * verifier from the companion, and then call the superclass hook.
 */
package com.heytap.login.webservice

import android.app.Application
import java.security.KeyStore
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

abstract class UniformLoginDomain constructor(clz: Class<*>, env: Int,
                                              useHttps: Boolean,
                                              private val appContext: Application,
                                              private val ignoreCertificate: Boolean = false) :
        LoginDomain(clz, env, useHttps) {
    /**
     * SessionLoginInterceptor is added first, so it handles each request before
     * DeviceIdentifyInterceptor does.
     */
    override fun initLoginOkhttp(builder: OkHttpClient.Builder) {
        builder.addInterceptor(SessionLoginInterceptor())
        builder.addInterceptor(DeviceIdentifyInterceptor(appContext))
        if (ignoreCertificate) {
            builder.sslSocketFactory(IGNORE_SSL_FACTORY, DEFAULT_TRUST_MANAGER)
            builder.hostnameVerifier(IGNORE_VERIFIER)
        }
        // Called after this class's settings, so any builder setting that super makes replaces the
        // same setting made here.
        super.initLoginOkhttp(builder)
    }

    /**
     * Same as initLoginOkhttp, but without SessionLoginInterceptor.
     */
    override fun initWithoutLoginOkhttp(builder: OkHttpClient.Builder) {
        builder.addInterceptor(DeviceIdentifyInterceptor(appContext))
        if (ignoreCertificate) {
            builder.sslSocketFactory(IGNORE_SSL_FACTORY, DEFAULT_TRUST_MANAGER)
            builder.hostnameVerifier(IGNORE_VERIFIER)
        }
        super.initWithoutLoginOkhttp(builder)
    }

    companion object {
        val IGNORE_SSL_FACTORY: SSLSocketFactory
        val IGNORE_VERIFIER: HostnameVerifier
        private val DEFAULT_TRUST_MANAGER: X509TrustManager

        /**
         * Same construction as in UniformDomains, but these are separate objects, created when
         * this companion first initializes.
         */
        init {
            // Uses the platform's default certificate and host checks; only applied when ignoreCertificate is set
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            trustManagerFactory.init(null as KeyStore?)
            // first() throws NoSuchElementException if no X509TrustManager is returned, and class
            // initialization then fails.
            DEFAULT_TRUST_MANAGER = trustManagerFactory.trustManagers.filterIsInstance<X509TrustManager>().first()
            IGNORE_SSL_FACTORY = SSLContext.getInstance("SSL").apply {
                init(null, arrayOf(DEFAULT_TRUST_MANAGER), null)
            }.socketFactory!!

            IGNORE_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier()
        }
    }
}
