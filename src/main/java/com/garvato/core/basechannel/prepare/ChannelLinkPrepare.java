/*
 * Strategy that prepares a channel link from its prepare info.
 */
package com.garvato.core.basechannel.prepare;

public interface ChannelLinkPrepare {
    void channelLinkPrepare(ChannelPrepareInfo prepareInfo);
}
