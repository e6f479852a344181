/*
 * Adds a reason string to the fields inherited from ChannelSidInfo to form a ban notice.
 */
package com.yy.mobile.liveapi.chatmsg;

import com.garvato.core.basechannel.ChannelSidInfo;

public class BanNotice extends ChannelSidInfo {
    public String reason;
}
