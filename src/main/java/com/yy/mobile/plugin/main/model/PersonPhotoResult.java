/*
 * Bundles an int result, a PersonPagePhotoInfo and a uid; all three fields are final and set in
 * the constructor.
 */
package com.yy.mobile.plugin.main.model;

import com.garvato.core.gallery.module.PersonPagePhotoInfo;

// Person photo result
public final class PersonPhotoResult {
    private final int mResult;
    private final PersonPagePhotoInfo photoInfo;
    private final long mUid;

    /**
     * Arguments come in the order result, photoInfo, uid, matching the field order.
     */
    public PersonPhotoResult(int result, PersonPagePhotoInfo photoInfo, long uid) {
        this.mResult = result;
        this.photoInfo = photoInfo;
        this.mUid = uid;
    }

    public int getResult() {
        return mResult;
    }

    public PersonPagePhotoInfo getPhotoInfo() {
        return photoInfo;
    }

    public long getUid() {
        return mUid;
    }
}
