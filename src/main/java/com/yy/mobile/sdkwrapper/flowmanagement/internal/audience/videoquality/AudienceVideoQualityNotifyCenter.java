/*
 * Fans out video quality events to the registered listeners. Each notify method looks up the
 * current listener list, from VideoQualityChangeEventHandler or, for op state, from
 * VideoQualityOpStateEventHandler. It then calls every listener in turn on the calling thread and
 * passes the arguments through unchanged. It keeps no state of its own, and the lists are fetched
 * at every call, so listeners added later receive later events.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.videoquality;

import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoquality.QualityOpState;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoquality.VideoQualityChangeEventHandler;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoquality.VideoQualityOpStateEventHandler;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.videoquality.VideoQualityListener;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.videoquality.VideoQualityOpStateListener;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.AudienceVideoQuality;

import java.util.List;
import java.util.Map;

/**
 * desc   : 视频清晰度切换事件通知中心
 */
public class AudienceVideoQualityNotifyCenter {
    private static final String TAG = "AudienceVideoQualityNotifyCenter";

    /**
     * Sends the list of available qualities to each quality listener.
     */
    public void notifyAudienceVideoQualityChange(List<AudienceVideoQuality> qualities) {
        List<VideoQualityListener> listeners = VideoQualityChangeEventHandler
                .getInstance().getQualityChangeListeners();
        for (VideoQualityListener listener : listeners) {
            listener.onUpdateAvaliableVideoQualities(qualities);
        }
    }

    /**
     * Sends the per-line quality map, keyed by line number, to each quality listener.
     */
    public void notifyStreamLineInfoChange(final Map<Integer, List<AudienceVideoQuality>> fullLineQuality) {
        List<VideoQualityListener> listeners = VideoQualityChangeEventHandler
                .getInstance().getQualityChangeListeners();
        for (VideoQualityListener listener : listeners) {
            listener.onUpdateStreamLineInfo(fullLineQuality);
        }
    }

    /**
     * Sends the current line and its quality to each quality listener.
     */
    public void notifyCurStreamLineChange(Integer curLineID, final AudienceVideoQuality videoQuality) {
        List<VideoQualityListener> listeners = VideoQualityChangeEventHandler
                .getInstance().getQualityChangeListeners();
        for (VideoQualityListener listener : listeners) {
            listener.onUpdateCurStreamLine(curLineID, videoQuality);
        }
    }

    /**
     * Sends the old and new op state to each op state listener; these come from a list separate
     * from the quality listeners.
     */
    public void notifyVideoQualityOpStateChange(QualityOpState oldState, QualityOpState newState) {
        List<VideoQualityOpStateListener> opStateListeners = VideoQualityOpStateEventHandler
                .getInstance().getOpStateListeners();
        for (VideoQualityOpStateListener stateListener : opStateListeners) {
            stateListener.onQualityOpStateChange(oldState, newState);
        }
    }

    private static class InstanceHolder {
        private static final AudienceVideoQualityNotifyCenter instance = new AudienceVideoQualityNotifyCenter();
    }

    public static AudienceVideoQualityNotifyCenter getInstance() {
        return AudienceVideoQualityNotifyCenter.InstanceHolder.instance;
    }

    /**
     * Private; use getInstance.
     */
    private AudienceVideoQualityNotifyCenter(){

    }
}
