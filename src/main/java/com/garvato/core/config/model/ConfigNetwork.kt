/*
 * Adapts config-center fetches to the ent core transport. extractKey turns a MobConfigKey into a
 * ConfigRequest that also serves as the cache key. performNetwork sends that request with a retry
 * policy whose timeout is randomized, then maps the ConfigResponse into a MobConfigValue.
 */
package com.garvato.core.config.model

import android.os.Build
import com.example.configcenter.CacheKey
import com.example.configcenter.MobConfigKey
import com.example.configcenter.MobConfigValue
import com.example.configcenter.Network
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.util.AppVersionUtil
import com.yy.mobile.util.ChannelUtil
import com.yy.mobile.util.NetworkUtils2
import com.yy.mobile.yyprotocol.core.Int64
import com.garvato.core.CoreManagerBase
import com.garvato.core.config.protocol.ConfigProtocol.ConfigRequest
import com.garvato.core.config.protocol.ConfigProtocol.ConfigResponse
import com.garvato.core.ent.DefaultRetryPolicy
import io.reactivex.Single
import io.reactivex.functions.Function
import java.util.Random

class ConfigNetwork : Network {

    override fun extractKey(key: MobConfigKey): CacheKey {
        return buildRequest(key)
    }

    override fun performNetwork(key: CacheKey): Single<MobConfigValue> {
        // The cast needs the CacheKey to be a ConfigRequest built by extractKey; any other
        // CacheKey throws ClassCastException.
        return sendRequest(key as ConfigRequest)
    }

    //5-9秒
    private fun randomTimeout(): Int {
        // nextInt(5) yields 0 to 4, so the timeout is whole seconds in milliseconds; for example,
        // a draw of 2 gives 7000.
        return (random.nextInt(5) + 5) * 1000
    }

    fun sendRequest(req: ConfigRequest): Single<MobConfigValue> {
        // A new timeout is drawn for every request, so separate fetches spread their timeouts
        // instead of sharing one value.
        return CoreManagerBase.getEntCore()
            .request(
                ConfigResponse::class.java, req, DefaultRetryPolicy(
                    randomTimeout(),
                    3,
                    0.75f
                )
            ).map(ResponseMapper)
    }

    /**
     * Copies the key's bss fields, then adds app and device details read at call time from the
     * application context.
     */
    fun buildRequest(key: MobConfigKey): ConfigRequest {
        val request = ConfigRequest()
        request.bssCode = key.bssCode
        request.bssVersion = Int64(key.bssVersion)
        request.scope = "all"
        request.version = AppVersionUtil.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionName()
        request.os = "android"
        request.osVersion = Build.VERSION.RELEASE
        request.channel = ChannelUtil.getChannel(BasicConfig.getInstance().getAppContext())
        request.net = NetworkUtils2.getNetworkName(BasicConfig.getInstance().getAppContext())
        request.carrier = NetworkUtils2.getCarrierName(BasicConfig.getInstance().getAppContext())
        request.model = Build.MODEL
        return request;
    }

    private val random = Random()

    private object ResponseMapper : Function<ConfigResponse, MobConfigValue> {
        override fun apply(t: ConfigResponse): MobConfigValue {
            return t.toConfigValue()
        }
    }
}

/**
 * putAll changes extendInfo in place, so config entries replace any extendInfo entries with the
 * same key, and that same map is passed on.
 */
private fun ConfigResponse.toConfigValue(): MobConfigValue {
    return MobConfigValue(bssCode, bssVersion.toLong(), extendInfo.also { it.putAll(configs) })
}
