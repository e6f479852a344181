/*
 * One-method parsing contract; the manager below hands an instance of it to ParseDispatcher.
 */
package com.yy.mobile.ui.publicchat.model.parser

import com.garvato.core.channel.ChannelMessage

interface MessageParser {
    fun parse(message: ChannelMessage) : Boolean
}
