/*
 * Bundles a start time, an end time and a BenchPlayerList, all fixed at construction.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.bench.BenchProtocols;

public final class BenchPairEvent {

    public final long startTime;

    public final long endTime;

    public final BenchProtocols.BenchPlayerList benchInfo;

    /**
     * The constructor does not check that startTime comes before endTime.
     */
    public BenchPairEvent(long startTime, long endTime, BenchProtocols.BenchPlayerList benchInfo) {
        this.startTime = startTime;
        this.endTime = endTime;

        this.benchInfo = benchInfo;
    }
}
