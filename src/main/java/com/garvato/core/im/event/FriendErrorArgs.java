/*
 * Pairs the uid of a friend with the CoreError recorded for that friend, both fixed at
 * construction and returned by getters.
 */
package com.garvato.core.im.event;

import com.garvato.core.CoreError;

/**
 * 交友错误
 *
 */
public final class FriendErrorArgs {
    private final long friendUid;
    private final CoreError error;

    public FriendErrorArgs(long friendUid, CoreError error) {
        this.friendUid = friendUid;
        this.error = error;
    }

    public long getFriendUid() {
        return friendUid;
    }

    public CoreError getError() {
        return error;
    }
}
