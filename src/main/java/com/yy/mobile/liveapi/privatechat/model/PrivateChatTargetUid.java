/*
 * Wraps one user id as the target of a private chat.
 */
package com.yy.mobile.liveapi.privatechat.model;

public class PrivateChatTargetUid {

    public long uid;

    public PrivateChatTargetUid(long uid) {
        this.uid = uid;
    }

}
