/*
 * Keeps a base and exposes value as base times factor, truncated to a long: base 1000 at factor
 * 1.5 gives 1500. Repeating the same factor changes nothing.
 */
package com.yy.mobile.ui.basicgunview.danmucanvas.Bean;

public class ScaledLong {
    private float factor = 1;
    public long value;
    private long base;
    public ScaledLong(long base) {
        this.base = base;
        value = base;
    }

    public void setValue(long base) {
        this.base = base;
        value = (long) (this.base * factor);
    }

    public void setFactor(float factor) {
        if (this.factor != factor) {
            this.factor = factor;
            value = (long) (base * factor);
        }
    }
}
