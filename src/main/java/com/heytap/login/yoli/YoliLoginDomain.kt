/*
 * Configures the OkHttp builders used for login, for both the logged-out and the logged-in case,
 * on top of UniformLoginDomain. Both paths get the same setup after the parent's own
 * configuration. Each adds interceptors for request timing, credits-request signing and web
 * logging. Each then sets the shared cookie jar and applies HttpUtil's HTTP DNS setup.
 */
package com.heytap.login.yoli

import android.app.Application
import com.heytap.login.webservice.UniformLoginDomain
import com.heytap.login.webservice.WebLogInterceptor
import com.heytap.login.yoli.cookie.PersistentCookieJar
import com.heytap.login.yoli.cookie.cache.DefaultCookieCache
import com.heytap.login.yoli.cookie.persistence.CookiePersistorImpl
import com.heytap.yoli.pluginmanager.plugin_api.api.HostInterface
import com.heytap.yoli.pluginmanager.plugin_api.api.ICommonMethodCall
import okhttp3.OkHttpClient

open class YoliLoginDomain(
    clz: Class<*>,
    env: Int,
    useHttps: Boolean,
    private val appContext: Application,
    private val printHttpDetails: Boolean = false, // 是否打印http信息
    private val ignoreCertificate: Boolean = false // 是否ignore掉https证书
) : UniformLoginDomain(
    clz,
    env,
    useHttps,
    appContext,
    ignoreCertificate
) {

    override fun initWithoutLoginOkhttp(builder: OkHttpClient.Builder) {
        super.initWithoutLoginOkhttp(builder)
        // OkHttp runs application interceptors in the order they are added. So timing covers
        // signing, logging and the network call, and the logging interceptor sees the request
        // after it has been re-signed.
        builder.addInterceptor(
            TimingInterceptor()
        )
        // The version code is fetched from the host once, when this builder is configured, and
        // stays fixed for that interceptor.
        builder.addInterceptor(
            AddCreditsInterceptor(
                HostInterface.getHostInterface().get<ICommonMethodCall>(
                    ICommonMethodCall::class.java
                ).getVersionCode()
            )
        )
        builder.addInterceptor(
            WebLogInterceptor(
                printHttpDetails
            )
        )
        // Both builders get the same cookie jar instance.
        builder.cookieJar(cookieManager)
        HttpUtil.configureHttpDns(
            builder,
            appContext
        )
    }

    override fun initLoginOkhttp(builder: OkHttpClient.Builder) {
        super.initLoginOkhttp(builder)
        builder.addInterceptor(
            TimingInterceptor()
        )
        builder.addInterceptor(
            AddCreditsInterceptor(
                HostInterface.getHostInterface().get<ICommonMethodCall>(
                    ICommonMethodCall::class.java
                ).getVersionCode()
            )
        )
        builder.addInterceptor(
            WebLogInterceptor(
                printHttpDetails
            )
        )
        builder.cookieJar(cookieManager)
        HttpUtil.configureHttpDns(
            builder,
            appContext
        )
    }

    companion object {
        /**
         * It is built on first use and shared by every domain instance in the process.
         */
        val cookieManager: PersistentCookieJar by lazy {
            PersistentCookieJar(
                DefaultCookieCache(),
                CookiePersistorImpl()
            )
        }
    }
}
