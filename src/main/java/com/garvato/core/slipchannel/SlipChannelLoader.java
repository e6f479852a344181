/*
 * Keeps a two-ended stack of channels around the current one so callers can step to the next or
 * previous channel. The constructor seeds the stack with the starting channel and fills both
 * sides, either from a supplied list or from one HTTP fetch. loadAdjacent moves along the stack
 * and fetches another page only when that direction runs out. Every incoming list passes through
 * filterDuplicates, which shares loadedSids under its lock so that a sid enters the stack once.
 */
package com.garvato.core.slipchannel;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.teldafen.mobile.spdt.SpdtManager;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.channel.slipchannel.SlipChannelInfo;
import com.garvato.core.channel.slipchannel.SlipParam;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.live.basedata.BaseNetData;
import com.garvato.core.utils.CommonParamUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SlipChannelLoader {

    private static final String TAG = "SlipChannel";

    private static final String PAGE_TYPE = "page";

    /**
     * Built around the initial channel. getIndexItem and getIndex are used here as the current
     * position, and new pages are joined at either end.
     */
    protected ShareStack<SlipChannelInfo> channelStack;

    protected String channelTag = SpdtManager.createSpdt(SpdtSlipChannel.class).getSlipChannelUrl();
    /**
     * Filled by the field initializer before the constructor body runs, so prepareParams edits it
     * in place. Every request reuses this same object.
     */
    protected RequestParams requestParams = CommonParamUtil.fillCommonParam();
    /**
     * Sids accepted so far, starting with the initial one. It is also the monitor held while it is
     * changed.
     */
    protected final Set<Long> loadedSids = new HashSet<>();
    private SlipParam slipParam;

    /**
     * Marks initChannel watched and makes it the only entry in loadedSids, then fills the
     * neighbours. They come from slipParam.slipChannelInfos when that list is non-empty, without
     * calling the listener; otherwise they come from a fetch that calls onChannelsReady.
     */
    @SuppressLint("CheckResult")
    public SlipChannelLoader(@NonNull SlipChannelInfo initChannel, SlipParam slipParam) {

        prepareParams(slipParam);
        MLog.info(TAG, "initCurrentChannelInfo sid=" + initChannel.sid + ",ssid=" + initChannel.ssid + ",uid=" + initChannel.uid + ",tpl=" + initChannel.tpl);
        channelStack = new ShareStack<>(initChannel);
        MLog.info(TAG, " checkDuplicatedSet size " + loadedSids.size());
        //加入去重set
        synchronized (loadedSids) {
            loadedSids.clear();
            loadedSids.add(initChannel.sid);
        }
        initChannel.watched = true;
        if (slipParam != null) {
            this.slipParam = slipParam;
            if (slipParam.slipChannelInfos != null && !slipParam.slipChannelInfos.isEmpty()) {
                addChannelsAroundCurrent(slipParam.slipChannelInfos);
            } else {
                // loadListener is read when the result arrives, so a listener set before delivery
                // is notified. Fetch errors go to RxUtils.logErrorConsumer and leave only the
                // initial channel in the stack.
                requestChannels(channelTag, requestParams).subscribe(new Consumer<List<SlipChannelInfo>>() {
                    @Override
                    public void accept(List<SlipChannelInfo> slipChannelInfos) throws Exception {
                        onChannelsLoaded(slipChannelInfos);
                    }

                    public void onChannelsLoaded(List<SlipChannelInfo> slipChannelInfos) throws Exception {
                        addChannelsAroundCurrent(slipChannelInfos);
                        if (loadListener != null) {
                            loadListener.onChannelsReady();
                        }
                    }
                }, RxUtils.logErrorConsumer(TAG));

            }
        } else {
            requestChannels(channelTag, requestParams).subscribe(new Consumer<List<SlipChannelInfo>>() {
                @Override
                public void accept(List<SlipChannelInfo> slipChannelInfos) throws Exception {
                    onChannelsLoaded(slipChannelInfos);
                }

                public void onChannelsLoaded(List<SlipChannelInfo> slipChannelInfos) throws Exception {
                    addChannelsAroundCurrent(slipChannelInfos);
                    if (loadListener != null) {
                        loadListener.onChannelsReady();
                    }
                }
            }, RxUtils.logErrorConsumer(TAG));

        }
    }

    /**
     * Returns the existing neighbour at once. Otherwise the Observable fetches a page on
     * subscription, joins it at the tail for next or the head for previous, and moves again. It
     * errors with a RuntimeException if there is still nothing there.
     */
    public Observable<SlipChannelInfo> loadAdjacent(final boolean next) {
        SlipChannelInfo channel = moveAndGet(next);

        if (channel != null) {
            return Observable.just(channel);
        }

        return requestChannels(channelTag, requestParams).map(new Function<List<SlipChannelInfo>, SlipChannelInfo>() {

            @Override
            public SlipChannelInfo apply(List<SlipChannelInfo> slipChannelInfos) throws Exception {
                // An empty page joins nothing, so the second move fails the same way.
                if (!slipChannelInfos.isEmpty()) {

                    //过滤重复直播间
                    filterDuplicates(slipChannelInfos);
                    if (next) {
                        channelStack.addLastAll(slipChannelInfos);
                    } else {
                        channelStack.addFirstAll(slipChannelInfos);
                    }
                }
                // If the page was empty or held only duplicates, there is no channel to move to.
                SlipChannelInfo adjacent = moveAndGet(next);
                if (adjacent == null) {
                    throw new RuntimeException("没有更多频道");
                }
                return adjacent;
            }
        });
    }

    /**
     * null means there is no neighbour in that direction.
     */
    private SlipChannelInfo moveAndGet(boolean next) {
        if (next) {
            return channelStack.moveToNext();
        } else {
            return channelStack.moveToPrev();
        }
    }

    /**
     * When the list holds the current item at position k, items before k go to the head and items
     * after k to the tail, each filtered first. Otherwise the filtered list splits at size/2 with
     * the middle item in the head half: five items give a head of 0..2 and a tail of 3..4.
     */
    protected void addChannelsAroundCurrent(List<SlipChannelInfo> infos) {
        if (infos == null || infos.isEmpty()) return;
        // The current sid is already in loadedSids, so the split is taken before filtering.
        int found = infos.indexOf(channelStack.getIndexItem());
        if (found != -1) {
            List<SlipChannelInfo> front = new ArrayList<>(infos.subList(0, found));
            List<SlipChannelInfo> back = new ArrayList<>(infos.subList(found + 1, infos.size()));
            filterDuplicates(front);
            // The one-item copy holds the current channel, whose sid is already recorded. The
            // filter drops it, but first swaps this fresh object into the current node.
            filterDuplicates(new ArrayList<>(infos.subList(found, found + 1)));
            filterDuplicates(back);
            channelStack.addFirstAll(front);
            channelStack.addLastAll(back);
            return;
        }
        filterDuplicates(infos);
        if (infos.isEmpty()) {
            return;
        }
        int index = infos.indexOf(channelStack.getIndexItem());
        // when the current channel is absent, split at the middle and keep every item
        int leftEndIndex;
        if (index == -1) {
            index = infos.size() / 2;
            leftEndIndex = index + 1;
        } else {
            leftEndIndex = index;
        }
        List<SlipChannelInfo> sl = infos.subList(0, leftEndIndex);
        channelStack.addFirstAll(sl);
        int rightStartIndex = index + 1;
        List<SlipChannelInfo> subList = infos.subList(rightStartIndex, infos.size());
        channelStack.addLastAll(subList);
    }

    /**
     * 过滤重复直播间
     */
    protected void filterDuplicates(List<SlipChannelInfo> newChannels) {
        // Removes in place every item whose sid was seen before or whose tpl matches the constant
        // below, and records each kept sid. The pass holds the loadedSids lock so concurrent
        // callers cannot interleave. Items dropped for tpl alone are not recorded, so later pages
        // test them again; topSid only feeds the log line.
        synchronized (loadedSids) {
            long topSid = CoreManagerBase.getBaseChannelCore().getCurrentChannelInfo().topSid;
            Iterator<SlipChannelInfo> it = newChannels.iterator();
            MLog.info(TAG, " checkDuplicatedSet size " + loadedSids.size() + " topsid: " + topSid);
            while (it.hasNext()) {
                SlipChannelInfo item = it.next();
                if (loadedSids.contains(item.sid) || "33554521".equals(String.valueOf(item.tpl))) {
                    // A repeat of the current channel refreshes the node's item before the list
                    // entry is dropped.
                    if (channelStack.getIndex().item.sid == item.sid) {
                        channelStack.getIndex().item = item;
                    }
                    it.remove();
                } else {
                    loadedSids.add(item.sid);
                }
            }
        }
    }

    /**
     * Removes at most one neighbour per call: the previous one is checked only when next is absent
     * or not ended.
     */
    public void removeEndedNeighbours() {
        if (channelStack.getNext() != null && channelStack.getNext().ended) {
            channelStack.removeNext();
        } else if (channelStack.getPrev() != null && channelStack.getPrev().ended) {
            channelStack.removePrev();
        }
    }

    /**
     * Acts only when a SlipParam is given. It drops moduleId and searchKey, adds the logged-in
     * uid, and reloads channelTag from the same source as its initializer.
     */
    private void prepareParams(SlipParam slipParam) {
        if (slipParam == null) return;
        requestParams.remove("moduleId");
        requestParams.remove("searchKey");
        requestParams.put("uid", String.valueOf(LoginUtil.getUid()));
        channelTag = SpdtManager.createSpdt(SpdtSlipChannel.class).getSlipChannelUrl();
    }


    /**
     * Returns a cold Observable: each subscription submits the query again. It parses the body
     * with Gson into BaseNetData of a channel list and emits it, or forwards the RequestError.
     * RepositoryUtils.extractData then yields the bare list stream that callers use.
     */
    @SuppressWarnings("unchecked")
    protected Observable<List<SlipChannelInfo>> requestChannels(final String tag, final RequestParams params) {
        Observable<BaseNetData<List<SlipChannelInfo>>> source = Observable.create(new ObservableOnSubscribe<BaseNetData<List<SlipChannelInfo>>>() {
            @Override
            public void subscribe(final ObservableEmitter<BaseNetData<List<SlipChannelInfo>>> emitter) throws Exception {
                HttpManager.instance().submitStringQueryRequest(tag, params, new ResponseListener() {
                    @Override
                    public void onResponse(Object o) {
                        parseData((String) o);
                    }

                    public void parseData(String response) {
                        // The anonymous TypeToken keeps the generic list type that Gson needs to
                        // build SlipChannelInfo elements.
                        Type type = new TypeToken<BaseNetData<List<SlipChannelInfo>>>() {
                        }.getType();
                        BaseNetData<List<SlipChannelInfo>> info = (BaseNetData<List<SlipChannelInfo>>) JsonParser.gson
                                .fromJson(response, type);
                        emitter.onNext(info);
                    }
                }, new ErrorListener() {
                    @Override
                    public void onErrorResponse(RequestError error) {
                        emitter.onError(error);
                    }
                });
                if (!MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "[requestData] url = %s", HttpManager.getUrlWithQueryString(tag, params));
                }
            }
        });

        return RepositoryUtils.extractData(source);
    }

    public ShareStack<SlipChannelInfo> getChannelStack() {
        return channelStack;
    }

    /**
     * Read only by the constructor's fetch callbacks.
     */
    private LoadListener loadListener;

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public interface LoadListener {
        void onChannelsReady();
    }
}
