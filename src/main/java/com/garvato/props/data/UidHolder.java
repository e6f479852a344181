/*
 * Wraps one long uid, fixed at construction and read through getUid.
 */
package com.garvato.props.data;

public class UidHolder {

    private long uid;

    public UidHolder(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }

}
