/*
 * Pairs an int result, stored as mResult, with a FlowerInfo, and both fields are final.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.flower.FlowerInfo;

public final class FlowerResultEvent {

    public final int mResult;

    public final FlowerInfo flowerInfo;

    public FlowerResultEvent(int result, FlowerInfo flowerInfo) {
        mResult = result;
        this.flowerInfo = flowerInfo;
    }
}
