/*
 * Immutable triple of a uid, an object id and an int return code, all fixed in the constructor and
 * exposed by plain getters.
 */
package com.yy.mobile.plugin.main.events;

public final class ObjectRetResult {
    private final long mUid;
    private final long objectId;
    private final int ret;

    public ObjectRetResult(long uid, long objectId, int ret) {
        mUid = uid;
        this.objectId = objectId;
        this.ret = ret;
    }

    public long getUid() {
        return mUid;
    }

    public long getObjectId() {
        return objectId;
    }

    public int getRet() {
        return ret;
    }
}
