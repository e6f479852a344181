/*
 * Host-side kick handler: for ChannelSidExtInfo and BanNotice payloads it posts the same
 * ChannelKickEvent or ChannelReasonEvent as the base handler but never calls leaveChannel itself.
 * A null page, a null payload or any other payload type is ignored.
 */
package com.garvato.core.basechannel.multikick;

import com.yy.mobile.EventBus;
import com.yy.mobile.liveapi.chatmsg.BanNotice;
import com.yy.mobile.plugin.main.events.ChannelKickEvent;
import com.yy.mobile.plugin.main.events.ChannelReasonEvent;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.basechannel.ChannelSidExtInfo;

public class MobileLiveHostMultiKickOffCase implements ChannelLinkMultiKickOffCase {
    @Override
    public void channelLinkMultiCase(ChannelLinkMultiKickOffCaseInfo page) {
        // Unlike the base handler, the event goes out while the client is still in the channel.
        if (page != null && page.object != null && page.object instanceof ChannelSidExtInfo) {
            MLog.info("ChannelLinkMobileLiveHostMultiKickOffCase", "SessMultiKick kick = " + page.object);
            ChannelSidExtInfo channelSidExtInfo = (ChannelSidExtInfo) page.object;
            EventBus.getDefault().post(new ChannelKickEvent(channelSidExtInfo));
        } else if (page != null && page.object != null && page.object instanceof BanNotice) {
            MLog.info("ChannelLinkMobileLiveHostMultiKickOffCase", "SessMultiKickNtf reason = " + ((BanNotice) page.object).reason);
            EventBus.getDefault().post(new ChannelReasonEvent(((BanNotice) page.object).reason));
        }
    }

}
