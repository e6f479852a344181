/*
 * Collects a channel's sid and ssid, plus an optional source, anchor id and extra string pairs, in
 * a Builder, then opens the "/Live/Template" route through ARouter. toBundle turns the builder
 * state into a Bundle, and the postCard getter attaches that Bundle to a newly built Postcard. The
 * call order is instance, then the setters, then build, then joinChannel. The builder is read only
 * when joinChannel navigates, so changes made to it before then still take effect.
 */
package com.teldafen.opensdk.mobile.channel.joiner

import android.content.Context
import android.os.Bundle
import com.yy.mobile.android.arouter.facade.Postcard
import com.yy.mobile.android.arouter.launcher.ARouter

class ChannelJoiner constructor(private val builder: Builder) {

    companion object {
        fun instance(sid: Long, ssid: Long): Builder = Builder(sid, ssid)
    }

    class Builder(val sid: Long, val ssid: Long) {
        var source: String = ""
        var anchorId: Long = 0
        val extendInfo: HashMap<String, String> = HashMap()

        fun source(source: String?) = this.apply { this.source = source ?: "" }
        fun anchorId(anchorId: Long?) = this.apply { this.anchorId = anchorId ?: 0 }
        @Suppress("UNCHECKED_CAST")
        fun addExtendInfo(key: String, value: String?) = this.apply { (this.extendInfo as MutableMap<String, String?>)[key] = value }
        fun setExtendInfo(map: Map<String, String>?) = this.apply {
            map?.also {
                extendInfo.putAll(it)
            }
        }

        fun withToken(token: String?): Builder = this
        fun build() = ChannelJoiner(this)

        fun toBundle(): Bundle {
            return Bundle().apply {
                putLong("channel_sid", sid)
                putLong("channel_ssid", ssid)
                putString("channel_from", source)
                // Extend info is added only when the map is non-empty, so the key is absent from
                // the Bundle for an empty map.
                if (!extendInfo.isEmpty()) {
                    putSerializable("channel_mobile_extend_info", extendInfo)
                }
            }
        }
    }

    private val postCard: Postcard
        get() {
            return ARouter.getInstance().build("/Live/Template").with(builder.toBundle())
        }

    /**
     * 加入频道
     */
    fun joinChannel(context: Context?) {
        // A null context skips navigation without any error.
        context?.also {
            ARouter.getInstance().navigation(context, postCard, -1, null)
        }
    }


}
