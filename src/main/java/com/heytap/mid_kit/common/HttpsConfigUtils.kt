package com.heytap.mid_kit.common

import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

/**
 * HTTPS set-up for plain OkHttp clients.
 */
object HttpsConfigUtils {

    /**
     * Gives the builder a TLS socket factory with no extra configuration: the platform's default
     * trust store and no pinning.
     */
    fun buildEmptyHttpsConfig(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        val trustManager = factory.trustManagers.filterIsInstance<X509TrustManager>().first()
        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(null, arrayOf(trustManager), null)
        return builder.sslSocketFactory(sslContext.socketFactory, trustManager)
    }
}
