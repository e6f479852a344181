/*
 * Chat message carrying the sender's nickname, uid, text and sub sid on top of the base sid and
 * template fields.
 */
package com.garvato.core.basechannel;

import android.util.SparseArray;

public class ChannelChatMessage extends ChannelMessageBase {
    public static final int MSG_TYPE_1 = 1;
    public static final int MSG_TYPE_2 = 2;
    public static final int MSG_TYPE_3 = 3;
    public static final int MSG_TYPE_4 = 4;
    public static final int MSG_TYPE_5 = 5;
    public static final int MSG_TYPE_6 = 6;
    public static final int MSG_TYPE_7 = 7;
    public static final int MSG_TYPE_8 = 8;

    public static final String DEFAULT_TEXT = "";

    public String nickname;
    public String text;
    public long uid;
    public long subSid;
    /**
     * Holds extra binary attachments keyed by int. The array is created empty, so callers can put
     * entries without a null check.
     */
    public SparseArray<byte[]> extraBytes = new SparseArray<>();
}
