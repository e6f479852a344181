/*
 * Request<Void> carrying one final buddy id, with its own toString.
 */
package com.garvato.core.gallery.request;

import com.yy.mobile.model.Request;

/**
 * 请求未读数量.
 */
public class UnreadCountRequest implements Request<Void> {

    private final long buddyId;

    public UnreadCountRequest(long buddyId) {
        this.buddyId = buddyId;
    }

    public long getBuddyId() {
        return buddyId;
    }

    @Override
    public String toString() {
        return "RequestUnreadMsgCountEventArgs{" +
                "buddyId=" + buddyId +
                '}';
    }
}
