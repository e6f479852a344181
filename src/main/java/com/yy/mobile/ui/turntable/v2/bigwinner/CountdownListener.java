/*
 * Callback for countdown ticks that reports the remaining value and whether starting is allowed.
 */
package com.yy.mobile.ui.turntable.v2.bigwinner;

public interface CountdownListener {
    void onCountdown(int remain, boolean canStart);
}
