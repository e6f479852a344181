/*
 * Configures the OkHttp client for a Domain. Every client gets a device-identifying interceptor
 * and a log interceptor that prints nothing, plus 20-second connect, read and write timeouts. When
 * ignoreCertificate is true, the client also gets a TLS socket factory, trust manager and hostname
 * verifier built once in the companion and shared by all instances. The nested MainURL class
 * carries annotations: two base URLs per environment (https first, then http), an RxJava2 call
 * adapter and a converter type.
 */
package com.heytap.login.webservice

import android.app.Application
import com.heytap.struct.webservice.BaseUrl
import com.heytap.struct.webservice.CallAdapter
import com.heytap.struct.webservice.ConvertFactory
import com.heytap.struct.webservice.Domain
import java.security.KeyStore
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

open class UniformDomains constructor(
        clz: Class<*>, env: Int, useHttps: Boolean,
        private val appContext: Application,
        private val ignoreCertificate: Boolean = false
) :
        Domain(clz, env, useHttps) {
    /**
     * Interceptors run in the order they are added, so DeviceIdentifyInterceptor handles each
     * request before WebLogInterceptor does.
     */
    override fun initOkhttp(builder: OkHttpClient.Builder) {
        builder.addInterceptor(DeviceIdentifyInterceptor(appContext))
        // With false, WebLogInterceptor still times each call but logs nothing.
        builder.addInterceptor(WebLogInterceptor(false))
        // OkHttp's sslSocketFactory overload takes the matching X509TrustManager together with the
        // factory, so both shared objects are passed here.
        if (ignoreCertificate) {
            builder.sslSocketFactory(IGNORE_SSL_FACTORY, DEFAULT_TRUST_MANAGER)
            builder.hostnameVerifier(IGNORE_VERIFIER)
        }
        // 20000 ms is 20 s, and the same limit applies to connect, read and write.
        builder.connectTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
        builder.readTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
        builder.writeTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
    }

    /**
     * Each environment lists two base URLs, https then http; test and dev repeat the same http URL
     * in both places.
     */
    @BaseUrl(value = [
        "https://api.example/",
        "http://api.example/"],
            pre_rls = ["https://staging.example/", "http://staging.example/"],
            test = ["http://qa.example/", "http://qa.example/"],
            dev = ["http://sandbox.example/", "http://sandbox.example/"]
    )
    @CallAdapter(CallAdapter.CallAdapterType.RxJava2)
    @ConvertFactory(ConvertFactory.DataType.O_Pb)
    class MainURL

    companion object {
        const val TAG = "UniformDomains"
        private const val DEFAULT_MILLISECONDS = 20000L

        val IGNORE_SSL_FACTORY: SSLSocketFactory
        val IGNORE_VERIFIER: HostnameVerifier
        private val DEFAULT_TRUST_MANAGER: X509TrustManager

        /**
         * Runs once, when the companion is first initialized, before any instance can use these
         * values.
         */
        init {
            // Uses the platform's default certificate and host checks; only applied when ignoreCertificate is set
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            trustManagerFactory.init(null as KeyStore?)
            // first() throws NoSuchElementException if the platform offers no X509TrustManager,
            // and the class then fails to initialize.
            DEFAULT_TRUST_MANAGER = trustManagerFactory.trustManagers.filterIsInstance<X509TrustManager>().first()
            // The null key-manager and random-source arguments leave those to the provider's
            // defaults; the default trust manager is the only trust manager.
            IGNORE_SSL_FACTORY = SSLContext.getInstance("SSL").apply {
                init(null, arrayOf(DEFAULT_TRUST_MANAGER), null)
            }.socketFactory!!
            IGNORE_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier()

        }
    }
}
