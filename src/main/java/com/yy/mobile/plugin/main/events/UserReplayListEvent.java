package com.yy.mobile.plugin.main.events;

import com.garvato.core.mobilelive.AnchorReplayInfo;

import java.util.Map;

/**
 * One page of a user's replay records, with whether it is the last page and whether it was asked
 * for as a further page (offset other than 0).
 */
public final class UserReplayListEvent {
    private final int result;
    private final AnchorReplayInfo replayInfo;
    private final Map<String, String> extendInfo;
    private final boolean lastPage;
    private final boolean loadMore;

    public UserReplayListEvent(int result, AnchorReplayInfo replayInfo, Map<String, String> extendInfo,
                               boolean lastPage, boolean loadMore) {
        this.result = result;
        this.replayInfo = replayInfo;
        this.extendInfo = extendInfo;
        this.lastPage = lastPage;
        this.loadMore = loadMore;
    }

    public int getResult() {
        return result;
    }

    public AnchorReplayInfo getReplayInfo() {
        return replayInfo;
    }

    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public boolean isLoadMore() {
        return loadMore;
    }
}
