/*
 * Tracks the logged-in user's permissions in the current channel. This covers the top and sub
 * channel ids, voice and text mute flags, speaker-list and free-voice state, and a role map. Each
 * role query passes the role map to ChannelRoleChecker only when the asked sid equals topSid. For
 * any other sid it logs at debug level and returns a default: true for guest and false for every
 * other role. reset clears only sub-channel state when switching channels, and resetAll also
 * clears the top channel, user, roles and free-voice state.
 */
package com.garvato.core.channel;

import com.yy.mobile.util.log.MLog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 *
 *   登入用户权限控制
 */
public class ChannelLoginUserPowerInfo implements Serializable {
    private static final String TAG = "ChannelLoginUserPowerInfo";
    public long topSid;  //顶级频道id
    public long subSid;  //当前子频道id
    public long userId; //用户id
    public boolean disableVoice;  //说话禁言
    public boolean disableText;   //发言禁言
    public boolean inSpeakableList; //是否在说话名单里
    public boolean isFreeVoice;  //是否处于频道的自由发声状态,
    /**
     * Starts as an empty HashMap that every role check passes to ChannelRoleChecker; resetAll
     * clears it in place rather than replacing it.
     */
    public Map<Long,Integer> channelRolerMap = new HashMap<Long,Integer>();

    public ChannelLoginUserPowerInfo(){

    }

    @Override
    public String toString() {
        return "ChannelLoginUserPowerInfo{" +
                "topSid=" + topSid +
                ", subSid=" + subSid +
                ", userId=" + userId +
                ", disableVoice=" + disableVoice +
                ", disableText=" + disableText +
                ", inSpeakableList=" + inSpeakableList +
                ", isFreeVoice=" + isFreeVoice +
                ", channelRolerMap=" + channelRolerMap +
                '}';
    }

    /**
     * 切换通道
     */
    public void reset(){
        // topSid, userId, the role map and isFreeVoice survive this call, so role checks for the
        // same top channel keep working after a sub-channel switch.
        subSid = 0;
        disableVoice = false;
        disableText = false;
        inSpeakableList = false;
    }


    /**
     * 完全清空
     */
    public void resetAll(){
        topSid = 0;
        userId = 0;
        channelRolerMap.clear();
        isFreeVoice=false;
        // Delegates the sub-channel fields to reset so that resetAll ends with every field at its
        // default.
        reset();
    }

    /**
     * 是否频道游客
     */
    public boolean isChannelGuest(long sid, long uid) {
        // Example: with topSid 100, a call with sid 200 skips the role map and falls through to
        // return true, treating the user as a guest of any channel other than the current top
        // channel.
        if (sid == topSid) {
            return ChannelRoleChecker.isChannelGuest(sid,uid,channelRolerMap,TAG);
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "isChannelGuest :role is not find ");
        }

        return true;
    }

    /**
     * 是否频道成员
     */
    public boolean isChannelMember(long sid, long uid) {
        // Unlike isChannelGuest, an unmatched sid yields false here and in the remaining role
        // checks.
        if (sid == topSid) {
            return ChannelRoleChecker.isChannelMember(sid, uid,channelRolerMap,TAG);
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "isChannelMember :role is not find ");
        }

        return false;
    }

    /**
     * 是否频道小管家
     */
    public boolean isChannelMA(long sid, long uid) {
        if (sid == topSid) {
            return ChannelRoleChecker.isChannelMA(sid, uid,channelRolerMap,TAG);
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "isChannelAdmin :role is not find ");
        }
        return false;
    }

    /**
     * 是否频道管理员
     */
    public boolean isChannelAdmin(long sid, long uid) {
        if (sid == topSid) {
            return ChannelRoleChecker.isChannelAdmin(sid, uid,channelRolerMap,TAG);
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "isChannelAdmin :role is not find ");
        }
        return false;
    }

    /**
     * 是否常驻嘉宾
     */
    public boolean isChannelPOLICE(long sid, long uid) {
        if (sid == topSid) {
            return ChannelRoleChecker.isChannelPOLICE(sid, uid,channelRolerMap,TAG);
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "isChannelPOLICE :role is not find ");
        }
        return false;
    }

    /**
     * 是否频道房主
     */
    public boolean isChannelOW(long sid, long uid) {
        if (sid == topSid) {
            return ChannelRoleChecker.isChannelOW(sid, uid, channelRolerMap, TAG);
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "isChannelOW :role is not find ");
        }
        return false;
    }

    /**
     * 是否虚拟房主, 不能称为虚拟房主
     */
    public boolean isChannelVP(long sid, long uid) {
        if (sid == topSid) {
            return ChannelRoleChecker.isChannelVP(sid, uid,channelRolerMap,TAG);
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "isChannelvp :role is not find ");
        }
        return false;
    }



}
