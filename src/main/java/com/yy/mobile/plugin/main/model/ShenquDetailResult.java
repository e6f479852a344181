/*
 * Holds ShenquDetailMarshall records with an int result, anchor id, totalCount, string nextCursor
 * and string map of extra values in final fields.
 */
package com.yy.mobile.plugin.main.model;

import com.garvato.core.shenqu.ShenquDetailMarshall;

import java.util.List;
import java.util.Map;

public final class ShenquDetailResult {
    private final int mResult;
    private final long mAnchorId;
    private final int totalCount;
    /**
     * nextCursor is stored without any check, so it can be null.
     */
    private final String nextCursor;
    /**
     * The record list and extendInfo map are kept by reference, so the caller's later changes show
     * through the getters.
     */
    private final List<ShenquDetailMarshall> recordList;
    private final Map<String, String> extendInfo;

    public ShenquDetailResult(int mResult, long mAnchorId, int totalCount, String nextCursor,
                              List<ShenquDetailMarshall> recordList, Map<String, String> extendInfo) {
        this.mResult = mResult;
        this.mAnchorId = mAnchorId;
        this.totalCount = totalCount;
        this.nextCursor = nextCursor;
        this.recordList = recordList;
        this.extendInfo = extendInfo;
    }

    public int getResult() { return mResult; }
    public long getAnchorId() { return mAnchorId; }
    public int getTotalCount() { return totalCount; }
    public String getNextCursor() { return nextCursor; }
    public List<ShenquDetailMarshall> getRecordList() { return recordList; }
    public Map<String, String> getExtendInfo() { return extendInfo; }
}
