package com.yy.mobile.ui.nobleSeat.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.Shader;

/**
 * Left-to-right text gradients for a contribution value of the given size: gold, silver and
 * bronze for the first three ranks, white to grey for the rest.
 */
public class CtbGradientProvider {
    private final Point size;

    public CtbGradientProvider(Context context, Point size) {
        this.size = size;
    }

    public LinearGradient getFirstLinearGradient() {
        return gradient(Color.rgb(255, 231, 122), Color.rgb(255, 180, 34));
    }

    public LinearGradient getSecondLinearGradient() {
        return gradient(Color.rgb(232, 241, 255), Color.rgb(169, 184, 208));
    }

    public LinearGradient getThirdLinearGradient() {
        return gradient(Color.rgb(255, 197, 158), Color.rgb(224, 129, 74));
    }

    public LinearGradient getNormalLinearGradient() {
        return gradient(Color.WHITE, Color.rgb(204, 204, 204));
    }

    private LinearGradient gradient(int start, int end) {
        return new LinearGradient(0, 0, size.x, 0, start, end, Shader.TileMode.CLAMP);
    }
}
