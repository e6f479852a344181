/*
 * Immutable width-to-height ratio; for example, a 16:9 landscape container gives about 1.78.
 */
package com.yy.mobile.liveapi.layout.ratio;

public class ContainerRate {

    private float rate;

    public ContainerRate(float rate) {
        this.rate = rate;
    }

    /**
     * 这里统一用宽高比这种取值，如：宽大于高 -> 大于1，宽小于高 -> 小于1
     */
    public float getRate() {
        return rate;
    }
}
