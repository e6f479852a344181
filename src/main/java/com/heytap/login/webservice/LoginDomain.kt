package com.heytap.login.webservice

import com.heytap.struct.webservice.Domain
import com.heytap.struct.webservice.WebServiceFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * A domain with two clients: services go through the logged-in client that initLoginOkhttp sets
 * up; the base url comes from the logged-out client that initWithoutLoginOkhttp sets up.
 */
abstract class LoginDomain(private val clz: Class<*>, private val env: Int, private val useHttps: Boolean) :
        Domain(clz, env, useHttps) {

    private val retrofitWithLogin: Retrofit by lazy {
        val builder = OkHttpClient.Builder()
        initLoginOkhttp(builder)
        WebServiceFactory.createRetrofit(clz, builder.build(), env, useHttps)
    }

    open fun initLoginOkhttp(builder: OkHttpClient.Builder) {
    }

    open fun initWithoutLoginOkhttp(builder: OkHttpClient.Builder) {
    }

    override fun initOkhttp(builder: OkHttpClient.Builder) {
        initWithoutLoginOkhttp(builder)
    }

    override fun <T> service(clz: Class<T>): T {
        return retrofitWithLogin.create(clz)
    }
}
