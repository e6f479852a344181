/*
 * Returns the smallest or largest of any number of float arguments by folding them through
 * Math.min or Math.max from the first element. A call with no arguments returns 0 instead of
 * failing.
 */
package com.yy.mobile.ui.shenqu.tanmu;

public class FloatMath {
    public static float min(float... numbers) {
        int length = numbers.length;
        switch (length) {
            case 0:
                return 0;
            default:
                float min = numbers[0];
                for (int i = 1; i < length; ++i) {
                    // Math.min returns NaN if either operand is NaN, so one NaN element makes the
                    // result NaN.
                    min = Math.min(numbers[i], min);
                }
                return min;
        }
    }

    public static float max(float... numbers) {
        int length = numbers.length;
        switch (length) {
            case 0:
                return 0;
            default:
                float max = numbers[0];
                for (int i = 1; i < length; ++i) {
                    // For inputs (3, 7, 5), max goes from 3 to 7 and then stays 7.
                    max = Math.max(numbers[i], max);
                }
                return max;
        }
    }
}
