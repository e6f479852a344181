/*
 * Turns every live-info list change into video stream stop, arrive and update notifications. It
 * diffs the play infos derived from LiveInfoListHolder against the last snapshot held in
 * mCurrentPlayInfos. Each callback funnels into checkChange, which reports removals first, then
 * additions, then replaces the snapshot and, when nothing was added, sends an update for the
 * current streams. The receivers are AudienceVideoSizeHandler, called directly, and FlowRxBus
 * subscribers. The singleton registers itself with LiveInfoChangeEventHandler in its constructor,
 * so listening starts on the first getInstance call; init only logs.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.streamcompat;

import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.liveinfo.LiveInfoChangeEventHandler;
import com.yy.mobile.sdkwrapper.flowmanagement.event.stream.VideoStreamArriveCompatEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.event.stream.VideoStreamStopEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.liveinfo.LiveInfoChangeListener;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoPlayInfo;
import com.yy.mobile.sdkwrapper.flowmanagement.rxbus.FlowRxBus;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.liveinfo.LiveInfoListHolder;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.liveinfo.LiveInfoUtils;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.videosize.AudienceVideoSizeHandler;
import com.yy.mobile.util.diff.DiffResult;
import com.yy.mobile.util.diff.ListDiffer;
import com.yy.mobile.util.log.MLog;
import com.yy.yylivekit.model.LiveInfo;
import com.bratevik.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VideoStreamChangedCompatImpl implements LiveInfoChangeListener {

    private static final String TAG = "VideoStreamChangedCompatImpl";

    /**
     * Snapshot of the play infos from the last non-temporary change; only checkChange and reset
     * touch it, and checkChange does so under the instance lock.
     */
    private List<VideoPlayInfo> mCurrentPlayInfos = new ArrayList<>();

    private VideoStreamChangedCompatImpl() {
        LiveInfoChangeEventHandler.getInstance().addLiveInfoChangeListener(this);
    }

    private static class SingletonHolder {
        private static final VideoStreamChangedCompatImpl INSTANCE = new VideoStreamChangedCompatImpl();
    }

    public static VideoStreamChangedCompatImpl getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void init() {
        MLog.info(TAG, "init called");
    }

    /**
     * Emptying the snapshot means the next change reports every current stream that has a size as
     * newly arrived, with no stops.
     */
    public void reset() {
        MLog.info(TAG, "clear called");
        mCurrentPlayInfos.clear();
    }

    @Override
    public void onAddLiveInfos(List<LiveInfo> list) {
        checkChange(false);
    }

    @Override
    public void onRemoveLiveInfos(List<LiveInfo> list) {
        checkChange(false);
    }

    @Override
    public void onUpdateLiveInfos(List<LiveInfo> list, List<LiveInfo> list1, boolean isTemporary) {
        checkChange(isTemporary);
    }

    /**
     * Temporary updates return before the snapshot is touched, so the next real change is diffed
     * against the state before them. Example: snapshot [A, B] and new list [A] give a stop for B,
     * then an update for A with shouldUpdateUI false; snapshot [A] and new list [A, C] give an
     * arrival for C and no update.
     */
    private synchronized void checkChange(boolean isTemporary) {
        if (isTemporary) {
            MLog.warn(TAG, "checkChange: -> this is temporary stream state, ignore");
            return;
        }
        boolean hasAdded = false;
        boolean hasRemoved = false;

        List<VideoPlayInfo> newPlayInfos = LiveInfoUtils
                .getVideoPlayInfos(LiveInfoListHolder.getInstance().getLiveInfoList());
        DiffResult<VideoPlayInfo> diffResult = ListDiffer.eval(mCurrentPlayInfos, newPlayInfos);

        // Filtering runs before hasAdded is computed, so an addition made only of zero-sized
        // entries counts as no addition and leads to an update call instead.
        removeInValidAddedPlayInfos(diffResult.added);

        if (!CollectionUtils.empty(diffResult.added)) {
            hasAdded = true;
        }

        if (!CollectionUtils.empty(diffResult.removed)) {
            hasRemoved = true;
        }

        if (hasRemoved) {
            notifyVideoStreamStop(diffResult.removed);
        }

        if (hasAdded) {
            notifyVideoStreamArrive(diffResult.added);
        }

        // The whole new list, zero-sized entries included, becomes the snapshot.
        updateCurrentPlayInfo(newPlayInfos, hasAdded, hasRemoved);
    }

    /**
     * Drops in place, through the iterator, any entry whose width or height is zero, logging each
     * one.
     */
    private void removeInValidAddedPlayInfos(List<VideoPlayInfo> newPlayInfos) {
        Iterator<VideoPlayInfo> it = newPlayInfos.iterator();
        while (it.hasNext()) {
            VideoPlayInfo next = it.next();
            if (next.width == 0 || next.height == 0) {
                MLog.warn(TAG, "removeInValidAddedPlayInfos: %s", next);
                it.remove();
            }
        }
    }

    private void updateCurrentPlayInfo(List<VideoPlayInfo> newPlayInfos, boolean hasAdded,
                                       boolean hasRemoved) {
        MLog.info(TAG, "updateCurrentPlayInfo called with:" + " hasAdded: " + hasAdded
                + ", oldPlayInfos: " + mCurrentPlayInfos + ", newPlayInfos = [" + newPlayInfos
                + "]");
        mCurrentPlayInfos.clear();
        if (!CollectionUtils.empty(newPlayInfos)) {
            mCurrentPlayInfos.addAll(newPlayInfos);

            // An update goes out only when the new list is non-empty and nothing was added;
            // additions already carried their sizes in arrive events.
            if (!hasAdded) {
                notifyVideoStreamUpdate(newPlayInfos, shouldUpdateUI(hasRemoved));
            }
        }
    }

    private void notifyVideoStreamUpdate(List<VideoPlayInfo> infos, boolean shouldUpdateUI) {
        MLog.info(TAG, "notifyVideoStreamUpdate called with: " + "shouldUpdateUI："
                + shouldUpdateUI + ", playInfos = [" + infos + "]");
        for (VideoPlayInfo info : infos) {
            AudienceVideoSizeHandler.getInstance().onVideoStreamUpdate(info, shouldUpdateUI);
        }
    }

    private void notifyVideoStreamArrive(List<VideoPlayInfo> infos) {
        MLog.info(TAG, "notifyVideoStreamArrive called with: playInfos = [" + infos + "]");
        for (VideoPlayInfo info : infos) {
            VideoStreamArriveCompatEvent event = new VideoStreamArriveCompatEvent(info.uid,
                    info.micPos, info.width, info.height, info.codeRate, info.frameRate,
                    info.mixLayout, info.clientType);
            // The size handler sees each event before bus subscribers do.
            AudienceVideoSizeHandler.getInstance().onVideoStreamArrive(event);
            FlowRxBus.getInstance().post(event);
        }
    }

    private void notifyVideoStreamStop(List<VideoPlayInfo> infos) {
        MLog.info(TAG, "notifyVideoStreamStop called with: playInfos = [" + infos + "]");

        for (VideoPlayInfo info : infos) {
            VideoStreamStopEvent evt = new VideoStreamStopEvent(info.uid);
            AudienceVideoSizeHandler.getInstance().onVideoStreamStop(evt);
            FlowRxBus.getInstance().post(evt);
        }
    }

    /**
     * UI refresh is requested only for changes that removed no stream.
     */
    private boolean shouldUpdateUI(boolean hasRemoved) {
        return !hasRemoved;
    }
}
