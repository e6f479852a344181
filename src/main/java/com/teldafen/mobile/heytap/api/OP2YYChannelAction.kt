/*
 * Channel contract that joins the two channel interfaces it extends and redeclares their members,
 * so one implementation serves both.
 */
package com.teldafen.mobile.heytap.api

import android.content.Context
import com.yy.mobile.baseapi.Union2YYChannelAction
import com.yy.mobile.baseapi.Union2YYChannelIntent

interface OP2YYChannelAction : Union2YYChannelAction, Union2YYChannelIntent {
    /**
     * The result is nullable, so callers must handle the case where no channel activity is
     * available.
     */
    override fun getChannelActivity(): Context?
    override fun instance(sid: Long, ssid: Long): Union2YYChannelIntent.ChannelIntentBuilder
    override fun isInChannel(): Boolean
    override fun leaveChannel()
    override fun setChannelList(channelList: String?)
}
