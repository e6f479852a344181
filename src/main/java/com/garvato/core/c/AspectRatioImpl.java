/*
 * Stores a float rate, starting at DEFAULT_RATIO, and an int level, starting at zero, as plain
 * fields behind LiveRateApi. The setters store their arguments without any checks.
 */
package com.garvato.core.c;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.mobile.liveapi.rate.LiveRateApi;

@DartsRegister(dependent = LiveRateApi.class)
public class AspectRatioImpl implements LiveRateApi {
    public static final float DEFAULT_RATIO = 1.7777778F;
    private float rate = DEFAULT_RATIO;
    private int mode;

    @Override
    public void setRate(float rate) {
        this.rate = rate;
    }

    @Override
    public float getRate() {
        return rate;
    }

    @Override
    public void setRateLevel(int mode) {
        this.mode = mode;
    }

    @Override
    public int getRateLevel() {
        return this.mode;
    }
}
