/*
 * Blends between the normal and the highlight channel text colors: a ratio of 0 gives the normal
 * color, 1 gives the highlight, and values in between interpolate each ARGB component through
 * ArgbEvaluator.
 */
package com.heytap.yoli.plugin.maintab.ui;

import android.animation.ArgbEvaluator;
import android.content.Context;

import com.heytap.yoli.plugin.maintab.R;

public class TextColorHelper {

    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private int startColor;
    private int endColor;

    public TextColorHelper(Context context) {
        startColor = context.getResources().getColor(R.color.main_tab_channel_text_normal);
        endColor = context.getResources().getColor(R.color.main_tab_main_red_color);
    }

    public int getTextColor(float ratio) {
        int currentColor = (int) argbEvaluator.evaluate(ratio, startColor, endColor);
        return currentColor;
    }
}
