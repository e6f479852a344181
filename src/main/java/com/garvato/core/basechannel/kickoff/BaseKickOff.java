/*
 * Reacts to a kick-off with reason 10 or 12 by leaving and rejoining the top and sub channel
 * recorded in ChannelInfo. It carries over a copy of the extra info and the template id. Any other
 * reason, the No_Channel state, a topSid of 0, or isInChannel() returning true ends the handler
 * without action.
 */
package com.garvato.core.basechannel.kickoff;

import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.basechannel.ChannelApi;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelState;

import java.util.HashMap;

public class BaseKickOff implements KickOffListener {
    /**
     * 如果被踢原因值等于10或者12，重进当前频道
     */
    @Override
    public void channelLinkKickOff(byte[] bytes, int reason) {
        // Only reasons 10 and 12 trigger a rejoin; the bytes payload is not read.
        if (reason == 10 || reason == 12) {
            ChannelApi baseChannelCore = CoreManagerBase.getBaseChannelCore();
            ChannelState channelState = baseChannelCore.getChannelState();
            if (channelState != ChannelState.No_Channel) {  //不在频道就不用做被踢处理
                ChannelInfo channelInfo = baseChannelCore.getChannelInfo();
                //是否正在切子频道
                if (channelInfo.topSid == 0 || baseChannelCore.isInChannel()) {
                    return;
                }
                long sid = channelInfo.topSid;
                long ssid = channelInfo.subSid;
                HashMap<String, String> extraInfoMap = baseChannelCore.getExtraInfo();
                HashMap<String, String> param;
                // A null or uncopyable extra-info map becomes an empty one, so the rejoin still
                // proceeds.
                if (extraInfoMap != null) {
                    try {
                        param = new HashMap<>(extraInfoMap);
                    } catch (Throwable throwable) {
                        param = new HashMap<>();
                    }
                } else {
                    param = new HashMap<>();
                }
                String templateId = baseChannelCore.getTemplateId();
                // Template id and params are captured above, before leaveChannel, then reused for
                // joinChannel.
                baseChannelCore.leaveChannel();
                MLog.info("ChannelLinkBaseKickOff", "channelLinkKickOff joinChannel sid = " + sid + ", ssid = " + ssid);
                baseChannelCore.joinChannel(sid, ssid, templateId, param);
            }
        }
    }
}
