/*
 * Wraps one long uid that is fixed at construction and exposed through a read-only getter.
 */
package com.garvato.userdata;

public class UidHolder {

    private long uid;

    public UidHolder(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }
}
