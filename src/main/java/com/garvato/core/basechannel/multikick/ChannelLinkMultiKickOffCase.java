/*
 * Strategy that reacts to a channel link kick, given its payload.
 */
package com.garvato.core.basechannel.multikick;

/**
 * 被踢情况
 */
public interface ChannelLinkMultiKickOffCase {
    void channelLinkMultiCase(ChannelLinkMultiKickOffCaseInfo page);
}
