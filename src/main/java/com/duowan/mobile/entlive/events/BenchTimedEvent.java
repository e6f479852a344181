/*
 * Pairs a long timestamp with one BenchPlayer, and the constructor takes the time first, then the
 * player.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.bench.BenchProtocols;

public final class BenchTimedEvent {

    public final long timestamp;

    public final BenchProtocols.BenchPlayer benchItem;

    public BenchTimedEvent(long time, BenchProtocols.BenchPlayer item) {
        timestamp = time;
        benchItem = item;
    }
}
