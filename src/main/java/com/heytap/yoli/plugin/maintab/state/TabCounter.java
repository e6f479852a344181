/*
 * Counts selections split into a first kind and a second kind, with totalCount holding their
 * combined number.
 */
package com.heytap.yoli.plugin.maintab.state;

public class TabCounter {
    private int totalCount;
    private int firstCount;
    private int secondCount;

    public TabCounter() {
        reset();
    }

    public void reset() {
        totalCount = 0;
        firstCount = 0;
        secondCount = 0;
    }

    /**
     * countFirst and countSecond raise totalCount together with their own counter, which keeps
     * total equal to first plus second. The setters write each field on its own, so that sum holds
     * only while counting goes through these two methods.
     */
    public void countFirst() {
        totalCount ++;
        firstCount ++;
    }

    public void countSecond() {
        totalCount ++;
        secondCount ++;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getFirstCount() {
        return firstCount;
    }

    public void setFirstCount(int firstCount) {
        this.firstCount = firstCount;
    }

    public int getSecondCount() {
        return secondCount;
    }

    public void setSecondCount(int secondCount) {
        this.secondCount = secondCount;
    }
}
