/*
 * Immutable result object bundling an int result, an anchor id, an end flag, a server context
 * string, a list of ShenquDetailMarshall records and a string-keyed extension map.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.shenqu.ShenquDetailMarshall;

import java.util.List;
import java.util.Map;

public final  class AnchorRecordPage {
    private final int mResult;
    private final long mAnchorId;
    private final int endFlag;
    private final String serverCtx;
    private final List<ShenquDetailMarshall> recordList;
    private final Map<String, String> extendInfo;

    /**
     * The list and map are stored by reference, so later changes by whoever built them show
     * through getRecordList and getExtendInfo; null is accepted for every object argument.
     */
    public AnchorRecordPage(int result, long anchorId, int end, String ctx, List<ShenquDetailMarshall> list, Map<String, String> info) {
        mResult = result;
        mAnchorId = anchorId;
        endFlag = end;
        serverCtx = ctx;
        recordList = list;
        extendInfo = info;
    }

    public int getResult() {
        return mResult;
    }

    public long getAnchorId() {
        return mAnchorId;
    }

    public int getEndFlag() {
        return endFlag;
    }

    public String getServerCtx() {
        return serverCtx;
    }

    public List<ShenquDetailMarshall> getRecordList() {
        return recordList;
    }

    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }
}
