/*
 * Channel message that reports a text-chat service result for a user: a top channel id, a sub
 * channel id, a uid, a reason code and byte payloads. It also defines named integer result codes
 * and an empty-string default.
 */
package com.yy.mobile.liveapi.channel2;

import android.util.SparseArray;

import com.garvato.core.basechannel.ChannelMessageBase;

public class TextChatSvcResult extends ChannelMessageBase {

    public long topSid;

    public long sid;

    public long uid;

    public int reason;

    /**
     * Not initialised, unlike the field in ChannelResult, so it stays null until assigned and must
     * be checked before reading.
     */
    public SparseArray<byte[]> payloads;


    @Override
    public String toString() {
        // Prints topSid under the label "sid" and sid under the label "ssid", which matters when
        // matching log lines to fields.
        return "TextChatSvcResult(" +
                "sid = " + this.topSid + ", " +
                "ssid = " + this.sid + ", " +
                "uid = " + this.uid + ", " +
                "reason = " + this.reason +
                ")";
    }

    /**
     * The first group of codes runs 0 to 21, then 23 to 32, then 34; this group has no code 22 or
     * 33.
     */
    public static final int RES_BASIC_REPLY = 0;

    public static final int RES_SHUT_UP = 1;

    public static final int RES_KICK = 2;

    public static final int RES_PLUGIN_REGISTRATION = 3;

    public static final int RES_USER_IN_CHANNEL = 4;

    public static final int RES_ENTER_CHANNEL = 5;

    public static final int RES_SET_CHANNEL_ADV_INFO = 6;

    public static final int RES_GET_CHANNEL_ADV_INFO = 7;

    public static final int RES_JOIN_CHANNEL = 8;

    public static final int RES_GET_CATEGORY_STARS = 9;

    public static final int RES_MUTE_MIC_USER = 10;

    public static final int RES_FOLLOW = 11;

    public static final int RES_LIVE_STATE_BROADCAST = 12;

    public static final int RES_SET_TEXT_CHANNEL_LOGO = 13;

    public static final int RES_SET_ROOM_LOGO = 14;

    public static final int RES_GET_ELEMENT_CONTENT = 15;

    public static final int RES_MIC_LIST = 16;

    public static final int RES_JOIN_ROOM_ASYNC = 17;

    public static final int RES_KICK_ROOM = 18;

    public static final int RES_FOLLOW_PERMISSION = 19;

    public static final int RES_PLUGIN_PERMISSION = 20;

    public static final int RES_QUERY_SITE_COOKIES = 21;

    public static final int RES_ROOM_RECOMMEND = 23;

    public static final int RES_GET_HALL_SUB_SITE = 24;

    public static final int RES_GET_HALL_ID = 25;

    public static final int RES_REFRESH_STREAM = 26;

    public static final int RES_DEFAULT_COVER = 27;

    public static final int RES_SUBSCRIBE_NOTIFY = 28;

    public static final int RES_SUBSCRIBE_REMIND_SWITCH = 29;

    public static final int RES_INTERESTED_SUBSCRIPTIONS = 30;

    public static final int RES_SUBSCRIPTION_COUNT = 31;

    public static final int RES_FETCH_SUBSCRIPTIONS = 32;

    public static final int RES_LEAVE_AUDIO_CHANNEL = 34;

    public static final int RES_NOTIFY_DISCONNECT = 1;

    public static final int RES_ENTER_AUDIO_CHANNEL = 2;

    public static final int RES_JOIN_MIC_AUDIO = 3;

    public static final int RES_NOTIFY_THIRD_PARTY_STATE = 4;

    public static final int RES_START_SERVICE = 5;


    public static final String DEFAULT_STRING_VALUE = "";


}
