/*
 * Immutable carrier of one float rate, fixed in the constructor.
 */
package com.yy.mobile.liveapi.rate.event;

public class RateHolder {
    private float rate;

    public RateHolder(float rate) {
        this.rate = rate;
    }

    public float getRate() {
        return this.rate;
    }
}
