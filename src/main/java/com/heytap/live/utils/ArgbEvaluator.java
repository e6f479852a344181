/*
 * Interpolates between two packed ARGB colors for Android property animations, blending red, green
 * and blue in linear light instead of on the raw byte values. Each channel is unpacked to 0..1,
 * gamma-expanded with exponent 2.2, mixed by the fraction, compressed back and repacked; alpha is
 * mixed linearly.
 */
package com.heytap.live.utils;

import android.animation.TypeEvaluator;

public class ArgbEvaluator implements TypeEvaluator {

    private static final ArgbEvaluator sInstance = new ArgbEvaluator();

    public static ArgbEvaluator getInstance() {
        return sInstance;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        int startInt = (Integer) startValue;
        float startA = ((startInt >> 24) & 0xff) / 255.0f;
        float startR = ((startInt >> 16) & 0xff) / 255.0f;
        float startG = ((startInt >> 8) & 0xff) / 255.0f;
        float startB = (startInt & 0xff) / 255.0f;
        // Raising to 2.2 converts each color channel to linear light so midpoints look even in
        // brightness; alpha is left as is.
        startR = (float) Math.pow(startR, 2.2);
        startG = (float) Math.pow(startG, 2.2);
        startB = (float) Math.pow(startB, 2.2);

        int endInt = (Integer) endValue;
        float endA = ((endInt >> 24) & 0xff) / 255.0f;
        float endR = ((endInt >> 16) & 0xff) / 255.0f;
        float endG = ((endInt >> 8) & 0xff) / 255.0f;
        float endB = (endInt & 0xff) / 255.0f;
        endR = (float) Math.pow(endR, 2.2);
        endG = (float) Math.pow(endG, 2.2);
        endB = (float) Math.pow(endB, 2.2);

        float a = startA + fraction * (endA - startA);
        float r = startR + fraction * (endR - startR);
        float g = startG + fraction * (endG - startG);
        float b = startB + fraction * (endB - startB);

        // Example at fraction 0.5 from channel 0 to 255: the linear mix is 0.5, 0.5^(1/2.2) is
        // about 0.73, which scales to 186 rather than 128.
        r = (float) Math.pow(r, 1.0f / 2.2);
        g = (float) Math.pow(g, 1.0f / 2.2);
        b = (float) Math.pow(b, 1.0f / 2.2);

        a *= 255;
        r *= 255;
        g *= 255;
        b *= 255;

        // Math.round on a float gives an int; an alpha of 255 shifted into the top byte makes the
        // result negative, as packed ARGB ints normally are.
        return Math.round(a) << 24 | Math.round(r) << 16 | Math.round(g) << 8 | Math.round(b);
    }
}
