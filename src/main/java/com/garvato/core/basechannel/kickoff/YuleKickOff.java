/*
 * Handles kick-offs with the same steps as BaseKickOff, written with early returns instead of
 * nesting. For reason 10 or 12 it leaves and rejoins the topSid and subSid from ChannelInfo,
 * passing a copy of the extra info and the template id. No_Channel, a topSid of 0, or
 * isInChannel() returning true stop it first.
 */
package com.garvato.core.basechannel.kickoff;

import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.basechannel.ChannelApi;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelState;

import java.util.HashMap;

public class YuleKickOff implements KickOffListener {
    /**
     * 如果被踢原因值等于10或者12，重进当前频道
     */
    @Override
    public void channelLinkKickOff(byte[] bytes, int reason) {
        // Other reasons are ignored, and the bytes argument is unused.
        if (reason == 10 || reason == 12) {
            ChannelApi baseChannelCore = CoreManagerBase.getBaseChannelCore();
            ChannelState channelState = baseChannelCore.getChannelState();
            // Without a channel there is nothing to rejoin.
            if (channelState == ChannelState.No_Channel) {
                return;
            }
            ChannelInfo channelInfo = baseChannelCore.getChannelInfo();
            //是否正在切子频道
            if (channelInfo.topSid == 0 || baseChannelCore.isInChannel()) {
                return;
            }
            long sid = channelInfo.topSid;
            long ssid = channelInfo.subSid;
            HashMap<String, String> kickoffParam = baseChannelCore.getExtraInfo();
            HashMap<String, String> param;
            // The copy keeps the later joinChannel independent of the core's map; null or a failed
            // copy gives empty params.
            if (kickoffParam != null) {
                try {
                    param = new HashMap<>(kickoffParam);
                } catch (Throwable throwable) {
                    param = new HashMap<>();
                }
            } else {
                param = new HashMap<>();
            }
            String templateId = baseChannelCore.getTemplateId();
            // Leave runs before join, with all rejoin inputs already read.
            baseChannelCore.leaveChannel();
            MLog.info("ChannelLinkYuleKickOff", "channelLinkKickOff joinChannel sid = " + sid + ", ssid = " + ssid);
            baseChannelCore.joinChannel(sid, ssid, templateId, param);
        }
    }
}
