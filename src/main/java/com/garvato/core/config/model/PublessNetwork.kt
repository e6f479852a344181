/*
 * Implements the Publess Network contract for MobConfig messages. extractKey turns a MobConfigKey
 * into a request filled with app version, OS, market channel, network type, carrier, device model
 * and a flavor code. performNetwork sends that request through the ent core as an RxJava Single,
 * with a timeout retry policy. It then maps the response into a MobConfigValue whose map combines
 * the response's extendInfo and configs. The class keeps no state between calls except its Random.
 */
package com.garvato.core.config.model

import android.os.Build
import com.example.configcenter.MobConfigKey
import com.example.configcenter.MobConfigValue
import com.example.configcenter.Network
import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.spdt.annotation.Flavor170Mp
import com.teldafen.mobile.spdt.annotation.Flavor193Vv
import com.teldafen.mobile.spdt.annotation.Flavor193VvAlt
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.Flavor245Op
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.util.NetworkUtils2
import com.yy.mobile.util.VersionUtils
import com.yy.mobile.util.ChannelUtil
import com.yy.mobile.yyprotocol.core.Int64
import com.garvato.core.CoreManagerBase
import com.garvato.core.ent.TimeoutRetryPolicy
import com.garvato.core.config.mobconfig.MobConfigProtocols.MobConfigRequestMsg
import com.garvato.core.config.mobconfig.MobConfigProtocols.MobConfigResponseMsg
import io.reactivex.Single
import io.reactivex.functions.Function
import java.util.Random

class PublessNetwork : Network<MobConfigRequestMsg> {

    private val random: Random = Random()

    /**
     * Recomputed on every read, giving 5000 to 9000 ms in 1000 ms steps. For example, nextInt(5)
     * returning 2 gives 1000 * 7 = 7000.
     */
    private val randomTimeout: Int
        get() = 1000 * (5 + random.nextInt(5))

    override fun performNetwork(req: MobConfigRequestMsg): Single<MobConfigValue> {
        // Each request gets a freshly drawn random timeout.
        val policy = TimeoutRetryPolicy(randomTimeout, 3, 0.75f)
        return CoreManagerBase.getEntCore()
            .sendAsSingle(MobConfigResponseMsg::class.java, req, policy)
            .map(ResponseMapper)
    }

    /**
     * One shared stateless mapper is used for every response.
     */
    private object ResponseMapper :
        Function<MobConfigResponseMsg, MobConfigValue> {

        override fun apply(response: MobConfigResponseMsg): MobConfigValue {
            val bssCode = response.bssCode
            // The Int64 wire value is converted to a Long for MobConfigValue.
            val bssVersion = response.bssVersion.toLong()
            val config: MutableMap<String, String> = response.extendInfo
            val keyVal = response.configs
            // Where keys clash, the configs entry wins. For example, extendInfo {a=1} and configs
            // {a=2, b=3} give {a=2, b=3}.
            config.putAll(keyVal)
            return MobConfigValue(bssCode, bssVersion, config)
        }
    }

    override fun extractKey(key: MobConfigKey): MobConfigRequestMsg {
        val mobConfigResponseMsg = MobConfigRequestMsg()
        mobConfigResponseMsg.bssCode = key.bssCode
        mobConfigResponseMsg.bssVersion = Int64(key.bssVersion)
        mobConfigResponseMsg.bssMode = "all"
        val basicConfig = BasicConfig.getInstance()
        // versionNameWithoutSnapshot is the version reported to the server.
        mobConfigResponseMsg.version = VersionUtils.getLocalVer(basicConfig.getAppContext()).versionNameWithoutSnapshot
        mobConfigResponseMsg.client = "android"
        mobConfigResponseMsg.osVersion = Build.VERSION.RELEASE
        mobConfigResponseMsg.market = ChannelUtil.getChannelID(basicConfig.getAppContext())
        mobConfigResponseMsg.net = NetworkUtils2.getNetworkName(basicConfig.getAppContext())
        mobConfigResponseMsg.isp = NetworkUtils2.getOperator(basicConfig.getAppContext())
        mobConfigResponseMsg.model = Build.MODEL
        val extendInfo = mobConfigResponseMsg.extendInfo

        // Maps the current build flavor to a code sent in extendInfo. Any flavor not listed sends
        // an empty value.
        extendInfo["codeChannel"] = ServiceLocator.currentFlavor().let {
            when(it) {
                is Flavor170Mp -> "MEIPAI"
                is Flavor193VvAlt -> "VIVO"
                is Flavor236Op -> "HEYTAP"
                is Flavor193Vv -> "ANCHORVIVO"
                is Flavor245Op -> "ANCHORHEYTAP"
                else -> ""
            }
        }
        return mobConfigResponseMsg
    }
}
