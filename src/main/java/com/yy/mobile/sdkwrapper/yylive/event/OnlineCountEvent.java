/*
 * Result of an online-count query: a success flag, an error code, the channel total and
 * per-subchannel counts. The per-subchannel map is never null, because a null argument is replaced
 * by an empty TreeMap; this is what lets getSidAndOnLineCntArray be marked @NonNull.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import androidx.annotation.NonNull;

import com.yy.mobile.bizmodel.info.ChannelInfo2;

import java.util.TreeMap;

/**
 * 房间在线人数查询事件
 */
public class OnlineCountEvent extends ChannelInfo2 {

    private final boolean success; //是否处理成功

    private final int errId; //处理码
    private final int totalCnt; //频道总在线人数
    private final TreeMap<Long, Integer> sidAndOnLineCntArray; // <subSid, count>

    public OnlineCountEvent(long sid, long subSid, String op, boolean success,  int errId, int totalCnt,
                            TreeMap<Long, Integer> sidAndOnLineCntArray) {
        super(sid, subSid, op);
        this.success = success;
        this.errId = errId;
        this.totalCnt = totalCnt;
        // A TreeMap iterates subSid keys in ascending order, so {3=10, 1=4} is read as 1 and then
        // 3.
        if (sidAndOnLineCntArray != null) {
            this.sidAndOnLineCntArray = sidAndOnLineCntArray;
        } else {
            this.sidAndOnLineCntArray = new TreeMap<>();
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public int getErrId() {
        return errId;
    }

    public int getTotalCnt() {
        return totalCnt;
    }

    @NonNull
    public TreeMap<Long, Integer> getSidAndOnLineCntArray() {
        return sidAndOnLineCntArray;
    }
}
