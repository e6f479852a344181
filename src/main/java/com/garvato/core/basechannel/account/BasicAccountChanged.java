/*
 * Rejoins the current channel under the new account when the uid changes. The target sid pair
 * comes from JoiningChannelCore while entering a channel, or from the current channel info
 * otherwise. The rejoin is skipped when that top sid is 0 or a sub-channel switch is under way.
 * Before leaving, it saves a copy of the extend info and the template id and passes both back to
 * joinChannel.
 */
package com.garvato.core.basechannel.account;

import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.basechannel.JoiningChannelCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelState;

import java.util.HashMap;

public class BasicAccountChanged implements AccountChangedListener {

    @Override
    public void channelLinkAccountChanged(long oldUid, long newUid) {
        if (oldUid != newUid) {
            BaseChannelCore channelLinkCore = CoreManagerBase.getChannelLinkCore();
            ChannelState channelState = channelLinkCore.getChannelState();
            if (channelState != ChannelState.No_Channel) {
                long sid;
                long ssid;
                // The cast requires the link core to implement JoiningChannelCore whenever it
                // reports Entering_Channel, or a ClassCastException is thrown.
                if (channelState == ChannelState.Entering_Channel) {
                    JoiningChannelCore channelCore = (JoiningChannelCore) channelLinkCore;
                    sid = channelCore.getJoiningTopSid();
                    ssid = channelCore.getJoiningSubSid();
                } else {
                    ChannelInfo channelInfo = channelLinkCore.getCurrentChannelInfo();
                    sid = channelInfo.topSid;
                    ssid = channelInfo.subSid;
                }
                boolean changSubChanneling = channelLinkCore.getChangSubChanneling();
                MLog.info("ChannelLinkBaseAccountChanged", "onLoginAccountChanged joinChannel sid = " + sid + ", ssid = " + ssid + " changSubChanneling = " + changSubChanneling + " channelState = " + channelState);
                // A top sid of 0 counts as no channel, so nothing is left or joined even though
                // the state is not No_Channel.
                if (sid != 0 && !changSubChanneling) {
                    HashMap<String, String> extendInfo = channelLinkCore.getExtendInfo();
                    if (extendInfo != null) {
                        try {
                            // The rejoin gets its own copy rather than the core's map; if copying
                            // throws, it falls back to an empty map so the rejoin still goes
                            // ahead.
                            extendInfo = new HashMap<>(extendInfo);
                        } catch (Throwable t) {
                            extendInfo = new HashMap<>();
                        }
                    } else {
                        extendInfo = new HashMap<>();
                    }

                    // Read before leaveChannel so the rejoin uses the template id of the channel
                    // being left.
                    String templateId = channelLinkCore.getTemplateId();
                    channelLinkCore.leaveChannel();

                    MLog.info("ChannelLinkBaseAccountChanged", "joinChannel");
                    channelLinkCore.joinChannel(sid, ssid, templateId, extendInfo);
                }
            }
        }
    }
}
