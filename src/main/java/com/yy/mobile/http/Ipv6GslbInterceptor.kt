/*
 * Redirects requests for a fixed list of hosts to an "ipv6-" prefixed host when IPv6 is judged
 * usable, and leaves other requests unchanged. canParseIpv6 is set at construction and again three
 * seconds after network changes. It is computed from ipv6Enabled and the detected IP stack, but
 * only while the SDK reports itself installed.
 */
package com.yy.mobile.http

import android.util.Log
import com.yy.mobile.http.dns.CommonUtilsKt
import com.yy.mobile.util.NetworkUtils2
import com.yy.mobile.util.SdkInstallState
import com.yy.mobile.util.log.MLog
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class Ipv6GslbInterceptor : Interceptor {

    private val TAG = "GlideIPv6Interceptors-GslbDns_"

    companion object {
        /**
         * This is read only inside updateIpStack, so a change takes effect at the next
         * re-evaluation, not immediately.
         */
        private var ipv6Enabled : Boolean = false

        fun isIpv6Enabled(): Boolean {
            return ipv6Enabled
        }

        fun setIpv6Enabled(value: Boolean) {
            ipv6Enabled = value
        }
    }

    private var networkChangeSubscription: Disposable? = null

    private val ipv6Hosts = listOf("files.streamhub.example", "photos.cdn.mystreamhub.example","static.streamhub.example")

    private val sdkInitStatus = AtomicBoolean(true)

    private var sdkInitCached = false

    @Volatile
    private var canParseIpv6 = false

    init {
        // Re-evaluate the IP stack a few seconds after each network change
        NetworkUtils2.addListener(object : NetworkUtils2.NetworkChangeListener {
            override fun onNetworkChanged() {
                // Disposing the pending subscription means a burst of changes leads to one
                // re-evaluation, three seconds after the last change; errors are ignored.
                networkChangeSubscription?.dispose()

                networkChangeSubscription = Observable.just("go").subscribeOn(Schedulers.io())
                    .delay(3, TimeUnit.SECONDS)
                    .subscribe({
                        MLog.info(TAG,"网络变化")
                        updateIpStack()
                    }, {

                    })
            }
        })
        updateIpStack()
    }

    private fun updateIpStack() {
        sdkInitStatus.set(SdkInstallState.instance.isInstalled().get())
        if (!sdkInitStatus.get()) {
            Log.d(TAG, "sdk is not ready")
            return
        } else {
            val v4Only = CommonUtilsKt.isIpv4Stack(false)
            val v6Only = CommonUtilsKt.isIpv6OnlyStack(false)
            // With the switch on and a dual stack, this is true. With the switch off but an
            // IPv6-only stack, it is still true. With the switch on and an IPv4-only stack, it is
            // false.
            canParseIpv6 = (ipv6Enabled && !v4Only) || v6Only
            MLog.info(TAG,"init canParse2Ipv6:$canParseIpv6,v4Stack:$v4Only,v6Stack:$v6Only")

        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        MLog.info(TAG, "intercept url = ${request.url()}")

        if(!isSdkInitialized() || canParseIpv6) {
            val host = request.url().host()

            if (host in ipv6Hosts) {
                val scheme = request.url().scheme()
                val origin = request.url().toString()
                val after =
                    origin.replaceFirst("$scheme://${host}", "$scheme://ipv6-${host}")

                MLog.info(TAG, "after replace = $after")
                val newHttpUrl = request.url().newBuilder(after)

                // If the rewritten string does not parse, the error is logged and the original
                // request is sent.
                if (newHttpUrl == null) {
                    MLog.error(TAG, "wht:$after")
                } else {
                    val newHttpUrl: HttpUrl = newHttpUrl.build()
                    request = request.newBuilder().url(newHttpUrl).build()
                }
            }
        }

        return chain.proceed(request)
    }

    /**
     * Once this returns true, it stays true for the interceptor's lifetime. While it is false, the
     * listed hosts are rewritten regardless of canParseIpv6, and it keeps re-reading
     * sdkInitStatus, which updateIpStack refreshes.
     */
    private fun isSdkInitialized(): Boolean {
        if(!sdkInitCached) {
            sdkInitCached = sdkInitStatus.get()
            return sdkInitCached
        }

        return true
    }
}
