/*
 * Wraps a list of strings, passing the same list reference out as it came in.
 */
package com.yy.mobile.plugin.main.events;

import java.util.List;

public final class PrivilegeList {
    private final List<String> mPrvList;

    public PrivilegeList(List<String> privList) {
        this.mPrvList = privList;
    }

    public List<String> getPrvList() {
        return this.mPrvList;
    }
}
