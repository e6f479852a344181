package com.duowan.mobile.entlive.events;

import com.garvato.core.bench.BenchInfo;

public final class BenchPairEvent {

    public final long startTime;

    public final long endTime;

    public final BenchInfo.BenchPlayerList benchInfo;

    /**
     * There is no check that startTime precedes endTime; both are stored exactly as passed.
     */
    public BenchPairEvent(long startTime, long endTime, BenchInfo.BenchPlayerList benchInfo) {
        this.startTime = startTime;
        this.endTime = endTime;

        this.benchInfo = benchInfo;
    }
}
