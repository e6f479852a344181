/*
 * Counts refreshes per direction and in total: pullDown and pullUp each add one to the total and
 * one to their own counter, so the total equals their sum. The setters write each field on its
 * own, so after a setter call that sum no longer has to hold.
 */
package com.heytap.yoli.plugin.maintab.tracking;

/**
 * Description: 统计下拉刷新次数
 **/
public class RefreshCounter {

    private int totalRefreshTimes;
    private int subPullDownRefreshTimes;
    private int subPullUpRefreshTimes;

    public RefreshCounter() {
        // Starts from zero through the same path as a later reset.
        reset();
    }

    public void reset() {
        totalRefreshTimes = 0;
        subPullDownRefreshTimes = 0;
        subPullUpRefreshTimes = 0;
    }

    public void pullDown() {
        totalRefreshTimes++;
        subPullDownRefreshTimes++;
    }

    public void pullUp() {
        totalRefreshTimes++;
        subPullUpRefreshTimes++;
    }

    public int getTotalRefreshTimes() {
        return totalRefreshTimes;
    }

    public void setTotalRefreshTimes(int totalRefreshTimes) {
        this.totalRefreshTimes = totalRefreshTimes;
    }

    public int getSubPullDownRefreshTimes() {
        return subPullDownRefreshTimes;
    }

    public void setSubPullDownRefreshTimes(int subPullDownRefreshTimes) {
        this.subPullDownRefreshTimes = subPullDownRefreshTimes;
    }

    public int getSubPullUpRefreshTimes() {
        return subPullUpRefreshTimes;
    }

    public void setSubPullUpRefreshTimes(int subPullUpRefreshTimes) {
        this.subPullUpRefreshTimes = subPullUpRefreshTimes;
    }
}
