/*
 * Returns the smallest or largest of any number of floats by a linear scan, and gives 0 for an
 * empty argument list.
 */
package com.yy.mobile.ui.shenqu.tanmu;

public class MathUtil {
    public static float min(float... nums) {
        int len = nums.length;
        if (0 == len) {
            return 0;
        }
        float min = nums[0];
        for (int i = 1; i < len; ++i) {
            // Math.min and Math.max propagate NaN, so one NaN argument makes the result NaN.
            min = Math.min(nums[i], min);
        }
        return min;
    }

    public static float max(float... nums) {
        int len = nums.length;
        if (0 == len) {
            return 0;
        }
        float max = nums[0];
        for (int i = 1; i < len; ++i) {
            max = Math.max(nums[i], max);
        }
        return max;
    }
}
