/*
 * Counts pull-down and pull-up refreshes along with their total. Each pull method bumps its own
 * counter and the total together, so the total equals the sum of the two until a setter changes
 * one of them.
 */
package com.heytap.mid_kit.common.bean;

public class RefreshCounter {

    private int totalRefreshTimes;          // 总刷新次数
    private int subPullDownRefreshTimes;    // 下拉刷新次数
    private int subPullUpRefreshTimes;      // 上拉刷新次数

    public RefreshCounter() {
        reset();
    }

    /**
     * Zeroes all three counts at once, which keeps total equal to down plus up.
     */
    public void reset() {
        totalRefreshTimes = 0;
        subPullDownRefreshTimes = 0;
        subPullUpRefreshTimes = 0;
    }


    public void pullDown() {
        totalRefreshTimes++;
        subPullDownRefreshTimes++;
    }


    /**
     * Example: two pullDown calls and one pullUp give total 3, down 2, up 1.
     */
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
