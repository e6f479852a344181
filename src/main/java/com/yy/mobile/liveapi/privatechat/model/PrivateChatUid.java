/*
 * Wraps one user id for private chat as its own type.
 */
package com.yy.mobile.liveapi.privatechat.model;

public class PrivateChatUid {

    public long uid;

    public PrivateChatUid(long uid) {
        this.uid = uid;
    }

}
