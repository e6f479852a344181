/*
 * Chooses a default CHANNEL by build flavour through SpdtActual implementations, one unannotated
 * and three tied to flavour annotations, built by a single creator in the factory. Setting
 * curChannel writes the channel name and then its appid, scene id and biz name to LiveKitPref.
 * Each getter reads its own key and falls back to the default channel's value when nothing is
 * stored.
 */
package com.yy.mobile.uniondif

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.flavor.SpdtProperty
import com.teldafen.mobile.spdt.annotation.Flavor170Mp
import com.teldafen.mobile.spdt.annotation.Flavor193Vv
import com.teldafen.mobile.spdt.annotation.Flavor193VvAlt
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.Flavor245Op
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.DefaultLiveKitChannelCreator
import com.yy.mobile.util.DontProguardClass

// Keeps the selected live kit channel and its appid, scene id and biz name in preferences
@DontProguardClass
object LiveKitAppidManager {
    
    /**
     * Stored values are found only under these exact strings, so renaming one loses what was saved
     * before.
     */
    private const val LIVEKIT_CURRENT_CHANNEL = "LIVEKIT_CURRENT_CHANNEL"
    private const val LIVEKIT_APPID = "LIVEKIT_APPID"
    private const val LIVEKIT_SCENEID = "LIVEKIT_SCENEID"
    private const val LIVEKIT_BIZNAME = "LIVEKIT_BIZNAME"

    @SpdtExpect
    interface DefaultLiveKitChannel {
        /**
         * Its name is the fallback for curChannel, and its appid, scene id and biz name are the
         * fallbacks for the three getters below.
         */
        fun get(): CHANNEL
    }

    @SpdtActual
    class YyDefaultChannel : DefaultLiveKitChannel {
        /**
         * Annotated without a flavour, unlike the three classes below, which each name their
         * flavours.
         */
        override fun get(): CHANNEL = CHANNEL.YY
    }

    @SpdtActual(Flavor170Mp::class)
    class MpProductDefaultChannel : DefaultLiveKitChannel {
        override fun get(): CHANNEL = CHANNEL.MPPRODUCT
    }

    @SpdtActual(values = [Flavor193Vv::class, Flavor193VvAlt::class])
    class VivoProductDefaultChannel : DefaultLiveKitChannel {
        override fun get(): CHANNEL = CHANNEL.VIVOPRODUCT
    }

    @SpdtActual(values = [Flavor236Op::class, Flavor245Op::class])
    class OppoProductDefaultChannel : DefaultLiveKitChannel {
        override fun get(): CHANNEL = CHANNEL.OPPOPRODUCT
    }

    @SpdtKeep
    class DefaultLiveKitChannel_SpdtFactory : SpdtFactory<DefaultLiveKitChannel> {
        override fun create(): DefaultLiveKitChannel? {
            val creators = listOf(DefaultLiveKitChannelCreator())
            // The first creator that yields an implementation wins
            for (creator in creators) {
                val channel = creator.create()
                if (channel != null) {
                    return channel
                }
            }
            return null
        }
    }

    private val defaultChannel: DefaultLiveKitChannel by SpdtProperty(DefaultLiveKitChannel::class.java)

    var curChannel: CHANNEL
        get() {
            val curChannel = LiveKitPref.instance.getString(LIVEKIT_CURRENT_CHANNEL, defaultChannel.get().name)
            // valueOf throws IllegalArgumentException if the stored string names no constant, for
            // example after a constant is renamed or removed.
            return CHANNEL.valueOf(curChannel)
        }
        set(channel) {
            // Setting VIVOPRODUCT, say, stores "VIVOPRODUCT", then appid 1253056048, scene id 1039
            // and biz name yym193and.
            LiveKitPref.instance.putString(LIVEKIT_CURRENT_CHANNEL, channel.name)
            setLiveKitConfig(channel.appid, channel.sceneId, channel.bizName)
        }

    /**
     * Test and product variants of one flavour share a biz name but differ in appid and scene id;
     * only YY uses the same number for both.
     */
    enum class CHANNEL(val appid: Int, val sceneId: Int, val bizName: String) {
        //YY@15013@yymand
        YY(15013, 15013, "yymand"),
        // mp 170
        MPTEST(1018798601, 1032, "yym170and"),
        MPPRODUCT(1158714531, 1031, "yym170and"),
        // VIVO 193
        VIVOTEST(1477751270, 1040, "yym193and"),
        VIVOPRODUCT(1253056048, 1039, "yym193and"),
        // OPPO 236
        OPPOTEST(1077247693, 1050, "yym236and"),
        OPPOPRODUCT(1405942176, 1049, "yym236and")
    }

    /**
     * Called only from the curChannel setter, so the three keys follow the last channel set
     * through it.
     */
    private fun setLiveKitConfig(appid: Int, sceneid: Int, bizname: String) {
        LiveKitPref.instance.putInt(LIVEKIT_APPID, appid)
        LiveKitPref.instance.putInt(LIVEKIT_SCENEID, sceneid)
        LiveKitPref.instance.putString(LIVEKIT_BIZNAME, bizname)
    }
    
    val liveKitAppid: Int
        get() = LiveKitPref.instance.getInt(LIVEKIT_APPID, defaultChannel.get().appid)
    
    val liveKitSceneid: Int
        get() = LiveKitPref.instance.getInt(LIVEKIT_SCENEID, defaultChannel.get().sceneId)
    
    val liveKitBizname: String
        get() {
            // Read from its own key rather than derived from curChannel; the two agree because the
            // setter writes both.
            val curChannel = LiveKitPref.instance.getString(LIVEKIT_BIZNAME, defaultChannel.get().bizName)
            return curChannel
        }
}
