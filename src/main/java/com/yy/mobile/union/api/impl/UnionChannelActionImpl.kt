/*
 * Builds and launches channel-entry intents for the union side. instance returns a new builder
 * holding sid and ssid. Its chainable setters store optional values and return the same builder.
 * joinChannel hands the work to PluginHelper.gotoLivePlugin, whose callback runs joinChannelInner.
 * That method copies the stored values as extras into a MAIN_ACTIVITY_ON_NEW_INTENT intent and
 * starts it through Small.
 */
package com.yy.mobile.union.api.impl

import android.app.Activity
import android.content.Intent
import com.yy.android.small.Small
import com.yy.mobile.baseapi.Union2YYChannelIntent
import com.yy.mobile.plugin.PluginHelper

/**
 * @Description: Union 针对 联运侧 进入频道
 */
object UnionChannelActionImpl : Union2YYChannelIntent {
    /**
     * Each call returns a fresh builder, so values set for one channel join never carry into
     * another.
     */
    override fun instance(sid: Long, ssid: Long): Union2YYChannelIntent.ChannelIntentBuilder {
        return ChannelIntentBuilderImpl(sid, ssid)
    }

    /**
     * The class is open, and thumb and from are protected, so subclasses can read those two
     * values.
     */
    open class ChannelIntentBuilderImpl(private val sid: Long, private val ssid: Long) : Union2YYChannelIntent.ChannelIntentBuilder {
        private var templateId: String? = null
        private var token: String? = null
        /**
         * When their setters are never called, recommend defaults to 0 and from defaults to -1.
         */
        private var recommend: Int = 0
        private var anchorUid: Long? = null
        protected var thumb: String? = null
        protected var from: Int = -1
        /**
         * The map setters store the caller's map itself rather than a copy.
         */
        private var extendInfo: HashMap<String, String> = HashMap()
        private var unionExtendInfo: HashMap<String, String> = HashMap()

        /**
         * 模版
         */
        override fun templateId(templateId: String): ChannelIntentBuilderImpl {
            this.templateId = templateId
            return this
        }

        /**
         * A Long id is stored as its decimal string, for example 1234L becomes "1234", so both
         * overloads give the same extra.
         */
        override fun templateId(templateId: Long): ChannelIntentBuilderImpl {
            this.templateId = templateId.toString()
            return this
        }

        override fun token(token: String): ChannelIntentBuilderImpl {
            this.token = token
            return this
        }

        override fun recommend(recommend: Int): ChannelIntentBuilderImpl {
            this.recommend = recommend
            return this
        }

        override fun anchorUid(anchorUid: Long): ChannelIntentBuilderImpl {
            this.anchorUid = anchorUid
            return this
        }

        override fun thumb(screenShotUrl: String): ChannelIntentBuilderImpl {
            this.thumb = screenShotUrl
            return this
        }

        override fun from(from: Int): ChannelIntentBuilderImpl {
            this.from = from
            return this
        }

        override fun extendInfo(extendInfo: HashMap<String, String>): ChannelIntentBuilderImpl {
            this.extendInfo = extendInfo
            return this
        }

        override fun unionExtendInfo(extendInfo: HashMap<String, String>): ChannelIntentBuilderImpl {
            this.unionExtendInfo = extendInfo
            return this
        }

        override fun joinChannel(activity: Activity?) {

            // The intent is built only when gotoLivePlugin invokes this callback.
            PluginHelper.gotoLivePlugin(activity) {
                joinChannelInner(activity)
            }

        }
        private fun joinChannelInner(context: Activity?){
            with(context) {
                val it = Intent("MAIN_ACTIVITY_ON_NEW_INTENT")
                //用于打开插件的意图
                it.putExtra("channel_sid", sid)
                it.putExtra("channel_ssid", ssid)
                it.putExtra("channel_templateId", templateId)
                it.putExtra("channel_screenshot_url", thumb)
                it.putExtra("token", token)
                it.putExtra("recommed", recommend)
                // extendInfo goes in as a Serializable HashMap under channel_stream_info.
                it.putExtra("channel_stream_info", extendInfo)
                it.putExtra("KEY", "Fuck")
                Small.startAction(it, this)
            }

        }

        /**
         * Prints the scalar fields only and leaves out both maps.
         */
        override fun toString(): String {
            return "ChannelIntentBuilderImpl(sid=$sid, ssid=$ssid, templateId=$templateId, token=$token, recommend=$recommend, anchorUid=$anchorUid, thumb=$thumb, from=$from)"
        }
    }

}
