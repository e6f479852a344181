/*
 * Holds one chat line (sender nickname, uid, sub-channel id and text) on top of the sid and
 * context from ChannelSidInfo, with extra byte payloads keyed by int in payloadMap.
 */
package com.garvato.core.basechannel;

import android.util.SparseArray;

public class ChannelChatInfo extends ChannelSidInfo {
    public String nickname;
    public long subSid;
    public long uid;
    public String text;
    public SparseArray<byte[]> payloadMap = new SparseArray<byte[]>();

    public static final String EMPTY = "";
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;
}
