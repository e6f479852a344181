/*
 * Rejoins the current channel when the logged-in uid changes, so the session continues under the
 * new account. The target ids come from the entering request while entering, otherwise from
 * ChannelInfo. It then copies the extra info and template id, calls leaveChannel, and joins the
 * same sid and ssid again. Nothing happens for an unchanged uid, no channel, a sid of 0, or an
 * ongoing sub-channel change.
 */
package com.garvato.core.basechannel.accountchanged;

import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.basechannel.ChannelApi;
import com.garvato.core.basechannel.ExtendedChannelApi;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelState;

import java.util.HashMap;

public class BaseAccountChanged implements AccountChangedListener {

    @Override
    public void onAccountChanged(long oldUid, long newUid) {
        // An identical old and new uid means there is nothing to redo.
        if (oldUid != newUid) {
            ChannelApi baseChannelCore = CoreManagerBase.getBaseChannelCore();
            ChannelState channelState = baseChannelCore.getChannelState();
            if (channelState != ChannelState.No_Channel) { //不在频道就不用做登录切换
                long sid;
                long ssid;
                //如果正在进入频道则已拿到我们传进去的sid，ssid，直接用
                if (channelState == ChannelState.Entering_Channel) {
                    // The core from getBaseChannelCore must also implement ExtendedChannelApi, or
                    // this cast throws ClassCastException.
                    ExtendedChannelApi extendedChannelCore = (ExtendedChannelApi) baseChannelCore;
                    sid = extendedChannelCore.getEnteringTopSid();
                    ssid = extendedChannelCore.getEnteringSubSid();
                } else {
                    //否则从ChannelInfo拿一下
                    ChannelInfo channelInfo = baseChannelCore.getChannelInfo();
                    sid = channelInfo.topSid;
                    ssid = channelInfo.subSid;
                }
                //是否正在切子频道
                boolean changSubChanneling = CoreManagerBase.getBaseChannelCore().getChangSubChanneling();
                MLog.info("ChannelLinkBaseAccountChanged", "onLoginAccountChanged joinChannel sid = " + sid + ", ssid = " + ssid + " changSubChanneling = " + changSubChanneling + " channelState = " + channelState);
                // A sid of 0 means there is no channel to rejoin. During a sub-channel change the
                // rejoin is skipped.
                if (sid != 0 && !changSubChanneling) {
                    // The extra info is copied into a new map handed to joinChannel; a null map or
                    // a failing copy gives an empty map instead of aborting the rejoin.
                    HashMap<String, String> extraInfoMap = baseChannelCore.getExtraInfo();
                    HashMap<String, String> param;
                    if (extraInfoMap != null) {
                        try {
                            param = new HashMap<>(extraInfoMap);
                        } catch (Throwable throwable) {
                            param = new HashMap<>();
                        }
                    } else {
                        param = new HashMap<>();
                    }
                    // Read before leaveChannel so the rejoin uses the template of the session
                    // being left.
                    String templateId = baseChannelCore.getTemplateId();
                    // Leave comes first so joinChannel starts from a left state, with the same
                    // sid, ssid, template id and copied params.
                    baseChannelCore.leaveChannel();
                    MLog.info("ChannelLinkBaseAccountChanged", "joinChannel");
                    baseChannelCore.joinChannel(sid, ssid, templateId, param);
                }
            }
        }
    }
}
