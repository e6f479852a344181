/*
 * Carries a text-chat service result on top of ChannelSidInfo: top and sub channel ids, a user id,
 * a reason code, and extra byte payloads keyed by int. The integer constants are codes for these
 * values, and this class itself never compares anything against them.
 */
package com.yy.mobile.liveapi.chatmsg;

import android.util.SparseArray;

import com.garvato.core.basechannel.ChannelSidInfo;

public class TextChatSvcResult extends ChannelSidInfo {

    public static final String EMPTY = "";
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_34 = 34;

    /**
     * SUB_ values 1 to 5 overlap TYPE_1 to TYPE_5 numerically, so a value alone does not tell
     * which series it came from.
     */
    public static final int SUB_1 = 1;
    public static final int SUB_2 = 2;
    public static final int SUB_3 = 3;
    public static final int SUB_4 = 4;
    public static final int SUB_5 = 5;

    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;
    public static final int TYPE_9 = 9;


    public static final int TYPE_10 = 10;
    public static final int TYPE_11 = 11;
    public static final int TYPE_12 = 12;
    public static final int TYPE_13 = 13;
    public static final int TYPE_14 = 14;
    public static final int TYPE_15 = 15;
    public static final int TYPE_16 = 16;
    public static final int TYPE_17 = 17;
    public static final int TYPE_18 = 18;

    public static final int TYPE_19 = 19;
    public static final int TYPE_20 = 20;
    public static final int TYPE_21 = 21;
    public static final int TYPE_23 = 23;
    public static final int TYPE_24 = 24;
    public static final int TYPE_25 = 25;
    public static final int TYPE_26 = 26;
    public static final int TYPE_27 = 27;
    public static final int TYPE_28 = 28;

    public static final int TYPE_29 = 29;
    public static final int TYPE_30 = 30;
    public static final int TYPE_31 = 31;
    public static final int TYPE_32 = 32;

    /**
     * toString labels topSid as sid and sid as ssid, so log output uses different names from these
     * fields.
     */
    public long topSid;
    public long sid;
    public long uid;
    public int reason;

    /**
     * Unlike ChatStateResult.extras, this map has no initializer and stays null until assigned.
     */
    public SparseArray<byte[]> extras;

    @Override
    public String toString() {
        // Leaves out extras, so the string shows only the ids and the reason.
        return "TextChatSvcResult(sid = " + topSid + ", ssid = " + sid + ", uid = " + uid + ", reason = " + reason + ")";
    }
}
