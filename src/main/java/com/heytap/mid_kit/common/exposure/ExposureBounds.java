/*
 * Mutable pair of first and last positions; clear sets both to -1 to mark an empty range.
 */
package com.heytap.mid_kit.common.exposure;

public class ExposureBounds {
    private int first;
    private int last;

    public ExposureBounds(int first, int last) {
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
