/*
 * Extends the base parser. An EnterChannelMessage first gets its spannable built by
 * PublicChatMessageHelper with an empty second argument, and then every message goes through
 * PublicChatBaseParser.parse, whose result is returned.
 */
package com.yy.mobile.ui.publicchat.model.parser

import com.yy.mobile.ui.publicchat.EnterChannelMessage
import com.yy.mobile.ui.publicchat.handler.PublicChatMessageHelper
import com.garvato.core.channel.ChannelMessage

open class PublicChatParser: PublicChatBaseParser() {
    override fun parse(message: ChannelMessage): Boolean {
        when(message){
            is EnterChannelMessage -> {
                parseEnterMessage(message)
            }
        }
        return super.parse(message)
    }

    private fun parseEnterMessage(msg: ChannelMessage) {
        msg.spannable = PublicChatMessageHelper.generateEnterSpannable(msg, "")
    }
}
