/*
 * Channel message subtype that adds nothing of its own; both constructors, including the copy
 * constructor, defer to ChannelMessage.
 */
package com.garvato.liveapi.pair;

import com.garvato.core.channel.ChannelMessage;

/**
 * 频道消息,继承自ChannelMessage.
 */
public class ChannelPairMessage extends ChannelMessage {
    public ChannelPairMessage(){
        super();
    }
    /**
     * 拷贝构造
     */
    public ChannelPairMessage(ChannelPairMessage other){
        super(other);
    }
}
