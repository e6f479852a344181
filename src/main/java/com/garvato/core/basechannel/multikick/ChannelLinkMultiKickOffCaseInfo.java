package com.garvato.core.basechannel.multikick;

/**
 * What a multi-login kick-off notice carries to the case of the channel type: a
 * ChannelSidExtInfo (kicked by another login) or a BanNotice (with the reason).
 */
public class ChannelLinkMultiKickOffCaseInfo {
    public Object object;
}
