/*
 * Pairs an owner id with the sid found for it; both longs are fixed at construction, owner id
 * first.
 */
package com.yy.mobile.plugin.main.events;

public final class OwnerSidResult {
    private final long ownerId;

    /**
     * 查询出来的sid
     */
    private final long sidResult;

    public OwnerSidResult(long ownerId, long sidResult) {
        this.ownerId = ownerId;
        this.sidResult = sidResult;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public long getSidResult() {
        return sidResult;
    }

}
