/*
 * Single-method contract used to prepare a channel from a ChannelPrepareInfo.
 */
package com.garvato.core.basechannel.prepare;

public interface ChannelPrepare {
    /**
     * 准备
     */
    void  prepare(ChannelPrepareInfo channelPrepareInfo);
}
