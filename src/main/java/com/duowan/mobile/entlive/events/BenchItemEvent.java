package com.duowan.mobile.entlive.events;

import com.garvato.core.bench.BenchInfo;

public final class BenchItemEvent {

    public final BenchInfo.BenchPlayer benchItem;

    /**
     * Wraps one bench player, kept exactly as passed, null included.
     */
    public BenchItemEvent(BenchInfo.BenchPlayer item) {
        benchItem = item;
    }
}
