/*
 * Answers questions about the current video streams by reading LiveInfoListHolder on every call,
 * and keeps no state of its own. It reports how many streams there are, which uid sits on a mic
 * position, whether a uid has a stream, and which app id the streams carry. After init registers
 * it with LiveInfoChangeEventHandler, every add, remove or update of live infos posts a
 * VideoStreamListSizeChangeEvent on the default EventBus with the size read at that moment.
 * Without init, queries still work but no events are posted.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.streamcompat;

import androidx.annotation.Nullable;

import com.yy.mobile.EventBus;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.liveinfo.LiveInfoChangeEventHandler;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.liveinfo.LiveInfoChangeListener;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.streaminfo.VideoStreamInfoProvider;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoPlayInfo;
import com.yy.mobile.sdkwrapper.flowmanagement.event.stream.VideoStreamListSizeChangeEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.liveinfo.LiveInfoListHolder;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.liveinfo.LiveInfoUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.yylivekit.model.LiveInfo;
import com.bratevik.utils.CollectionUtils;

import java.util.List;

public class VideoStreamCompatImpl
        implements VideoStreamInfoProvider,
        LiveInfoChangeListener {

    private static final String TAG = "VideoStreamCompatImpl";

    private VideoStreamCompatImpl() {
    }

    private static class SingletonHolder {
        private static final VideoStreamCompatImpl INSTANCE = new VideoStreamCompatImpl();
    }

    public static VideoStreamCompatImpl getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void init() {
        LiveInfoChangeEventHandler.getInstance().addLiveInfoChangeListener(this);
    }

    @Override
    public int getVideoStreamListSize() {
        int size = LiveInfoListHolder.getInstance().getVideoStreamListSize();
        MLog.info(TAG, "getVideoStreamListSize: " + size);
        return size;
    }

    @Override
    public long getFirstVideoStreamUid() {
        // Mic numbers start at 0: the first stream is mic 0 and the second is mic 1.
        long uid = LiveInfoListHolder.getInstance().getUidByMicNo(0);
        MLog.info(TAG, "getFirstVideoStreamUid: %d", uid);
        return uid;
    }

    @Override
    public long getSecondVideoStreamUid() {
        long uid = LiveInfoListHolder.getInstance().getUidByMicNo(1);
        MLog.info(TAG, "getSecondVideoStreamUid: %d", uid);
        return uid;
    }

    @Override
    public long getUidByMicPos(int micPos) {
        long uid = LiveInfoListHolder.getInstance().getUidByMicNo(micPos);
        MLog.info(TAG, "getUidByMicPos called with: uid: %d: micPos = [" + micPos + "]", uid);
        return uid;
    }

    @Override
    public boolean hasVideoStream(long uid) {
        List<LiveInfo> liveInfos = LiveInfoUtils.getLiveInfosByUid(LiveInfoListHolder.getInstance()
                .getLiveInfoList(), uid, true);
        // A uid has a stream exactly when the filtered live-info list for it is non-empty.
        boolean hasVideoStream = !CollectionUtils.empty(liveInfos);
        MLog.info(TAG,
                "hasVideoStream called with: uid = [" + uid + "], hasVideoStream: %b",
                hasVideoStream);
        return hasVideoStream;
    }

    @Nullable
    @Override
    public VideoPlayInfo getFistMicVideoPlayInfo() {
        // Takes the first play info derived from the live infos on mic 0; the result may be null,
        // as the annotation states.
        VideoPlayInfo videoPlayInfo = CollectionUtils.first(LiveInfoUtils.getVideoPlayInfos(
                LiveInfoUtils.getLiveInfosByMicNo(LiveInfoListHolder.getInstance()
                        .getLiveInfoList(), 0, true)));
        MLog.info(TAG, "getFistMicVideoPlayInfo called, detail info, see source code, playInfo: %s",
                videoPlayInfo);
        return videoPlayInfo;
    }

    @Override
    public int getVideoAppId() {
        VideoPlayInfo videoPlayInfo = CollectionUtils.first(LiveInfoUtils.getVideoPlayInfos(
                LiveInfoListHolder.getInstance().getLiveInfoList()));
        // -1 stands for no play info; otherwise the app id comes from the first play info across
        // all live infos.
        int appId = videoPlayInfo == null ? -1 : videoPlayInfo.appId;
        MLog.info(TAG, "getVideoAppId called, appId: %d, playInfo: %s", appId, videoPlayInfo);
        return appId;
    }

    @Override
    public void onAddLiveInfos(List<LiveInfo> list) {
        notifyVideoStreamListSizeChange();
    }

    @Override
    public void onRemoveLiveInfos(List<LiveInfo> list) {
        notifyVideoStreamListSizeChange();
    }

    @Override
    public void onUpdateLiveInfos(List<LiveInfo> list, List<LiveInfo> list1, boolean isTemporary) {
        // The event is posted even for temporary updates and when the size did not change, so
        // subscribers may see the same size repeatedly.
        notifyVideoStreamListSizeChange();
    }

    private void notifyVideoStreamListSizeChange() {
        int streamSize = getVideoStreamListSize();
        MLog.info(TAG, "notifyVideoStreamListSizeChange, streamSize: %d", streamSize);
        EventBus.getDefault()
                .post(new VideoStreamListSizeChangeEvent(streamSize));
    }
}
