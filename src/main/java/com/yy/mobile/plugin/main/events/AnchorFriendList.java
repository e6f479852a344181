/*
 * Immutable event pairing an anchor uid with a map from uid to boolean flag.
 */
package com.yy.mobile.plugin.main.events;

import java.util.Map;

public final class AnchorFriendList {
    private final long mAnchorUid;
    private final Map<Long, Boolean> friendList;

    /**
     * The map reference is kept as given, not copied, so later changes by the caller show through
     * getFriendList.
     */
    public AnchorFriendList(long anchorUid, Map<Long, Boolean> friendList) {
        mAnchorUid = anchorUid;
        this.friendList = friendList;
    }

    public long getAnchorUid() {
        return mAnchorUid;
    }

    public Map<Long, Boolean> getFriendList() {
        return friendList;
    }
}
