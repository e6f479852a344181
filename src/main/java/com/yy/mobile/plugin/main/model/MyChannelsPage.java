/*
 * One page of MyChannelInfo entries with an int result code and a flag telling whether this page
 * is the last.
 */
package com.yy.mobile.plugin.main.model;

import com.garvato.core.profile.MyChannelInfo;

import java.util.List;

public final class MyChannelsPage {
    private final int mResult;
    private final List<MyChannelInfo> channels;
    private final boolean mIsLastPage;

    /**
     * The constructor parameter is named list but is stored in the channels field and read back by
     * getChannels.
     */
    public MyChannelsPage(int result, List<MyChannelInfo> list, boolean isLastPage) {
        this.mResult = result;
        this.channels = list;
        this.mIsLastPage = isLastPage;
    }

    public int getResult() {
        return mResult;
    }

    public List<MyChannelInfo> getChannels() {
        return channels;
    }

    public boolean isLastPage() {
        return mIsLastPage;
    }
}
