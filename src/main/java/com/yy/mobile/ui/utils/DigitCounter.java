/*
 * Counts the decimal digits of a long, ignoring its sign, with zero counting as one digit.
 */
package com.yy.mobile.ui.utils;

public class DigitCounter {

    public DigitCounter() {
    }

    /**
     * 计算给定值的位数
     * @param value 只接收正数，如果是负数，取符号以后再算
     * @return 返回值的位数
     */
    public int calculate(long value) {
        if (value == 0) {
            return 1;
        }
        // Example: -305 becomes 305, and the loop then sees 305, 30 and 3, giving 3 digits.
        if (value <= 0) {
            value = -value;
        }
        int digitsCount = 0;
        while (value > 0) {
            digitsCount ++;
            value = value / 10;
        }
        return digitsCount;
    }
}
