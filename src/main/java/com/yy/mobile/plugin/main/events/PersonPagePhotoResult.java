/*
 * Immutable result carrying an int result, a PersonPagePhotoInfo and a long uid.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.gallery.module.PersonPagePhotoInfo;

public final class PersonPagePhotoResult {
    private final PersonPagePhotoInfo personPagePhotoInfo;
    private final long mUid;
    private final int mResult;

    /**
     * Arguments come as result, info, uid, which differs from the field declaration order; each
     * getter maps one-to-one to its field.
     */
    public PersonPagePhotoResult(int result, PersonPagePhotoInfo personPagePhotoInfo, long uid) {
        this.mResult = result;
        this.personPagePhotoInfo = personPagePhotoInfo;
        this.mUid = uid;
    }

    public int getResult() {
        return mResult;
    }

    public PersonPagePhotoInfo getPersonPagePhotoInfo() {
        return personPagePhotoInfo;
    }

    public long getUid() {
        return mUid;
    }
}
