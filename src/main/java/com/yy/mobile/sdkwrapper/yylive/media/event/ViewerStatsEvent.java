/*
 * Immutable uid with top-level integer data and nested integer maps keyed by long. Both maps are
 * stored as passed, without copying.
 */
package com.yy.mobile.sdkwrapper.yylive.media.event;

import java.util.Map;

public class ViewerStatsEvent {

    public final long uid;
    public final Map<Integer, Integer> intDatas;
    public final Map<Long, Map<Integer, Integer>> subDatas;

    public ViewerStatsEvent(long uid, Map<Integer, Integer> intDatas, Map<Long, Map<Integer, Integer>> subDatas) {
        this.uid = uid;
        this.intDatas = intDatas;
        this.subDatas = subDatas;
    }
}
