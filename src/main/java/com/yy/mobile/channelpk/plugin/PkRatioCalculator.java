/*
 * Converts two PK scores into the left side's share of the total, kept within 0.01 to 0.99.
 */
package com.yy.mobile.channelpk.plugin;

public class PkRatioCalculator {

    public static float getPkRatio(float lScore, float rScore) {
        float ratio;
        if (lScore + rScore == 0) {
            ratio = 0.5f;
        } else if (lScore == 0 && rScore > 0) {
            ratio = 0.01f;
        } else if (lScore > 0 && rScore == 0) {
            ratio = 0.99f;
        } else {
            // For example, 30 and 10 give 0.75, and 1000 and 1 give about 0.999, which the clamp
            // below turns into 0.99.
            ratio = Math.abs(lScore / (lScore + rScore));
        }
        if (ratio < 0.01f) {
            ratio = 0.01f;
        } else if (ratio > 0.99f) {
            ratio = 0.99f;
        }
        return ratio;
    }
}
