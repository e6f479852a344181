/*
 * Holds one channel message in a read-only property.
 */
package com.yy.mobile.ui.publicchat.model.message

import com.garvato.core.channel.ChannelMessage

class ChannelMessageHolder(val channelMessage: ChannelMessage) {

}
