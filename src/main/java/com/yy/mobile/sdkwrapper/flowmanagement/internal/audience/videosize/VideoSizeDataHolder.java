/*
 * Keeps the latest VideoSizeInfo per uid, in insertion order, so that late listeners can be
 * replayed the current sizes. Stream reports are stored under their own uid. A decoder report for
 * a mixed picture first drops every stream-sourced entry and is then stored under the first video
 * stream's uid.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.videosize;

import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.streamcompat.StreamCompatManager;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoSizeInfo;
import com.yy.mobile.util.log.MLog;
import com.yy.yylivekit.model.LiveInfo;
import com.bratevik.utils.CollectionUtils;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class VideoSizeDataHolder {

    private static final String TAG = "VideoSizeDataHolder";

    /**
     * LinkedHashMap keeps each uid's first-insertion slot. Replacing a uid's value keeps that
     * slot, while removing the uid and adding it again moves it to the end.
     */
    private Map<Long, VideoSizeInfo> uidSizeInfoMap = new LinkedHashMap<>();

    private VideoSizeDataHolder() {}

    public void onDecodeSizeChange(LiveInfo liveInfo, VideoSizeInfo videoSizeInfo) {
        long uid;
        // Example: the map holds 100 (stream) and 200 (decode), and the first video stream uid is
        // 100. A mixed decode report deletes entry 100, then puts 100 back with the decode info,
        // giving the order 200, 100.
        if (liveInfo.isMix) {
            // 把所有最后通知方式为stream的数据删除
            clearStreamVideoSize();
            // 混屏时以第一个视频流的uid作为解码大小对应的uid
            uid = StreamCompatManager.getInstance().getFirstVideoStreamUid();
        } else {
            uid = liveInfo.uid;
        }
        updateMap(uid, videoSizeInfo);
    }

    public void onStreamArrive(long uid, VideoSizeInfo videoSizeInfo) {
        updateMap(uid, videoSizeInfo);
    }

    public void onStreamUpdate(long uid, VideoSizeInfo info) {
        updateMap(uid, info);
    }

    /**
     * Removing a uid that has no entry leaves the map unchanged.
     */
    public void remove(long uid) {
        uidSizeInfoMap.remove(uid);
        MLog.info(TAG, "after remove called with: uid = [" + uid + "], map: " + uidSizeInfoMap);
    }

    /**
     * Returns the live map, not a copy. The caller sees later updates, and any change it makes
     * alters the stored data.
     */
    public Map<Long, VideoSizeInfo> getUidSizeInfoMap() {
        return uidSizeInfoMap;
    }

    public void clear() {
       MLog.info(TAG, "clear called");
       uidSizeInfoMap.clear();
    }

    private void updateMap(long uid, VideoSizeInfo videoSizeInfo) {
        MLog.info(TAG, "updateMap called with: uid = [" + uid + "], sizeInfo = [" + videoSizeInfo + "]");
        // The latest report wins: a later put for the same uid replaces the earlier one whatever
        // its source.
        uidSizeInfoMap.put(uid, videoSizeInfo);
    }

    private void clearStreamVideoSize() {
        if (CollectionUtils.empty(uidSizeInfoMap)) {
            return;
        }
        MLog.info(TAG, "clearStreamVideoSize called, before map: %s", uidSizeInfoMap);
        Collection<VideoSizeInfo> collection = uidSizeInfoMap.values();
        // Removal goes through the values iterator, which deletes the matching map entry. Removing
        // from the map directly inside this loop would raise ConcurrentModificationException.
        Iterator<VideoSizeInfo> iterator = collection.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().changeFrom == VideoSizeInfo.ChangeFrom.VIDEO_STREAM) {
                iterator.remove();
            }
        }
        MLog.info(TAG, "clearStreamVideoSize called, after map: %s", uidSizeInfoMap);
    }

    public static VideoSizeDataHolder getInstance() {
        return Holder.instance;
    }

    private static class Holder {
        private static final VideoSizeDataHolder instance = new VideoSizeDataHolder();
    }

}
