/*
 * Page result holding a response context string, a list of ItemTypeData and two flags, isLast and
 * isValid.
 */
package com.yy.mobile.plugin.main.events;

import com.yy.mobile.ui.common.listtype.ItemTypeData;

import java.util.List;

public final class UserDataPageResult {
    private final String mRspContext;
    private final List<ItemTypeData> mData;
    private final boolean mIsLast;
    private final boolean mIsValid;

    /**
     * The two boolean parameters sit next to each other, so swapping isLast and isValid still
     * compiles. The order must be isLast, then isValid.
     */
    public UserDataPageResult(String rspContext, List<ItemTypeData> data, boolean isLast, boolean isValid) {
        this.mRspContext = rspContext;
        this.mData = data;
        this.mIsLast = isLast;
        this.mIsValid = isValid;
    }

    public String getRspContext() {
        return this.mRspContext;
    }

    public List<ItemTypeData> getData() {
        return this.mData;
    }

    public boolean getIsLast() {
        return this.mIsLast;
    }

    public boolean getIsValid() {
        return this.mIsValid;
    }
}
