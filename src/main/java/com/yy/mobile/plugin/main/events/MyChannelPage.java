package com.yy.mobile.plugin.main.events;

import com.garvato.core.profile.MyChannelInfo;

import java.util.List;

/**
 * Immutable page of MyChannelInfo entries with an int result and a flag that marks whether this is
 * the last page.
 */
public final class MyChannelPage {
    private final int mResult;
    private final List<MyChannelInfo> infoList;
    private final boolean mIsLastPage;

    /**
     * The list is stored without copying, and isLastPage is taken as given rather than derived
     * from the list.
     */
    public MyChannelPage(int result, List<MyChannelInfo> infoList, boolean isLastPage) {
        this.mResult = result;
        this.infoList = infoList;
        this.mIsLastPage = isLastPage;
    }

    public int getResult() {
        return mResult;
    }

    public List<MyChannelInfo> getInfoList() {
        return infoList;
    }

    public boolean getIsLastPage() {
        return mIsLastPage;
    }
}
