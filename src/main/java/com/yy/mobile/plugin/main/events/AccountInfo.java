/*
 * Immutable holder pairing a uid string with a username; both are set once by the constructor and
 * only read afterwards.
 */
package com.yy.mobile.plugin.main.events;

public final class AccountInfo {
    private final String mUid;
    private final String username;

    public AccountInfo(String uid, String username) {
        mUid = uid;
        this.username = username;
    }

    public String getUid() {
        return mUid;
    }

    public String getUsername() {
        return username;
    }
}
