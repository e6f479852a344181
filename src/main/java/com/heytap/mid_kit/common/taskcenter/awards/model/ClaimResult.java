/*
 * Holds three public, mutable values that travel together: a success flag, an earned count and a
 * maximum count, all set by the constructor.
 */
package com.heytap.mid_kit.common.taskcenter.awards.model;

public class ClaimResult {

    public boolean result;
    public int earnedCount;
    public int maxCount;

    public ClaimResult(boolean result, int earnedCount, int maxCount) {
        this.result = result;
        this.earnedCount = earnedCount;
        this.maxCount = maxCount;
    }
}
