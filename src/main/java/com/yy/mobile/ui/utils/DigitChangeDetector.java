/*
 * Reports whether each new long value gets a different digit count from DigitCounter than the
 * previous value, treating the first value as a change.
 */
package com.yy.mobile.ui.utils;

public class DigitChangeDetector {
    private boolean mHasInit;
    //自定义位数计算工具
    private DigitCounter digitCounter = new DigitCounter();
    private long lastValue;

    //判断新值与上一个值的位数是否发生了变化
    public boolean updateAndCheckDigitChange(long newValue) {
        if (!mHasInit) {
            lastValue = newValue;
            mHasInit = true;
            return true;//第一次统一视为变化
        }

        // lastValue is overwritten on every call, so each check compares only with the value just
        // before it.
        int prevDigits = digitCounter.calculate(lastValue);
        int currentDigits = digitCounter.calculate(newValue);
        // 更新原数据
        lastValue = newValue;
        // 比较长度
        return prevDigits != currentDigits;
    }
}
