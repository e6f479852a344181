/*
 * Routes to a channel page. ChannelBuilder collects the sid, ssid, source and extra key/value
 * pairs, and build wraps the builder in a RouteNavigator. navigate then turns the builder into a
 * Bundle attached to an ARouter postcard for the "/Live/Template" path. The bundle is made only at
 * navigation time, so builder changes made after build still reach the route. A null context makes
 * navigate do nothing.
 */
package com.teldafen.opensdk.mobile.sdk.route

import android.content.Context
import android.os.Bundle
import com.yy.mobile.android.arouter.facade.Postcard
import com.yy.mobile.android.arouter.launcher.ARouter

/**
 * 用于跳转频道页面的Navigator，基于ARouter实现。
 *
 * 创建方式：
 * ```
 * RouteNavigator.create(sid, ssid)
 *  .withAnchorId(anchorId)
 *  .withSource("game_list")
 *  .withSourceHint(sourceHint) // not required
 *  .putExtendInfo("key", "value") // not required
 *  .build()
 *  .navigate(context)
 *  ```
 */
class RouteNavigator internal constructor(private val builder: ChannelBuilder) {

    companion object {
        fun create(sid: Long, ssid: Long) = ChannelBuilder(sid, ssid)
    }

    private fun buildPostcard(): Postcard {
        return ARouter.getInstance()
            .build("/Live/Template")
            .with(builder.toBundle())
    }

    /**
     * 启动路由
     * @param context 当前页面内容可用的Context
     */
    fun navigate(context: Context?) {
        if (context != null) {
            // Passes -1 as the request code, with no navigation callback.
            ARouter.getInstance().navigation(context, buildPostcard(), -1, null)
        }
    }

    /**
     * 建造RouteNavigator者
     */
    class ChannelBuilder(
        val sid: Long,
        val ssid: Long
    ) {
        var anchorId: Long = 0L
        var source: String = ""
        /**
         * Values may be null; putting the same key twice keeps the last value.
         */
        val extendInfo = hashMapOf<String, String?>()

        fun withSource(source: String?): ChannelBuilder {
            // Null becomes an empty string, so channel_from always holds a non-null string.
            this.source = source ?: ""
            return this
        }

        fun withSourceHint(sourcePart: String?): ChannelBuilder {
            return this
        }

        fun withAnchorId(anchorUid: Long?): ChannelBuilder {
            anchorId = anchorUid ?: 0L
            return this
        }

        fun putExtendInfo(key: String, value: String?): ChannelBuilder {
            extendInfo[key] = value
            return this
        }

        fun putAllExtendInfo(map: Map<String, String>?): ChannelBuilder {
            map?.let {
                // Existing keys are overwritten by the incoming map; a null map changes nothing.
                extendInfo.putAll(it)
            }
            return this
        }

        fun toBundle(): Bundle {
            val bundle = Bundle()
            bundle.putLong("channel_sid", sid)
            bundle.putLong("channel_ssid", ssid)
            bundle.putString("channel_from", source)
            // The extras entry is added only when at least one pair exists, so an empty map leaves
            // channel_mobile_extend_info absent.
            if (extendInfo.isNotEmpty()) {
                bundle.putSerializable("channel_mobile_extend_info", extendInfo)
            }
            return bundle
        }

        fun build(): RouteNavigator {
            return RouteNavigator(this)
        }
    }
}
