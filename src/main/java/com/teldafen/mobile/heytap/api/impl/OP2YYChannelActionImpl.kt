/*
 * Serves channel actions mostly by delegation. Intent-building defaults come from
 * UnionChannelActionImpl and channel control comes from LiveTemplateChannelAction. The explicit
 * overrides forward to that same LiveTemplateChannelAction object. instance returns an
 * OPChannelBuilder, whose joinChannel checks the network, reports the join attempt and only then
 * joins.
 */
package com.teldafen.mobile.heytap.api.impl

import android.app.Activity
import android.content.Context
import com.teldafen.mobile.heytap.api.OP2YYChannelAction
import com.teldafen.mobile.heytap.report2.OPDataReporter
import com.yy.mobile.baseapi.Union2YYChannelAction
import com.yy.mobile.baseapi.Union2YYChannelIntent
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.union.api.impl.UnionChannelActionImpl
import com.yy.mobile.util.NetworkUtils2
import com.yy.mobile.util.log.MLog
import com.yy.yyapi.LiveTemplateChannelAction

class OP2YYChannelActionImpl : OP2YYChannelAction,
    Union2YYChannelIntent by UnionChannelActionImpl,
    Union2YYChannelAction by LiveTemplateChannelAction {
    /**
     * This is the same object as the Union2YYChannelAction delegate, so the overrides below and
     * the delegated members act on one instance.
     */
    private val mi2YYChannelAction = LiveTemplateChannelAction

    override fun setChannelList(channelList: String?) {
        mi2YYChannelAction.setChannelList(channelList)
    }

    override fun isInChannel(): Boolean {
        return mi2YYChannelAction.isInChannel()
    }

    override fun leaveChannel() {
        mi2YYChannelAction.leaveChannel()
    }

    override fun instance(sid: Long, ssid: Long): Union2YYChannelIntent.ChannelIntentBuilder {
        return OPChannelBuilder(sid, ssid)
    }

    override fun getChannelActivity(): Context? = mi2YYChannelAction.getChannelActivity()

    class OPChannelBuilder(sid: Long, ssid: Long) : UnionChannelActionImpl.ChannelIntentBuilderImpl(sid, ssid) {
        override fun joinChannel(activity: Activity?) {
            // Falls back to the app context when activity is null, so the network check can still
            // run. super still receives the original activity, which may be null.
            val context = activity ?: BasicConfig.getInstance().appContext
            if (!NetworkUtils2.checkNetToast(context)) {
                MLog.info(TAG, "network unavaliable builder = ${this@OPChannelBuilder}")
                return
            } else {
                OPDataReporter.reportOnInvokeJoinChannel()
                MLog.info(TAG, "Join Channel: thumb = $thumb")
                super.joinChannel(activity)
            }
        }
    }

    companion object {
        private const val TAG = "OP2YYChannelActionImpl"
    }
}
