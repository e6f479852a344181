/*
 * Mutable pair of first and last positions; clear() marks it empty.
 */
package com.heytap.live.common_business.exposure;

public class ExposureRange {
    private int first;
    private int last;

    public ExposureRange(int first,int last){
        this.first = first;
        this.last = last;
    }
    /**
     * -1 marks no range, the same value RecyclerView uses for no position; the constructor accepts
     * any pair without checking order.
     */
    public void clear(){
        this.first = -1;
        this.last = -1;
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
