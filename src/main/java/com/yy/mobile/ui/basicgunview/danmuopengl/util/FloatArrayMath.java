/*
 * Static min and max over a float varargs list, each seeding with the first element and scanning
 * the rest linearly.
 */
package com.yy.mobile.ui.basicgunview.danmuopengl.util;

/**
 * Min and max helpers for float values. Both return 0 when no value is given.
 */
public class FloatArrayMath {

    public static float min(float... datas) {
        int len = datas.length;
        if (len == 0) {
            return 0f;
        }

        float minTemp = datas[0];
        for (int i = 1; i < len; i++) {
            // Math.min returns NaN if either argument is NaN, so a single NaN anywhere in the
            // input makes the result NaN; the same holds for Math.max below.
            minTemp = Math.min(datas[i], minTemp);
        }

        return minTemp;
    }

    public static float max(float... datas) {
        int len = datas.length;
        if (len == 0) {
            return 0f;
        }

        float maxTemp = datas[0];
        for (int i = 1; i < len; i++) {
            maxTemp = Math.max(datas[i], maxTemp);
        }

        return maxTemp;
    }
}
