/*
 * Declares a channel link's operations: joining and leaving channels, sending messages, mic-queue
 * requests, online-list and user-info requests, and getters for cached channel state. The
 * account-change and kick-off listeners in this package drive it in a fixed order. They read
 * getChannelState, take the sid pair, check getChangSubChanneling, copy getExtendInfo and read
 * getTemplateId, then call leaveChannel and the four-argument joinChannel. JoiningChannelCore
 * extends it with the sid pair of a join still in progress.
 */
package com.garvato.core.basechannel;

import androidx.collection.LongSparseArray;

import com.garvato.core.channel.AdminInfo;
import com.garvato.core.channel.ChannelAdminListInfo;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelLoginUserPowerInfo;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.channel.ChannelUserInfo;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

public interface BaseChannelCore {

    /**
     * Takes the ticket and business values as byte arrays, while changeSubChannel takes values of
     * the same names as Strings.
     */
    void joinChannel(long topSid, long subSid, boolean autoSwitch, byte[] businessTicket, byte[] business, String templateId, HashMap<String, String> extendInfo);

    void joinChannel(long topSid, long subSid, String accid, String accToken, HashMap<String, String> extendInfo);

    void joinChannelByKickMulti(long topSid, long subSid, ChannelSidExtInfo channelSidExtInfo, String accid, HashMap<String, String> extendInfo);

    boolean getMicisMulMic();

    boolean getMicisMulMicaccept();

    /**
     * The listeners call this only after they have saved the extend info and template id, and they
     * pass those saved values to joinChannel afterward.
     */
    void leaveChannel();

    void sendMessage(ChannelRequestInfo channelRequestInfo, String message);

    void appendChannelMsg(ChannelMessage message);

    void reqeustUserChatCtrl(long uid);

    /**
     * The overload the listeners use to rejoin; every caller shown passes a fresh HashMap here,
     * never the map returned by getExtendInfo.
     */
    void joinChannel(long topSid, long subSid, String accid, HashMap<String, String> extendInfo);

    void requestChannelInfo();

    void requestChannelInfoList();

    void sessMicTuorenReq(long index);

    void sessMicJoinReq();

    void sessInviteChorusMicReq(long index, boolean allow);

    void sessMicKickOffReq(long index);

    void sessMicDisableReq(boolean allow);

    void sessMicLeaveReq();

    void sessMicMuteReq(boolean accept);

    /**
     * The listeners read topSid and subSid from the result without a null check, once the state is
     * not No_Channel.
     */
    ChannelInfo getCurrentChannelInfo();

    ChannelLoginUserPowerInfo getCurrentChannelLoginUserPowerInfo();

    LongSparseArray<AdminInfo> getCurrentChannelVPAdminListInfo();

    List<Long> getCurrentMicQueue();

    long getCurrentTopMicId();

    Single<Long> getCurrentAnchorUid();

    ChannelAdminListInfo getCurrentChannelAdminListInfo();

    void requestChannelOnlineList(long sid, long index, int page);

    TreeMap<Long, Integer> getSubChannelOnline();

    int getSubChannelOnlineCount(long sid);

    void requestChannelUserInfos(long index);

    void requestChannelUserInfos(long[] arrayOfLong);

    void requestChannelUserInfos(List<Long> uids);

    void subscribeChannelOnlineBC(long sid, boolean bcType);

    void forbidSubChannelText(long sid, long subSid, int level);

    void changeSubChannel(long sid, long subSid, boolean autoSwitch, String businessTicket, String business, HashMap<String, String> extendInfo);

    void forbidUserComment(long sid, long subSid, boolean cancelForbid, long uid, byte[] businessTicket);

    void requestAdd2ndQueueAndChorus(long token, long sid, int level);

    boolean isUserInMicOrder(long uid);

    void setTemplateId(String templateId);

    void setPublicCommonShowByAudioAndVideo(boolean autoSwitch);

    void setUserChannelRoler(long sid, long subSid, long role, int loginUserId, int proveIds);

    void getSubChannelDisableInfo(long sid, long subSid);

    AdminInfo getChannelAdminRoles(long key);

    long getChannelOwUid();

    /**
     * Callers here treat a null result as an empty map and copy a non-null one before use.
     */
    HashMap<String, String> getExtendInfo();

    int getTopMicIntervaladdMic();

    long getTopMicIntervall();

    List<ChannelInfo> getChannelInfoList();

    boolean isChannelVP();

    boolean isChannelOW();

    boolean isOpenMic();

    boolean isChannelPOLICE();

    void sendChannelOneChatOne(ChannelOneToOneMessage message);

    String getBusinessId();

    boolean getPublicCommonShowPosition();

    /**
     * The listeners compare the result with No_Channel to stop early and with Entering_Channel to
     * choose where the sid pair comes from.
     */
    ChannelState getChannelState();

    /**
     * A true result makes every listener shown skip the leave and rejoin.
     */
    boolean getChangSubChanneling();

    long getPreTopSid();

    long getPreSubSid();

    long getPreTopASid();

    int getChannelTotalOnlineCount();

    String getReToken();

    String getReComeType();

    ArrayList<Long> getForbiddenTextUserIdList();

    String getTimestamp();

    String getTemplateId();

    boolean isGameTeplate();

    LongSparseArray<Long> getMicMutiList();

    long toUnsignedLong(int value);

    ChannelUserInfo getCurrentCacheChannelUserInfo(Long uid);
}
