/*
 * Wraps SlipChannelLoader under other names for its loading, cache and stack members. The
 * requestChannels override sends every page fetch of the loader through fetchMoreChannels, whose
 * default goes back to the superclass request, so overriding fetchMoreChannels changes each fetch.
 * The notify callback is both stored and wrapped as the loader's LoadListener, so it fires when
 * the loader reports channels ready and on each notifyChannelsChanged.
 */
package com.garvato.core.slipchannel;

import androidx.annotation.NonNull;

import com.garvato.core.channel.slipchannel.SlipChannelInfo;
import com.garvato.core.channel.slipchannel.SlipParam;
import com.yy.mobile.http.RequestParams;

import java.util.List;
import java.util.Set;

import io.reactivex.Observable;

/**
 * The slip channel under the names the live room and its subclasses call: a SlipChannelLoader
 * whose page fetch goes through fetchMoreChannels, so a subclass can replace it.
 */
public class BaseSlipChannel extends SlipChannelLoader {

    private DataSetNotifyCallback dataSetNotifyCallback;

    public BaseSlipChannel(@NonNull SlipChannelInfo slipChannelInfo, SlipParam slipParam) {
        super(slipChannelInfo, slipParam);
    }

    public Observable<SlipChannelInfo> moveToNextOrPrev(boolean isNext) {
        return loadAdjacent(isNext);
    }

    /**
     * Calls super.requestChannels on purpose: calling this.requestChannels would come back here
     * and recurse without end.
     */
    public Observable<List<SlipChannelInfo>> fetchMoreChannels(String url, RequestParams params) {
        return super.requestChannels(url, params);
    }

    @Override
    protected Observable<List<SlipChannelInfo>> requestChannels(String tag, RequestParams params) {
        return fetchMoreChannels(tag, params);
    }

    /**
     * Hands out the loader's stack itself, not a copy; the setter replaces the stack that
     * channelStack refers to.
     */
    public ShareStack<SlipChannelInfo> getMInfoShareStack() {
        return channelStack;
    }

    public void setMInfoShareStack(ShareStack<SlipChannelInfo> stack) {
        channelStack = stack;
    }

    public Set<Long> getCheckDuplicatedSet() {
        return loadedSids;
    }

    public String getUrl() {
        return channelTag;
    }

    public RequestParams getParams() {
        return requestParams;
    }

    public void cacheChannels(List<SlipChannelInfo> channels) {
        filterDuplicates(channels);
    }

    public void removeUnUsedItem() {
        removeEndedNeighbours();
    }

    /**
     * Empty string, never null, when there is no neighbour or it has no thumb.
     */
    public String getPreThumbUrl() {
        SlipChannelInfo prev = channelStack.getPrev();
        return prev == null || prev.thumb == null ? "" : prev.thumb;
    }

    public String getNextThumbUrl() {
        SlipChannelInfo next = channelStack.getNext();
        return next == null || next.thumb == null ? "" : next.thumb;
    }

    /**
     * The list argument is not used; only the callback is told.
     */
    public void notifyChannelsChanged(List<SlipChannelInfo> channels) {
        if (dataSetNotifyCallback != null) {
            dataSetNotifyCallback.whenDataReady();
        }
    }

    public void setDataSetNotifyCallback(final DataSetNotifyCallback callback) {
        dataSetNotifyCallback = callback;
        // A null callback also clears the listener, so the loader keeps no wrapper around an old
        // callback.
        setLoadListener(callback == null ? null : new LoadListener() {
            @Override
            public void onChannelsReady() {
                callback.whenDataReady();
            }
        });
    }

    public interface DataSetNotifyCallback {
        void whenDataReady();
    }
}
