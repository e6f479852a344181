/*
 * One page of ItemTypeData entries plus a flag marking whether it is the last page. Both values
 * are fixed at construction.
 */
package com.yy.mobile.plugin.main.events;

import com.yy.mobile.ui.common.listtype.ItemTypeData;

import java.util.List;

public final class UserDataPage {
    private final List<ItemTypeData> mData;
    /**
     * The flag is taken as given and is not derived from the list's size.
     */
    private final boolean mIsLast;

    public UserDataPage(List<ItemTypeData> data, boolean isLast) {
        this.mData = data;
        this.mIsLast = isLast;
    }

    public List<ItemTypeData> getData() {
        return this.mData;
    }

    public boolean getIsLast() {
        return this.mIsLast;
    }
}
