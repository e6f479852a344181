/*
 * Holds a list of uids and an int time, and builds one from a byte buffer returned by the native
 * YYSdk.queryInfo call. parse uses the type constant to pick which SessionMicDefs message to
 * unmarshall. It then copies that message's micUids into a new instance, and for typeChannelUsers
 * also its time. Any other type skips the native call and yields an empty list with time 0.
 */
package com.yy.mobile.sdkwrapper.yylive;

import androidx.annotation.NonNull;

import com.bratevik.jni.YYSdk;
import com.bratevik.message.SessionMicDefs;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于存储上麦时间数据
 * 对应部分可通过{@link StreamTimingInfo#parse(int, long)}从YYSdk获取
 */
public class StreamTimingInfo {
    // 对应 MicInfo
    public static final int typeChannelUsers = 1;
    // 对应 MutiMicInfo
    public static final int typeChannelInfo = 2;

    /**
     * Kept by reference as passed, so later changes to the caller's list show up here.
     */
    private final List<Long> uids; //上麦用户uid
    private final int time; //上麦时间

    public StreamTimingInfo(@NonNull List<Long> uids, int time) {
        this.uids = uids;
        this.time = time;
    }

    @NonNull
    public List<Long> getUids() {
        return uids;
    }

    public int getTime() {
        return time;
    }

    /**
     * 从YYSdk获取数据
     *
     * @param type {@link #typeChannelUsers} 或者 {@link #typeChannelInfo}
     * @param now  传给 queryInfo 的参数
     * @return 消息实例
     */
    public static StreamTimingInfo parse(int type, long now) {
        if (type == typeChannelUsers) {
            byte[] bs = YYSdk.queryInfo(1, 1, now);
            SessionMicDefs.MicInfo micInfo = new SessionMicDefs.MicInfo();
            micInfo.unmarshall(bs);

            // The returned instance holds the MicInfo's own micUids list, not a copy.
            return new StreamTimingInfo(micInfo.micUids, micInfo.time);
        }
        if (type == typeChannelInfo) {
            byte[] bs = YYSdk.queryInfo(1, 2, now);
            SessionMicDefs.MutiMicInfo mutiMicInfo = new SessionMicDefs.MutiMicInfo();
            mutiMicInfo.unmarshall(bs);

            // MutiMicInfo's time is not read, so time is always 0 for this type.
            return new StreamTimingInfo(mutiMicInfo.micUids, 0);
        }

        // An unknown type, for example 3, returns an empty ArrayList and time 0, so getUids never
        // returns null.
        return new StreamTimingInfo(new ArrayList<Long>(), 0);
    }
}
