/*
 * One page of a replay query: a result code, the replay info, an extend-info map and two paging
 * flags, all set once by the constructor.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.mobilelive.AnchorReplayInfo;

import java.util.Map;

/**
 * 查询回放回复列表结果
 */
public final class ReplayPageResult {

    private final int mResult;
    private  boolean isLoadMore;
    private  boolean isLastPage;
    private final AnchorReplayInfo replayInfo;
    private final Map<String, String> extendInfo;

    /**
     * The fourth argument is isLast and the fifth is isLoadMore, the reverse of the field order
     * and of the assignment order below, so callers must follow the parameter list.
     */
    public ReplayPageResult(int result, AnchorReplayInfo replayInfo, Map<String, String> extendInfo, boolean isLast, boolean isLoadMore) {
        mResult = result;
        this.replayInfo = replayInfo;
        this.extendInfo = extendInfo;
        this.isLoadMore = isLoadMore;
        this.isLastPage = isLast;
    }

    public int getResult() {
        return mResult;
    }

    public AnchorReplayInfo getReplayInfo() {
        return replayInfo;
    }

    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public boolean isLastPage() {
        return isLastPage;
    }

}
