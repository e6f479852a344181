/*
 * Pairs a long uid with a list of LiveContentRecommendInfo; the list is kept as passed, not
 * copied.
 */
package com.duowan.mobile.entlive.events;

import com.yy.mobile.ui.content.LiveContentRecommendInfo;

import java.util.List;

public final class RecommendListEvent {
    public final long uid;
    public final List<LiveContentRecommendInfo> recommendList;

    public RecommendListEvent(long uid, List<LiveContentRecommendInfo> recommendList) {
        this.uid = uid;
        this.recommendList = recommendList;
    }
}
