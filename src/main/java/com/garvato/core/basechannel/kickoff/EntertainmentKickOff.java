/*
 * Handles kick-offs for entertainment templates with the same checks as BasicKickOff. It acts only
 * on reasons 10 and 12, only when a channel with a nonzero top sid is present, and only when no
 * sub-channel switch is in progress. It always leaves the channel. It rejoins with the saved sid
 * pair, extend info copy and template id only when ServiceLocator.currentFlavor is neither a
 * Flavor245Op nor a Flavor193Vv.
 */
package com.garvato.core.basechannel.kickoff;

import com.teldafen.mobile.flavor.ServiceLocator;
import com.teldafen.mobile.spdt.annotation.Flavor193Vv;
import com.teldafen.mobile.spdt.annotation.Flavor245Op;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelState;

import java.util.HashMap;

public class EntertainmentKickOff implements KickOffListener {

    @Override
    public void channelLinkKickOff(byte[] data, int reason) {
        if (reason == 10 || reason == 12) {
            BaseChannelCore channelLinkCore = CoreManagerBase.getChannelLinkCore();
            ChannelState channelState = channelLinkCore.getChannelState();
            if (channelState == ChannelState.No_Channel) {
                return;
            }
            ChannelInfo channelInfo = channelLinkCore.getCurrentChannelInfo();
            // A top sid of 0 ends handling before leaveChannel, so the link stays as it is.
            if (channelInfo.topSid != 0L) {
                boolean changSubChanneling = channelLinkCore.getChangSubChanneling();

                if (changSubChanneling) {
                    return;
                }
                long sid = channelInfo.topSid;
                long ssid = channelInfo.subSid;
                HashMap<String, String> extendInfo = channelLinkCore.getExtendInfo();
                if (extendInfo != null) {
                    // Copied, like the template id, before leaveChannel so the rejoin reuses the
                    // values of the channel being left; if copying throws, an empty map is used.
                    try {
                        extendInfo = new HashMap<>(extendInfo);
                    } catch (Throwable t) {
                        extendInfo = new HashMap<>();
                    }
                } else {
                    extendInfo = new HashMap<>();
                }
                String templateId = channelLinkCore.getTemplateId();
                // Leaving comes before the flavor check, so the excluded flavors still leave the
                // channel; only the rejoin depends on the flavor.
                channelLinkCore.leaveChannel();
                // these flavors do not rejoin the channel after being kicked off
                boolean isYuleFlavor = ServiceLocator
                        .currentFlavor() instanceof Flavor245Op
                        || ServiceLocator
                        .currentFlavor() instanceof Flavor193Vv;
                if (!isYuleFlavor) {
                    MLog.info("ChannelLinkYuleKickOff", "channelLinkKickOff joinChannel sid = " + sid + ", ssid = " + ssid);
                    channelLinkCore.joinChannel(sid, ssid, templateId, extendInfo);
                }
            }
        }
    }
}
