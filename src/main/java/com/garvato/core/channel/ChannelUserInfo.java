/*
 * Holds basic profile data for a channel user (id, name, gender, sign) together with a per-user
 * role map. Its role queries pass that map straight to ChannelRoleChecker along with the given sid
 * and uid. Unlike ChannelLoginUserPowerInfo, no top-channel id is stored or compared, so every
 * call reaches the checker whatever sid is passed.
 */
package com.garvato.core.channel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ChannelUserInfo implements Serializable {

    private static final String TAG = "ChannelUserInfo";
    public long userId;
    public String name;
    public int gender;
    public String sign;
    /**
     * Starts empty; it is the only role data the checks below consult.
     */
    public Map<Long,Integer> channelRolerMap = new HashMap<Long,Integer>();

    @Override
    public String toString() {
        return "ChannelUserInfo{" +
                "userId=" + userId +
                ", name='" + name + '\'' +
                ", gender=" + gender +
                ", sign='" + sign + '\'' +
                ", channelRolerMap='" + channelRolerMap + '\'' +
                '}';
    }

    /**
     * 是否频道游客
     */
    public boolean isChannelGuest(long sid, long uid) {
        return ChannelRoleChecker.isChannelGuest(sid, uid, channelRolerMap, TAG);
    }

    /**
     * 是否频道成员
     */
    public boolean isChannelMember(long sid, long uid) {
        return ChannelRoleChecker.isChannelMember(sid, uid, channelRolerMap, TAG);
    }


    /**
     * 是否频道管理员
     */
    public boolean isChannelAdmin(long sid, long uid) {

        return ChannelRoleChecker.isChannelAdmin(sid, uid, channelRolerMap, TAG);
    }

    /**
     * 是否PORLICE
     */
    public boolean isChannelPOLICE(long sid, long uid) {
        return ChannelRoleChecker.isChannelPOLICE(sid, uid, channelRolerMap, TAG);
    }
}
