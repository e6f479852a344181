/*
 * A mutable holder for a single long uid, set in the constructor and publicly writable afterwards.
 */
package com.yy.mobile.liveapi.state.event;

public class UidBox {

    public long uid;

    public UidBox(long uid) {
        this.uid = uid;
    }

}
