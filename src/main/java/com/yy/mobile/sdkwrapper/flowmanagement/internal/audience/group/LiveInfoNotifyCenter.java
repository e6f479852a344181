/*
 * Passes live-entry add, update and remove events on to the listeners registered with
 * LiveInfoChangeEventHandler, fetching the listener list anew on each call. Each method logs the
 * lists and then calls the matching listener method on every listener in turn.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.group;

import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.liveinfo.LiveInfoChangeListener;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.liveinfo.LiveInfoChangeEventHandler;
import com.yy.mobile.util.log.MLog;
import com.yy.yylivekit.model.LiveInfo;

import java.util.List;

/**
 * @Description 分发器
 */
public class LiveInfoNotifyCenter {

    private static final String TAG = "LiveInfoNotifyCenter";

    /**
     * Listeners run synchronously on the caller's thread, in the order getListeners
     * returns them. All of them receive the same list instance, and an exception from one skips
     * the rest.
     */
    public void notifyAdd(List<LiveInfo> newInfoList) {
        MLog.info(TAG, "notifyAdd called with: liveInfos = [" + newInfoList + "]");

        for(LiveInfoChangeListener callback : LiveInfoChangeEventHandler.getInstance().getListeners()) {
            callback.onAddLiveInfos(newInfoList);
        }
    }

    /**
     * Delivery works as in notifyAdd. tempMessage is the temporary-state flag computed by
     * LiveInfoEntranceImpl and is passed through unchanged.
     */
    public void notifyUpdate(List<LiveInfo> oldInfoList, List<LiveInfo> newInfoList, boolean tempMessage) {
        MLog.info(TAG, "notifyUpdate called with: fromLiveInfos = [" + oldInfoList + "], toLiveInfos = [" + newInfoList + "]");

        for(LiveInfoChangeListener callback : LiveInfoChangeEventHandler.getInstance().getListeners()) {
            callback.onUpdateLiveInfos(oldInfoList, newInfoList, tempMessage);
        }
    }

    /**
     * For a clear, the list is a copy taken before the holder was emptied.
     */
    public void notifyRemove(List<LiveInfo> oldInfoList) {
        MLog.info(TAG, "notifyRemove called with: liveInfos = [" + oldInfoList + "]");

        for(LiveInfoChangeListener callback : LiveInfoChangeEventHandler.getInstance().getListeners()) {
            callback.onRemoveLiveInfos(oldInfoList);
        }
    }

    private LiveInfoNotifyCenter() {
    }

    public static LiveInfoNotifyCenter getInstance() {
        return NotifyCenterHolder.INSTANCE;
    }

    private static class NotifyCenterHolder {
        private static final LiveInfoNotifyCenter INSTANCE = new LiveInfoNotifyCenter();

    }
}
