/*
 * Channel message for one chat line, holding a nickname, the text and a sender id.
 */
package com.yy.mobile.liveapi.channel2;

import com.garvato.core.basechannel.ChannelMessageBase;

public class ChatMessage extends ChannelMessageBase {

    public String nick;

    public String text;

    public long senderId;

}
