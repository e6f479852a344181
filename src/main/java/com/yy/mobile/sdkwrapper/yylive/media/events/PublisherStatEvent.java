/*
 * Immutable holder of one user's integer-keyed stats plus a second level of such stat maps per
 * long key, both kept by reference as passed.
 */
package com.yy.mobile.sdkwrapper.yylive.media.events;

import java.util.Map;

public class PublisherStatEvent {
    public final long uid;
    public final Map<Integer, Integer> stats;
    public final Map<Long, Map<Integer, Integer>> subStats;

    public PublisherStatEvent(long uid, Map<Integer, Integer> stats, Map<Long, Map<Integer, Integer>> subStats) {
        this.uid = uid;
        this.stats = stats;
        this.subStats = subStats;
    }
}
