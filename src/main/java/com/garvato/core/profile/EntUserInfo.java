/*
 * Holds a user's profile and live-room values as plain public fields that can be serialized,
 * together with static key-name constants, two state codes and a toString for logging. String
 * fields start empty and id fields start at 0, so a fresh instance has no null strings.
 */
package com.garvato.core.profile;

import java.io.Serializable;

public class EntUserInfo implements Serializable {

    /**
     * Every instance field is public and mutable, and none is transient, so default Java
     * serialization writes all of them.
     */
    public long uid;
    public int userType;
    public int level;
    public int anthorLv;
    public int currentLv;
    public int nextLv;
    public int anthorCurrentLv;
    public int anthorNextLv;
    public String artName = "";
    public String nickName = "";
    public String signCh = "";
    public String signChLong = "";
    public String videoUrl = "";
    public String artIntroduce = "";
    public int gender = 0;
    public int careNum;
    public int isLiving;
    public long topId = 0;
    public long subId = 0;
    public long roomId = 0;
    public long roomIdLong = 0;
    public String lastLiveTime = "";
    public String signOwYY = "";

    /**
     * Names the int values 0 and 1.
     */
    public static class StateCodes {
        public static final int STATE_ZERO = 0;
        public static final int STATE_ONE = 1;
    }

    /**
     * These constants are static, so unlike the instance fields they are not part of an instance's
     * serialized form.
     */
    public static final String USERINFO_TYPE = "type";
    public static final String USER_ID = "uid";
    public static final String USERINFO_BRIEF = "brief";
    public static final String USERINFO_ROOMID = "roomid";
    public static final String USERINFO_LAST_LIVE_TIME = "lastLiveTime";
    public static final String USERINFO_MY_FLLOW_NUM = "follows";
    public static final String USERINFO_ANCHOR_LEVEL = "acrLevel";
    public static final String USERINFO_ANCHOR_CUR_VALUE = "acrCurrent";
    public static final String USERINFO_ANCHOR_NEXT_VALUE = "acrNext";
    public static final String USERINFO_ENT_LEVEL = "entLevel";
    public static final String USERINFO_ENT_CUR_VALUE = "entCurrent";
    public static final String USERINFO_ENT_NEXT_VALUE = "entNext";
    public static final String USERINFO_SIGNED_CH = "signch";
    public static final String USERINFO_SIGNED_LONGCH = "long_signch";
    public static final String USERINFO_ANCHOR_ISLIVING = "isliving";
    public static final String USERINFO_ANCHOR_NAME = "anchorName";
    public static final String USERINFO_LIVING_TOPCHID = "topCid";
    public static final String USERINFO_LIVING_SUBCHID = "subCid";
    public static final String USERINFO_LIVINGROOM_LONGID = "long_roomid";
    public static final String VIDEO = "video";
    public static final String USERINFO_SIGN_OW_YY = "signOwYY";


    /**
     * Prints the fields from uid through roomIdLong in declaration order, with string values in
     * single quotes; lastLiveTime and signOwYY are declared after roomIdLong and do not appear.
     */
    @Override
    public String toString() {
        return "EntUserInfo{" +
                "uid=" + uid +
                ", userType=" + userType +
                ", level=" + level +
                ", anthorLv=" + anthorLv +
                ", currentLv=" + currentLv +
                ", nextLv=" + nextLv +
                ", anthorCurrentLv=" + anthorCurrentLv +
                ", anthorNextLv=" + anthorNextLv +
                ", artName='" + artName + '\'' +
                ", nickName='" + nickName + '\'' +
                ", signCh='" + signCh + '\'' +
                ", signChLong='" + signChLong + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", artIntroduce='" + artIntroduce + '\'' +
                ", gender=" + gender +
                ", careNum=" + careNum +
                ", isLiving=" + isLiving +
                ", topId=" + topId +
                ", subId=" + subId +
                ", roomId=" + roomId +
                ", roomIdLong=" + roomIdLong +
                '}';
    }

}
