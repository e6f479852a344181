/*
 * Carries the uid of a successful anonymous login as a value that never changes.
 */
package com.yy.mobile.sdkwrapper.login.event;

/**
 * 匿名登录成功
 */
public class AnonymousLoginEvent {
    public final long uid;

    public AnonymousLoginEvent(long uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "AnonymousLoginEvent{uid=" + uid + '}';
    }
}
