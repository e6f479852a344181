/*
 * Contract for the live-room reward core: removing a cached packet, a hook for entertainment
 * template init, and starting or cancelling its bus event subscriptions.
 */
package com.garvato.core.redpacket.newuserpacket;

import com.garvato.core.CoreService;
import com.garvato.core.redpacket.homereward.protos.PacketInfo;

public interface LiveRewardCore extends CoreService {

    void removeCachedPacket(PacketInfo info);

    void onEntertaimentTemplateInit();

    void startRegistBusEvent();

    void cancelRegistBusEvent();
}
