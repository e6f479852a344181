/*
 * Immutable holder of one FlowerInfo passed to the constructor.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.flower.FlowerInfo;

public final class FlowerInfoEvent {

    public final FlowerInfo flowerInfo;

    public FlowerInfoEvent(FlowerInfo flowerInfo) {
        this.flowerInfo = flowerInfo;
    }
}
