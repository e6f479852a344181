/*
 * Holds one list of strings, stored by reference and returned as the same list.
 */
package com.yy.mobile.plugin.main.model;

import java.util.List;

public final class DataListInfo {
    private final List<String> mDatas;

    public DataListInfo(List<String> mDatas) {
        this.mDatas = mDatas;
    }

    public List<String> getDatas() {
        return mDatas;
    }
}
