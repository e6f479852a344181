/*
 * Immutable data class holding two private flags, read through getVisibility and getChannel.
 */
package com.yy.mobile.event.tab

data class ChannelLivingLayoutStateEvent(private val isVisibility: Boolean, private val isChannel: Boolean) {
    fun getVisibility() = isVisibility

    fun getChannel() = isChannel
}
