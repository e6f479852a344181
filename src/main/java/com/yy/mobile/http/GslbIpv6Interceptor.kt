/*
 * OkHttp interceptor that moves requests for a fixed set of hosts onto an "ipv6-" prefixed host
 * when IPv6 parsing is on, and times every request for the QoS manager. The decision rests on
 * parseV6Host, a companion flag shared by all instances and derived from abFlag and the stack
 * reported by the IP version controller. It is recomputed at construction, three seconds after
 * each network change, and whenever updateParseV6Host is called.
 */
package com.yy.mobile.http

import android.util.Log
import com.yy.mobile.http.dns.CommonUtilsKt
import com.yy.mobile.http.qos.QosManager
import com.yy.mobile.util.NetworkUtils2
import com.yy.mobile.util.SdkInstallStatus
import com.yy.mobile.util.log.MLog
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class GslbIpv6Interceptor : Interceptor {
    private var gslbHosts: List<String>? = null

    companion object Ipv6ConfigCompanion {
        const val TAG = "GlideIPv6Interceptors-GslbDns_"

        var abFlag = false
            set(value) {
                field = value
            }

        private var parseV6Host = false

        fun updateParseV6Host(ip: CommonUtilsKt.IP) {
            // Reads as (abFlag && ip != IPV4_ONLY) || ip == IPV6_ONLY: with abFlag false, IPV6_V4
            // gives false and IPV6_ONLY gives true.
            parseV6Host = abFlag && ip != CommonUtilsKt.IP.IPV4_ONLY || ip == CommonUtilsKt.IP.IPV6_ONLY
            MLog.info(TAG, "updateParseV6Host: mParseV6Host = $parseV6Host")
        }
    }

    private lateinit var sdkInitStatus: AtomicBoolean
    private var sdkInitCached = false


    init {
        gslbHosts = listOf("img.example", "photo.cdn.example", "assets.example")

        NetworkUtils2.addListenerList(object : NetworkUtils2.NetworkChangeListener {
            var networkUpdateDisposable: Disposable? = null
            override fun networkUpdate() {
                // Disposing the pending run first means a burst of changes within three seconds
                // leads to one updateFlag call; errors go to the empty handler.
                networkUpdateDisposable?.dispose()
                networkUpdateDisposable = Observable.just("go")
                    .subscribeOn(Schedulers.io())
                    .delay(3, TimeUnit.SECONDS)
                    .subscribe({
                        MLog.info(TAG, "网络变化")
                        updateFlag()
                    }, { })
            }
        })
        // Has to be assigned before updateFlag, which reads this lateinit field.
        this.sdkInitStatus = AtomicBoolean(true)
        updateFlag()
    }

    private fun updateFlag() {
        this.sdkInitStatus.set(SdkInstallStatus.isInstalled().get())
        if (!this.sdkInitStatus.get()) {
            Log.d(GslbIpv6Interceptor.Ipv6ConfigCompanion.TAG, "sdk is not ready")
            return
        }
        // isIpv4Only(false) makes the controller judge the version, so it must run before
        // isIpv6Only, which only reads that result.
        val v4Only = CommonUtilsKt.isIpv4Only(false)
        val v6Only = CommonUtilsKt.isIpv6Only(false)
        parseV6Host = abFlag && !v4Only || v6Only
        MLog.info(TAG, "init canParse2Ipv6:${parseV6Host},v4Stack:${v4Only},v6Stack:${v6Only}")
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        MLog.info(TAG, "intercept url = ${request.url()}")
        // The rewrite is skipped only when the SDK status reads true and IPv6 parsing is off.
        if (sdkInitState() && !parseV6Host) {
            return submitHttpQuality(chain, request)
        }
        val host = request.url().host()
        if (gslbHosts?.contains(host) == true) {
            var scheme = request.url().scheme()
            val replace: String = request.url().toString().replace(scheme + "://" + host, scheme + "://ipv6-" + host)
            MLog.info(TAG, "after replace = $replace")
            val httpUrlBuilder = request.url().newBuilder(replace)
            if (httpUrlBuilder != null) {
                val newRequestBuilder = request.newBuilder()
                request = newRequestBuilder.url(httpUrlBuilder.build()).build()
            } else {
                MLog.error(TAG, "wht:$replace")
            }
        }
        return submitHttpQuality(chain, request)
    }

    private fun sdkInitState(): Boolean {
        // A true status is cached and later calls skip the atomic read; a false status is read
        // again on every call.
        if (!sdkInitCached) {
            sdkInitCached = sdkInitStatus.get()
            return sdkInitCached
        }
        return true
    }

    private fun submitHttpQuality(chain: Interceptor.Chain, request: Request): Response {
        val startTime: Long = System.currentTimeMillis()
        val url: String = request.url().toString()

        MLog.info(GslbIpv6Interceptor.Ipv6ConfigCompanion.TAG, "HttpRequestUrl: $url")
        try {
            val resposne = chain.proceed(request)
            val endTime: Long = System.currentTimeMillis()
            // The failure flag is set for any code outside 200..299; an IOException is reported
            // with code -1 and rethrown to the caller.
            QosManager.getInstance().submitHttpQuality(url, endTime - startTime, resposne.code(), !resposne.isSuccessful)
            return resposne
        } catch (exception: IOException) {
            val endTime: Long = System.currentTimeMillis()
            QosManager.getInstance().submitHttpQuality(url, endTime - startTime, -1, true, exception)
            throw exception
        }
    }


}
