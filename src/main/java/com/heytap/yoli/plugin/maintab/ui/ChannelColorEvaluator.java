/*
 * Blends a channel label's text color between the normal channel color and the highlight red, so
 * the color can follow a fraction running from 0 to 1.
 */
package com.heytap.yoli.plugin.maintab.ui;

import android.animation.ArgbEvaluator;
import android.content.Context;

import com.heytap.yoli.plugin.maintab.R;

/**
 * 文字颜色的插值器
 */
public class ChannelColorEvaluator {
    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private int startColor;
    private int endColor;

    public ChannelColorEvaluator(Context context) {
        this.startColor = context.getResources().getColor(R.color.main_tab_channel_text_normal);
        this.endColor = context.getResources().getColor(R.color.main_tab_main_red_color);;
    }

    /**
     * Fraction 0 returns the normal color and 1 the red; ArgbEvaluator mixes alpha, red, green and
     * blue separately for values in between.
     */
    public int evaluate(float fraction) {
        Integer[] colors = new Integer[2];
        colors[0] = this.startColor;
        colors[1] = this.endColor;
        int c = (int)argbEvaluator.evaluate(fraction, colors[0], colors[1]);
        return c;
    }

}
