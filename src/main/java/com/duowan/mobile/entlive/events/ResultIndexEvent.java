/*
 * Pairs an int result with an int index. Both are final and set once.
 */
package com.duowan.mobile.entlive.events;

public class ResultIndexEvent {
    public final int result;
    public final int index;

    public ResultIndexEvent(int result, int index) {
        this.result = result;
        this.index = index;
    }
}
