/*
 * Handles a multi-login kick on a channel link by checking the payload type. A ChannelSidExtInfo
 * or a BanNotice payload makes it leave the channel through the channel link core and then post a
 * matching kick or reason event on the EventBus. A null page, a null payload or any other payload
 * type does nothing.
 */
package com.garvato.core.basechannel.multikick;

import com.yy.mobile.EventBus;
import com.yy.mobile.liveapi.chatmsg.BanNotice;
import com.yy.mobile.plugin.main.events.ChannelKickEvent;
import com.yy.mobile.plugin.main.events.ChannelReasonEvent;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManager;
import com.garvato.core.basechannel.ChannelSidExtInfo;

/**
 *  多端登陆公共类
 */
public class BaseMultiKickOffCase implements ChannelLinkMultiKickOffCase {
    @Override
    public void channelLinkMultiCase(ChannelLinkMultiKickOffCaseInfo page) {
        if (page != null && page.object != null && page.object instanceof ChannelSidExtInfo) {
            MLog.info("ChannelLinkBaseMultiKickOffCase", "SessMultiKick kick = " + page.object);
            // The channel is left before the event is posted, so subscribers run with the client
            // already out of the channel.
            CoreManager.getChannelLinkCore().leaveChannel();
            ChannelSidExtInfo channelSidExtInfo = (ChannelSidExtInfo) page.object;
            EventBus.getDefault().post(new ChannelKickEvent(channelSidExtInfo));
        } else if (page != null && page.object != null && page.object instanceof BanNotice) {
            MLog.info("ChannelLinkBaseMultiKickOffCase", "SessMultiKickNtf reason = " + ((BanNotice) page.object).reason);
            CoreManager.getChannelLinkCore().leaveChannel();
            EventBus.getDefault().post(new ChannelReasonEvent(((BanNotice) page.object).reason));
        }
    }
}
