/*
 * Keeps one shared list of live-info change listeners and hands that list to whoever dispatches
 * start/stop-broadcast events through getListeners. Adding a listener with needInit true, which
 * the one-argument overload always uses, calls its onAddLiveInfos right away with the list
 * currently held by LiveInfoListHolder. A subscriber that arrives after streams are already live
 * therefore still learns about them. The single instance is built lazily by a nested holder class.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.api.audience.liveinfo;

import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.liveinfo.LiveInfoChangeListener;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.liveinfo.LiveInfoListHolder;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.yylivekit.model.LiveInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 观众移动sdk上线下播事件
 */
public class LiveInfoChangeEventHandler {
    private static final String TAG = "LiveInfoChangeEventHandler";
    /**
     * A CopyOnWriteArrayList, so a dispatcher can iterate the list from getListeners while other
     * threads add or remove listeners, without a ConcurrentModificationException.
     */
    private List<LiveInfoChangeListener> mListeners;

    /**
     * 添加上下播变更的监听
     *
     * @param listener
     */
    public void addLiveInfoChangeListener(LiveInfoChangeListener listener) {
        MLog.info(TAG, "addLiveInfoChangeListener");
        // Always asks for the initial replay of the current live infos.
        addLiveInfoChangeListener(listener, true);
    }

    /**
     * @param listener
     * @param needInit 是否需要刷一次流
     */
    public void addLiveInfoChangeListener(LiveInfoChangeListener listener, boolean needInit) {
        MLog.info(TAG, "addLiveInfoChangeListener called with: listener = [" + listener + "], needInit = [" + needInit + "]");
        if (listener == null) {
            return;
        }
        // The contains check keeps each listener at most once. The replay below still runs for a
        // listener that was already registered, so adding it twice with needInit true delivers the
        // current list twice.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
        if (needInit) {
            List<LiveInfo> currentLiveInfoList = LiveInfoListHolder.getInstance().getLiveInfoList();
            // A null or empty current list skips the replay, so onAddLiveInfos is never called
            // with nothing to add.
            if (!StringUtils2.empty(currentLiveInfoList)) {
                listener.onAddLiveInfos(currentLiveInfoList);
            }
        }
    }

    /**
     * 移除上下播变更的监听
     *
     * @param listener
     */
    public void removeLiveInfoChangeListener(LiveInfoChangeListener listener) {
        MLog.info(TAG, "removeLiveInfoChangeListener called with: listener = [" + listener + "]");
        if (listener != null) {
            mListeners.remove(listener);
        }
    }

    /**
     * 获取上下播变更的监听
     *
     * @return
     */
    public List<LiveInfoChangeListener> getListeners() {
        // Returns the stored list itself, so adding to or removing from the result changes the
        // registrations.
        return mListeners;
    }

    public static LiveInfoChangeEventHandler getInstance() {
        return LiveInfoEventHandlerHolder.INSTANCE;
    }

    private LiveInfoChangeEventHandler() {
        mListeners = new CopyOnWriteArrayList<>();
    }

    private static class LiveInfoEventHandlerHolder {
        private static final LiveInfoChangeEventHandler INSTANCE
                = new LiveInfoChangeEventHandler();
    }
}
