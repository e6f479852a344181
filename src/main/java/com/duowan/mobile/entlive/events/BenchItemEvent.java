/*
 * Holds one BenchProtocols.BenchPlayer in a public final field set at construction.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.bench.BenchProtocols;

public final class BenchItemEvent {

    public final BenchProtocols.BenchPlayer benchItem;

    public BenchItemEvent(BenchProtocols.BenchPlayer item) {
        benchItem = item;
    }
}
