package com.yy.mobile.ui.utils;

/**
 * 用于跟踪数字的位数变化的简单类
 * 用示例：
 * DigitChangeTracker tracker = new DigitChangeTracker();
 *
 * 读到新数值的时候，调用hasChange(long newValue)来判断位数是否变化
 * 返回值true代表有变化，false没有变化;
 *
 * 第一次调用，任何值都返回true.
 *
 * 例如：
 * tracker.hasChange(9)     // true
 * tracker.hasChange(10)    // true
 * tracker.hasChange(99)    // false
 * tracker.hasChange(100)   // true
 * tracker.hasChange(0)     // true
 * tracker.hasChange(999)   // true
 * tracker.hasChange(0)     // true
 */
public class DigitChangeTracker {

    private DigitCounter digitCounter;
    private long lastValue;
    private boolean mHasInit;

    /**
     * The first call has no earlier value to compare against, so it always reports a change and
     * only stores the value.
     */
    public DigitChangeTracker() {
        digitCounter = new DigitCounter();
    }

    public boolean hasChange(long newValue) {
        if (!mHasInit) {
            lastValue = newValue;
            mHasInit = true;
            return true;
        }
        // Only digit counts are compared, and the sign is ignored. 9 then 10 is 1 vs 2 digits, so
        // true; -5 then 5 is 1 vs 1, so false.
        int oldDigitsCount = digitCounter.calculate(lastValue);
        int newDigitsCount = digitCounter.calculate(newValue);
        lastValue = newValue;
        return oldDigitsCount != newDigitsCount;
    }
}
