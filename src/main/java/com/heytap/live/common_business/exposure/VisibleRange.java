/*
 * Mutable pair of first and last visible positions; -1 in both means no range is recorded, the
 * state the window starts in and that clear restores.
 */
package com.heytap.live.common_business.exposure;

public class VisibleRange {
    private int first;
    private int last;

    public VisibleRange(int first, int last) {
        this.first = first;
        this.last = last;
    }

    public void clear() {
        first = -1;
        last = -1;
    }

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public int getLast() {
        return last;
    }

    public void setLast(int last) {
        this.last = last;
    }
}
