/*
 * Immutable page of data: a result code, an anchor id, a list of string maps, and the page number
 * and page size supplied by the caller.
 */
package com.yy.mobile.plugin.main.events;

import java.util.List;
import java.util.Map;

public final  class FansPage {
    private final int mResult;
    private final long mAnchorId;
    private final List<Map<String, String>> fansList;
    private final int mPageNo;
    private final int mPageSize;

    /**
     * Nothing ties pagesize to the list length or checks pageNo. For example, a list of 7 entries
     * with pagesize 20 is stored as it is.
     */
    public FansPage(int result,long anchorId, List<Map<String, String>> list, int pageNo, int pagesize){
        mResult=result;
        mAnchorId=anchorId;
        fansList=list;
        mPageNo=pageNo;
        mPageSize=pagesize;
    }

    public int getResult() {
        return mResult;
    }

    public long getAnchorId() {
        return mAnchorId;
    }

    public List<Map<String, String>> getFansList() {
        return fansList;
    }

    public int getPageNo() {
        return mPageNo;
    }

    public int getPageSize() {
        return mPageSize;
    }
}
