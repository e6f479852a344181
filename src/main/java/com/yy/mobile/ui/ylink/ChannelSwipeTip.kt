/*
 * Supplies the channel-room swipe-tip layout resource, and its view setup does nothing.
 */
package com.yy.mobile.ui.ylink

import android.view.View
import com.teldafen.mobile.spdt.annotation.SpdtActual

@SpdtActual
class ChannelSwipeTip : SpdtSwipeTipResId {
    override fun getResId(): Int {
        return com.yy.mobile.plugin.pluginunionlive.R.layout.layout_channel_room_swipe_tip
    }

    override fun initView(view: View) {

    }
}
