/*
 * Channel message whose only behavior is tagging its type as CUSTOMS_MESSAGE_TYPE on construction.
 */
package com.garvato.core.comfunctionnotice;

import com.garvato.core.channel.ChannelMessage;

public class CustomsChannelMessage extends ChannelMessage {

    public CustomsChannelMessage()
    {
        channelMessageType = ChannelMsgType.CUSTOMS_MESSAGE_TYPE;
    }
}
