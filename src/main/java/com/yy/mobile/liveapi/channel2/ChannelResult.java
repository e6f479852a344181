/*
 * Channel message that reports a result with a timestamp, a reason code and byte payloads keyed by
 * integers. It also defines a set of named integer result codes.
 */
package com.yy.mobile.liveapi.channel2;

import android.util.SparseArray;

import com.garvato.core.basechannel.ChannelMessageBase;

public class ChannelResult extends ChannelMessageBase {

    public long timestamp;

    public int reason;

    /**
     * Starts as an empty SparseArray, so a lookup of a missing key returns null instead of
     * throwing, unless the field is later set to null.
     */
    public SparseArray<byte[]> payloads = new SparseArray<>();


    public static final int RES_BASIC_REPLY = 0;

    public static final int RES_KICK = 1;

    public static final int RES_SHUT_UP = 2;

    public static final int RES_PLUGIN_REGISTRATION = 3;

    public static final int RES_MODE = 4;

    public static final int RES_USER_IN_CHANNEL = 5;

    public static final int RES_ENTER_CHANNEL = 6;

    public static final int RES_JOIN_CHANNEL = 7;

    public static final int RES_GET_CHANNEL_ADV_INFO = 8;

    public static final int RES_SET_CHANNEL_ADV_INFO = 1;

}
