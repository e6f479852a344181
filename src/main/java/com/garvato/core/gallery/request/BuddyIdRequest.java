/*
 * Request<Void> carrying one final buddy id, set in the constructor and read through getBuddyId.
 */
package com.garvato.core.gallery.request;

import com.yy.mobile.model.Request;

public class BuddyIdRequest implements Request<Void> {

    private final long buddyId;

    public BuddyIdRequest(long buddyId) {
        this.buddyId = buddyId;
    }

    public long getBuddyId() {
        return buddyId;
    }
}
