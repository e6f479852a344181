/*
 * Immutable holder for a paged query reply: six final fields set once by the constructor and
 * returned unchanged by the getters. Nothing is validated, so a failing result code can arrive
 * with a null or empty list and map. The collection references are kept as passed, not copied.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.shenqu.ShenquDetailMarshall;

import java.util.List;
import java.util.Map;

/**
 * One page of an anchor's artistic works, as UserProductCoreImpl unwraps the reply.
 */
public final class QueryAnchorArtisticWorksEvent {
    private final int result;

    private final long anchorId;

    private final int endFlag;

    private final String serverCtx;

    private final List<ShenquDetailMarshall> recordList;

    private final Map<String, String> extendInfo;

    public QueryAnchorArtisticWorksEvent(int result, long anchorId, int endFlag, String serverCtx,
                                         List<ShenquDetailMarshall> recordList, Map<String, String> extendInfo) {
        this.result = result;
        this.anchorId = anchorId;
        this.endFlag = endFlag;
        this.serverCtx = serverCtx;
        // Stored by reference; later changes to the passed list show through getRecordList.
        this.recordList = recordList;
        // Also kept by reference, so the poster and readers share one map.
        this.extendInfo = extendInfo;
    }

    public int getResult() {
        return result;
    }

    public long getAnchorId() {
        return anchorId;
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
