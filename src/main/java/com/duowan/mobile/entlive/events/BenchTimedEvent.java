package com.duowan.mobile.entlive.events;

import com.garvato.core.bench.BenchInfo;

public final class BenchTimedEvent {

    public final long timestamp;

    public final BenchInfo.BenchPlayer benchItem;

    /**
     * Argument order is time, then item; the timestamp's units are not fixed here.
     */
    public BenchTimedEvent(long time, BenchInfo.BenchPlayer item) {
        timestamp = time;
        benchItem = item;
    }
}
