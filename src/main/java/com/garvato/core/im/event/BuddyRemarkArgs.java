/*
 * Wraps a map from uid to remark text, stored by reference and returned unchanged by
 * getBuddyRemarkList.
 */
package com.garvato.core.im.event;

import java.util.Map;

/**
 * 好友备注
 *
 */
public final class BuddyRemarkArgs {
    private final Map<Long, String> buddyRemarks;

    public BuddyRemarkArgs(Map<Long, String> buddyRemarks) {
        this.buddyRemarks = buddyRemarks;
    }

    public Map<Long, String> getBuddyRemarkList() {
        return buddyRemarks;
    }
}
