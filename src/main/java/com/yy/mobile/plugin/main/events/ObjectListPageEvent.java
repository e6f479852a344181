/*
 * Carries eight values set once by the constructor: an int result, a long uid and objectId, an int
 * offset and size, a list of maps, an int endFlag and a string map.
 */
package com.yy.mobile.plugin.main.events;

import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.List;
import java.util.Map;

public final class ObjectListPageEvent {
    private final int mResult;
    private final long mUid;
    private final long objectId;
    private final int offSet;
    private final int mSize;

    /**
     * Each list entry is a map from Uint32 to String; the list and the extendInfo map are stored
     * by reference.
     */
    private final List<Map<Uint32, String>> mAnchorList;
    private final int endFlag;
    private final Map<String, String> extendInfo;

    /**
     * Several int and long parameters are adjacent, so a swapped pair among them still compiles.
     */
    public ObjectListPageEvent(int mResult, long mUid, long objectId, int offSet, int mSize,
                               List<Map<Uint32, String>> mAnchorList, int endFlag, Map<String, String> extendInfo){
        this.mResult = mResult;
        this.mUid = mUid;
        this.objectId = objectId;
        this.offSet = offSet;
        this.mSize = mSize;
        this.mAnchorList = mAnchorList;
        this.endFlag = endFlag;
        this.extendInfo = extendInfo;
    }

    public int getResult() {
        return mResult;
    }

    public long getUid() {
        return mUid;
    }

    public long getObjectId() {
        return objectId;
    }

    public int getOffSet() {
        return offSet;
    }

    public int getSize() {
        return mSize;
    }

    public List<Map<Uint32, String>> getAnchorList() {
        return mAnchorList;
    }

    public int getEndFlag() {
        return endFlag;
    }

    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }
}
