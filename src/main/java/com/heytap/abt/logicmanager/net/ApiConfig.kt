/*
 * Builds one shared Retrofit client and creates API service proxies from it. The base URL comes
 * from the environment flag in Environment2. A Gson converter and a coroutine call adapter are
 * added, so service methods can return Deferred values that callers await.
 */
package com.heytap.abt.logicmanager.net

import com.google.gson.Gson
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiConfig {
    
    var testUrl: String = "http://api-test.example"
        private set
    
    var productionUrl: String = "https://api.example"
        private set
    
    /**
     * Retrofit instance
     */
    val retrofit: Retrofit by lazy {
        // Built once on first access, so Environment2 is read only then. The environment must be
        // set before the first service is created, because later changes are not picked up.
        val okHttpClient = OkHttpClient.Builder()
            .apply {
                // Set timeout
                connectTimeout(10L, TimeUnit.SECONDS)
                readTimeout(10L, TimeUnit.SECONDS)
                
            }
            .build()
        
        Retrofit.Builder()
            .baseUrl(getBaseUrl())
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
        .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
    }
    
    /**
     * Get base URL based on environment
     */
    fun getBaseUrl(): String {
        // Any value other than TEST, including unknown codes, falls back to the production URL.
        return when (Environment2.getEnv()) {
            Environment2.TEST -> testUrl
            Environment2.PRODUCTION -> productionUrl
            else -> productionUrl
        }
    }
    
    /**
     * Create API service
     */
    fun <T> createService(service: Class<T>): T {
        return retrofit.create(service)
    }
}
