/*
 * Wraps one long uid in a public field that is set at construction and can be reassigned later.
 */
package com.yy.mobile.liveapi.state.event;

public class UidWrapper {

    public long uid;

    public UidWrapper(long uid) {
        this.uid = uid;
    }
}
