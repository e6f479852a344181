/*
 * Declares the red-packet service contract as a CoreService. It covers querying a red bag's state,
 * grabbing it, paging through grab result details, requesting packet lists and pre-packets,
 * sending ad and ordinary red packets, and reading local state such as the current user's packet
 * info, grabbed ids and saved packets. Several calls come as overload pairs: one form also takes
 * an IApiModule.ApiCallback or an extInfo string map, and the other omits it.
 */
package com.garvato.core.redpacket;

import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.garvato.core.CoreService;

import java.util.List;
import java.util.Map;

public interface RedPacketApi extends CoreService {
    String KEY_GET_AD_REDPACKET = "key_get_ad_redpacket";

    void reqRedBagState(String redBagId);

    void reqAnchorGoldRemind(int chnlId);

    void reqRedBagState(String redBagId, IApiModule.ApiCallback apiCallback);

    void grabRedBag(String redBagId, IApiModule.ApiCallback apiCallback);

    void queryRedBagResultDetails(String redBagId, int pageNumber, int pageSize);

    void queryRedBagResultDetails(String redBagId, int pageNumber, int pageSize, IApiModule.ApiCallback apiCallback);

    void reqGetRedPacketList(int seatLevel);

    void sendAdRedPacket(long topSid, long subSid, int redType);

    void reqGrabRedPacket(String redpacketid, Map<String, String> extInfo);

    void setCurrentUserRedPacketInfo(GrabRedPacketInfo.RedPacketUser redPacketUser);

    GrabRedPacketInfo.RedPacketUser getCurrentUserRedPacketInfo();

    boolean isClose();

    boolean isGrabed(String redPacketId);

    List<SavedRedPacket> getSavedRedPacket();

    void reqRedPacket(long coins, int redType, long sendUid, int amount, long topsid, int subsid, String message);

    void reqRedPacket(long coins, int redType, long sendUid, int amount, long topsid, int subsid, String message, Map<String, String> extInfo);

    void reqGrabRedPacket(String redpacketid);

    void reqPreRedPacket(int redType);
}
