/*
 * Keeps a base number and a factor, and caches value as base times factor truncated to a long.
 */
package com.yy.mobile.ui.basicgunview.danmucanvas.Bean;

/**
 * 封装一个数值以及一个倍率, 当倍率发生变化时, 内部数值也会发生变化.<br>
 * 不过只有有变化时才会重新计算
 */
public class ScaledValue {
    private long baseValue;
    public long value;
    private float factor = 1;

    public ScaledValue(long base) {
        this.baseValue = base;
        this.value = base;
    }

    public void setBaseValue(long base) {
        this.baseValue = base;
        this.value = (long) (baseValue * factor);
    }

    public void setFactor(float factor) {
        // Skips the recompute when the factor is unchanged; base 10 with factor 1.25 gives 12.
        if (this.factor != factor) {
            this.factor = factor;
            this.value = (long) (baseValue * factor);
        }
    }
}
