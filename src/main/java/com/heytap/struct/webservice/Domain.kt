/*
 * Base for a web-service domain. On first use it builds an OkHttpClient and lets subclasses
 * customise it through initOkhttp. WebServiceFactory then turns that client into a single
 * Retrofit, which service and url share.
 */
package com.heytap.struct.webservice

import okhttp3.OkHttpClient
import retrofit2.Retrofit

open class Domain(private val clz: Class<*>, private val env: Int, private val useHttps: Boolean) : IDomain {

    companion object {
        const val TAG = "Domain"

        private const val DEFAULT_MILLISECONDS: Long = 20000
    }

    private val retrofitWithoutLogin: Retrofit by lazy {
        val builder = OkHttpClient.Builder()
        initOkhttp(builder)
        WebServiceFactory.createRetrofit(clz, builder.build(), env, useHttps)
    }

    /**
     * Called once, inside the lazy Retrofit initialisation and before build(). The default adds
     * nothing.
     */
    open fun initOkhttp(builder: OkHttpClient.Builder) {

    }

    val url by lazy {
        retrofitWithoutLogin.baseUrl().toString()
    }

    override fun <T> service(clz: Class<T>): T {
        return retrofitWithoutLogin.create(clz)
    }
}
