/*
 * Immutable pair of a uid string and an int count, both set once in the constructor and read
 * through getters.
 */
package com.garvato.core.usercount;

import com.yy.mobile.model.ModelCallback;

/**
 * <p> 计数器
 */
public class UserCount implements ModelCallback<Integer> {
    private final String uid;
    private final int    count;

    public UserCount(String uid, int count) {
        this.uid = uid;
        this.count = count;
    }

    public String getUid() {
        return uid;
    }

    public int getCount() {
        return count;
    }
}
