/*
 * Rejoins the current channel after a kick-off with reason 10 or 12; any other reason, and the
 * data bytes, are ignored. It stops when there is no channel, the top sid is 0, or a sub-channel
 * switch is in progress. Otherwise it saves the sid pair, a copy of the extend info and the
 * template id, leaves, and joins the same channel again.
 */
package com.garvato.core.basechannel.kickoff;

import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelState;

import java.util.HashMap;

public class BasicKickOff implements KickOffListener {

    @Override
    public void channelLinkKickOff(byte[] data, int reason) {
        if (reason == 10 || reason == 12) {
            BaseChannelCore channelLinkCore = CoreManagerBase.getChannelLinkCore();
            ChannelState channelState = channelLinkCore.getChannelState();
            if (channelState == ChannelState.No_Channel) {
                return;
            }
            ChannelInfo channelInfo = channelLinkCore.getCurrentChannelInfo();
            // Unlike BasicAccountChanged, this always reads the current channel info, even during
            // Entering_Channel.
            if (channelInfo.topSid != 0L) {
                boolean changSubChanneling = channelLinkCore.getChangSubChanneling();

                if (changSubChanneling) {
                    return;
                }
                long sid = channelInfo.topSid;
                long ssid = channelInfo.subSid;
                HashMap<String, String> extendInfo = channelLinkCore.getExtendInfo();
                if (extendInfo != null) {
                    try {
                        // Copied before leaveChannel so the rejoin uses its own map; if copying
                        // throws, an empty map is used instead.
                        extendInfo = new HashMap<>(extendInfo);
                    } catch (Throwable t) {
                        extendInfo = new HashMap<>();
                    }
                } else {
                    extendInfo = new HashMap<>();
                }
                String templateId = channelLinkCore.getTemplateId();
                channelLinkCore.leaveChannel();

                MLog.info("ChannelLinkBaseKickOff", "channelLinkKickOff joinChannel sid = " + sid + ", ssid = " + ssid);
                channelLinkCore.joinChannel(sid, ssid, templateId, extendInfo);
            }
        }
    }
}
