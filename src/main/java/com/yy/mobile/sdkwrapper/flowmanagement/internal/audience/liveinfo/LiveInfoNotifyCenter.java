/*
 * Fans each LiveInfo change out to every listener registered with LiveInfoChangeEventHandler,
 * logging the call first. Listeners run synchronously on the caller's thread in the order
 * getListeners returns them. An exception thrown by one listener therefore stops the rest and
 * reaches the caller.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.liveinfo;

import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.liveinfo.LiveInfoChangeEventHandler;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.liveinfo.LiveInfoChangeListener;
import com.yy.mobile.util.log.MLog;
import com.yy.yylivekit.model.LiveInfo;

import java.util.List;

public class LiveInfoNotifyCenter {

    private static final String TAG = "LiveInfoNotifyCenter";

    public void notifyAdd(List<LiveInfo> liveInfos) {
        MLog.info(TAG, "notifyAdd called with: liveInfos = [" + liveInfos + "]");
        for (LiveInfoChangeListener liveInfoChangeListener : LiveInfoChangeEventHandler.getInstance().getListeners()) {
            liveInfoChangeListener.onAddLiveInfos(liveInfos);
        }
    }

    /**
     * ignoreWhileIsTmp is forwarded untouched; each listener decides what to do with an update
     * flagged as a temporary state.
     */
    public void notifyUpdate(List<LiveInfo> fromLiveInfos, List<LiveInfo> toLiveInfos, boolean ignoreWhileIsTmp) {
        MLog.info(TAG, "notifyUpdate called with: fromLiveInfos = [" + fromLiveInfos + "], toLiveInfos = [" + toLiveInfos + "]");
        for (LiveInfoChangeListener liveInfoChangeListener : LiveInfoChangeEventHandler.getInstance().getListeners()) {
            liveInfoChangeListener.onUpdateLiveInfos(fromLiveInfos, toLiveInfos, ignoreWhileIsTmp);
        }
    }

    /**
     * The list may be null when it comes from removeLiveInfoByUid, and it is passed on as is.
     */
    public void notifyRemove(List<LiveInfo> liveInfos) {
        MLog.info(TAG, "notifyRemove called with: liveInfos = [" + liveInfos + "]");
        for (LiveInfoChangeListener liveInfoChangeListener : LiveInfoChangeEventHandler.getInstance().getListeners()) {
            liveInfoChangeListener.onRemoveLiveInfos(liveInfos);
        }
    }

    private static class InstanceHolder {
        private static final LiveInfoNotifyCenter instance = new LiveInfoNotifyCenter();
    }

    private LiveInfoNotifyCenter() {
    }

    public static LiveInfoNotifyCenter getInstance() {
        return LiveInfoNotifyCenter.InstanceHolder.instance;
    }
}
