/*
 * Declares the contract of the base channel core. It covers sending text, binary, signal, raw and
 * whisper messages into a channel addressed by a top sid and a sub sid, and reading the current
 * channel, user, admin and mic state. It also covers admin actions such as kicks, role changes,
 * mic locks and chat permissions. Many send methods pair a string key with a HashMap of optional
 * extra parameters. Only signatures are declared here, so behaviour, threading and null handling
 * are left to each implementation.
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

public interface ChannelApi {

    void setReComeType(String reComeType);

    void updateMicState(long topSid, long subSid, long uid, int columnIndex, int state);

    /**
     * The payload arrives in a ChannelBinaryMessage, which also inherits sid and template id
     * fields that are separate from the topSid and subSid arguments.
     */
    void sendExtraMessage(long topSid, long subSid, ChannelBinaryMessage extraMessage, String key, HashMap<String, String> optionalParams);

    void sendTextMessage(long topSid, long subSid, String text, String key, HashMap<String, String> optionalParams);

    void sendTextWithExtras(long topSid, long subSid, String text, HashMap<String, String> optionalParams);

    void sendBinaryData(long topSid, long subSid, boolean flag, long uid, byte[] data);

    void sendSignalMessage(long topSid, long subSid, boolean flag, String type, String content, HashMap<String, String> optionalParams);

    void sendRawMessage(long topSid, long subSid, boolean flag, byte[] data, byte[] extra, String key, HashMap<String, String> optionalParams);

    /**
     * Takes no sid arguments: the target uid and its text travel inside the ChannelTargetMessage,
     * next to the sid fields it inherits from ChannelMessageBase.
     */
    void sendWhisper(ChannelTargetMessage whisperMessage);

    HashMap<String, String> getExtraInfo();

    void addAdmin(long uid, long presenterUid);

    void changeUserRole(long sid, long uid, int role);

    boolean isInChannel();

    ChannelInfo getChannelInfo();

    String getChannelType();

    ChannelLoginUserPowerInfo getLoginUserPower();

    /**
     * Keyed by primitive long through androidx LongSparseArray, so the keys are not boxed.
     */
    LongSparseArray<Long> getMicUidMap();

    void changeUserRoleForChat(long sid, long uid, int role);

    ChannelAdminListInfo getChannelAdminList();

    List<Long> getMicQueue();

    long getCurrentSid();

    long getSubSid();

    long getPresenterUid();

    void requestAdminList();

    void clearChannelData();

    void refreshChannelInfo();

    /**
     * Returns an RxJava Single, which delivers at most one Long value or one error to its
     * subscriber.
     */
    Single<Long> requestChannelInfoSingle();

    List<ChannelInfo> getChannelList();

    boolean isLoggedInChannel();

    LongSparseArray<AdminInfo> getAdminInfos();

    ArrayList<Long> getOnlineUidList();

    boolean isSecondQueue();

    long getEnterTimestamp();

    void resetState();

    TreeMap<Long, Integer> getUserRankMap();

    int getPowerLevel();

    boolean isOwner();

    boolean isGuest();

    boolean isAdminMode();

    int getRankCount();

    long getTransitionSid();

    boolean isTxtLimited();

    boolean isMuted();

    boolean isOpenMic();

    ArrayList<Integer> getSeatIndexes();

    void updateAdminList(List<Long> adminList);

    void setMicUids(long[] uids);

    ChannelState getChannelState();

    long getCurrentTopMicId();

    String getReComeType();

    String getReToken();

    String getTemplateId();

    String getTimestamp();

    void setAdminState(long uid, boolean isAdmin);

    int getUserRank(long uid);

    void requestPresenterInfo(long uid);

    void leaveMic(long uid);

    void kickUser(long uid);

    void removeMic(long uid);

    AdminInfo getAdminInfo(long uid);

    boolean isAdmin(long uid);

    void setMicLock(long topSid, boolean lock);

    void setAllowTextChat(boolean allow);

    void setAllowMicChat(boolean allow);

    void setAllowGuestChat(boolean allow);

    void leaveChannel();

    void requestAdd2ndQueueAndChorus(long topSid, long subSid, int seatIndex);

    /**
     * Takes the chat message object and a separate statType string instead of explicit sid
     * arguments.
     */
    void sendMessage(ChannelChatMessage message, String statType);

    long toUnsignedLong(int i);

    void appendMessage(ChannelMessage message);

    ChannelUserInfo getChannelUserInfo(Long uid);
}
