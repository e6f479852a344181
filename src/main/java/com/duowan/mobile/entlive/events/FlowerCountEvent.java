/*
 * Pairs a FlowerInfo with an int count, both public final and fixed at construction.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.flower.FlowerInfo;

public final class FlowerCountEvent {

    public final FlowerInfo flowerInfo;

    public final int count;

    public FlowerCountEvent(FlowerInfo flowerInfo, int count) {
        this.flowerInfo = flowerInfo;
        this.count = count;
    }
}
