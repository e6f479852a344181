/*
 * Carries a chat state result on top of ChannelSidInfo: a reason code, a channel id, and extra
 * byte payloads keyed by int.
 */
package com.yy.mobile.liveapi.chatmsg;

import android.util.SparseArray;

import com.garvato.core.basechannel.ChannelSidInfo;

public class ChatStateResult extends ChannelSidInfo {
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;

    public static final int FLAG_ONE = 0x1;

    /**
     * Starts as an empty map, so reads need no null check unless the field is replaced.
     */
    public SparseArray<byte[]> extras = new SparseArray<>();
    public long channelId;
    public int reason;
}
