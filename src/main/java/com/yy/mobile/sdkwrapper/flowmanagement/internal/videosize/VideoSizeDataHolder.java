/*
 * Holds the latest VideoSizeInfo per uid in one process-wide map, which serves as the replay
 * source for newly added size listeners. Each write goes through putSize. A size from a mixed
 * stream first removes every entry that came from a single stream, then is stored under the first
 * video stream's uid. No locking is used, and getSizeMap hands out the map itself, so callers see
 * and can change the live state.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.videosize;

import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.stream.AudienceApi;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoSizeInfo;
import com.yy.mobile.util.log.MLog;
import com.yy.yylivekit.model.LiveInfo;
import com.bratevik.utils.CollectionUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class VideoSizeDataHolder {

    private static final String TAG = "VideoSizeDataHolder";

    private VideoSizeDataHolder() {}

    /**
     * LinkedHashMap keeps first-insertion order. Putting an existing uid again replaces its value
     * without moving its position.
     */
    private Map<Long, VideoSizeInfo> sizeMap = new LinkedHashMap<>();

    /**
     * Example: the map holds {A: VIDEO_STREAM, B: VIDEO_STREAM, C: VIDEO_DECODE} and a mixed size
     * arrives. A and B are removed, then the size is stored under the uid from
     * getFirstVideoStreamUid. If that uid is C, C's value is replaced.
     */
    public void updateForLiveInfo(LiveInfo currentLivingInfo, VideoSizeInfo videoSizeInfo) {
        long actualUid;
        // A mixed stream replaces the per-stream sizes and is keyed by the first video stream's uid
        if (currentLivingInfo.isMix) {
            clearStreamVideoSizes();
            actualUid = AudienceApi.getInstance().getFirstVideoStreamUid();
        } else {
            actualUid = currentLivingInfo.uid;
        }
        putSize(actualUid, videoSizeInfo);
    }

    public void putStreamSize(long uid, VideoSizeInfo sizeInfo) {
        putSize(uid, sizeInfo);
    }

    public void putUpdatedSize(long uid, VideoSizeInfo sizeInfo) {
        putSize(uid, sizeInfo);
    }

    /**
     * Removing a uid that is not present leaves the map unchanged.
     */
    public void remove(long uid) {
        sizeMap.remove(uid);
        MLog.info(TAG, "after remove called with: uid = [" + uid + "], map: %s", sizeMap);
    }

    /**
     * Returns the map itself, not a copy, so anything that mutates it changes the holder's state.
     */
    public Map<Long, VideoSizeInfo> getSizeMap() {
        return sizeMap;
    }

    public void clear() {
        MLog.info(TAG, "clear called");
        sizeMap.clear();
    }

    private void putSize(long uid, VideoSizeInfo sizeInfo) {
        MLog.info(TAG, "updateMap called with: uid = [" + uid + "], sizeInfo = [" + sizeInfo + "]");
        sizeMap.put(uid, sizeInfo);
    }

    private void clearStreamVideoSizes() {
        // Returns early when there is nothing to clear, which skips both log lines.
        if (CollectionUtils.empty(sizeMap)) {
            return;
        }
        MLog.info(TAG, "clearStreamVideoSize called, before map: %s", sizeMap);
        // Removal goes through iterator.remove(). Calling sizeMap.remove inside this loop would
        // make the next iteration throw ConcurrentModificationException.
        Iterator<VideoSizeInfo> iterator = sizeMap.values().iterator();
        while (iterator.hasNext()) {
            VideoSizeInfo info = iterator.next();
            if (info.changeFrom == VideoSizeInfo.ChangeFrom.VIDEO_STREAM) {
                iterator.remove();
            }
        }
        MLog.info(TAG, "clearStreamVideoSize called, after map: %s", sizeMap);
    }

    private static class SingletonHolder {
        private static final VideoSizeDataHolder INSTANCE = new VideoSizeDataHolder();
    }

    public static VideoSizeDataHolder getInstance() {
        return SingletonHolder.INSTANCE;
    }
}
