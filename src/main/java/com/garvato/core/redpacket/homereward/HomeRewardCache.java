/*
 * Contract for home-reward state held between requests: the extendInfo map, known PacketInfo
 * entries and a tab-to-packet map, the pushed packet id, ids already shown as both a list and a
 * set, first-show markers for small packets, and a hasCache flag. Wire-form SinglePacketInfo
 * objects are added, while lookups return PacketInfo.
 */
package com.garvato.core.redpacket.homereward;

import com.garvato.core.redpacket.homereward.protos.PacketInfo;
import com.garvato.core.redpacket.homereward.protos.SinglePacketInfo;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface HomeRewardCache {
    Map<String, String> getExtendInfo();

    List<PacketInfo> getPacketInfos();

    Map<String, PacketInfo> getBindTabToPacket();

    long getPushPacketId();

    List<Long> getPacketsAlreadyShowInChannel();

    Set<Long> getPacketIdsThatAlreadyShow();

    void addSinglePacketInfo(SinglePacketInfo singlePacketInfo);

    PacketInfo getCachedPacketInfo(long id);

    Set<String> getFirstTimeShowSmallPacket();

    boolean hasCache();

    void setPushPacketId(long id);

    void setHasCache(boolean hasCache);

    void setExtendInfo(Map<String, String> extendInfo);
}
