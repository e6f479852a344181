/*
 * Supplies the player configuration, built from the stored application and interceptor lists. Each
 * getConfig call builds a new HeytapPlayerConfig with extensions off and caching on. It sets a
 * PlayerLogAdapter logger, prefers redirect addresses and uses YoliHttpDataSourceFactory as the
 * data source class. Its OkHttp call factory is created from the two interceptor lists.
 */
package com.heytap.yoli.init

import android.app.Application
import com.heytap.heytapplayer.HeytapPlayerConfig
import com.heytap.player.datasource.YoliHttpDataSourceFactory
import com.heytap.playerwrapper.extension.okhttp.PlayerHttpClientBuilder
import com.heytap.yoli.PlayerLogAdapter
import okhttp3.Interceptor

class PlayerConfigSupplier(application: Application, networkInterceptors: ArrayList<Interceptor>, interceptors: ArrayList<Interceptor>) : HeytapPlayerConfig.ConfigSupplier {
    private val application: Application
    /**
     * The fields hold the same list objects that were passed in, so items added before getConfig
     * runs reach the client builder.
     */
    private val interceptors: ArrayList<Interceptor>
    private val networkInterceptors: ArrayList<Interceptor>
    override fun getConfig(): HeytapPlayerConfig? =
        HeytapPlayerConfig.Builder(application)
                .setEnableExtension(false)
                .setEnableCache(true)
                .setLogger(PlayerLogAdapter())
                .setOkhttpCallFactory(
                    PlayerHttpClientBuilder.builderOkHttpClientForPlayer(application, networkInterceptors, interceptors)
                )
                .setPreferRedirectAddress(true)
                .setHttpDataSourceFactoryClass(YoliHttpDataSourceFactory::class.java)
                .build()

    init {
        this.application = application
        this.interceptors = interceptors
        this.networkInterceptors = networkInterceptors
    }
}
