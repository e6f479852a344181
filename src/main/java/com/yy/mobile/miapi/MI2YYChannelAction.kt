/*
 * Redeclares the union channel action members for this package, adding nothing and keeping their
 * signatures.
 */
package com.yy.mobile.miapi

import android.content.Context

interface MI2YYChannelAction : com.yy.mobile.baseapi.Union2YYChannelAction {
    override fun setChannelList(channelList: String?)
    override fun getChannelActivity(): Context?
    override fun isInChannel(): Boolean
    override fun leaveChannel()
}
