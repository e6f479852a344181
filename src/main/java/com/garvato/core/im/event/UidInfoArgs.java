/*
 * Holds a uid and an info value, both as strings; the uid is kept in the field mUid and returned
 * by getUid.
 */
package com.garvato.core.im.event;

public class UidInfoArgs {
    private final String mUid;
    private final String info;

    public UidInfoArgs(String uid, String info) {
        this.mUid = uid;
        this.info = info;
    }

    public String getInfo() {
        return info;
    }

    public String getUid() {
        return mUid;
    }
}
