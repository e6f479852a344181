/*
 * Times each video stream, keyed by uid, from loading through first playing to stop.
 * updatePlayStatistics routes a batch of VideoPlayInfo by play status. LOADING stamps and stores
 * the infos, PLAYING writes the load time, and STOP writes both the load time and the total play
 * time and then drops the entry. The passed info objects are filled in place. The process-wide
 * instance keeps its map between calls until reset or STOP clears it.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.sampling;

import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatus;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoPlayInfo;
import com.yy.mobile.util.log.MLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AudienceVideoStatisticsManager {
    private static final String TAG = "AudienceVideoStatisticsManager";

    /**
     * Holds one entry per uid between LOADING and STOP; the stored value is the very object that
     * was passed to onLoading.
     */
    private Map<Long, VideoPlayInfo> prePlayInfos = new HashMap<>();

    private static class InstanceHolder {
        private static final AudienceVideoStatisticsManager instance = new AudienceVideoStatisticsManager();
    }

    public void reset() {
        MLog.info(TAG, "reset called");
        prePlayInfos.clear();
    }

    public void updatePlayStatistics(List<VideoPlayInfo> playInfos, VideoPlayStatus playStatus) {
        MLog.debug(TAG, "updatePlayStatistics called with: playInfos = [" + playInfos + "], playStatus = [" + playStatus + "]");
        // Statuses other than LOADING, PLAYING and STOP are ignored, and a null status makes the
        // enum switch throw NullPointerException.
        switch (playStatus) {
            case LOADING:
                onLoading(playInfos);
                break;
            case PLAYING:
                onPlaying(playInfos);
                break;
            case STOP:
                onStop(playInfos);
                break;
            default:
                break;
        }
    }

    private void onLoading(List<VideoPlayInfo> playInfos) {
        for (VideoPlayInfo playInfo : playInfos) {
            long uid = playInfo.uid;
            playInfo.playStartMillis = System.currentTimeMillis();
            playInfo.playDuration = 0;
            playInfo.loadDuration = 0;
            // A later LOADING for the same uid replaces the entry and restarts the clock.
            prePlayInfos.put(uid, playInfo);
            MLog.debug(TAG, "onLoading: %s", playInfo);
        }
    }


    /**
     * Fills the passed info and records loadDuration on the stored entry. onStop therefore reads
     * loadDuration from the stored entry, not from this call.
     */
    private void onPlaying(List<VideoPlayInfo> playInfos) {
        for (VideoPlayInfo playInfo : playInfos) {
            long uid = playInfo.uid;
            VideoPlayInfo prePlayInfo = prePlayInfos.get(uid);
            // A uid that never went through LOADING, or was already stopped, is logged and
            // skipped.
            if (prePlayInfo == null || prePlayInfo.playStartMillis == 0) {
                MLog.error(TAG, "[Bug]onPlaying called, invalid pre play info not, uid: %d, prePlayInfo: %s", uid, prePlayInfo);
                continue;
            }
            playInfo.playStartMillis = prePlayInfo.playStartMillis;
            playInfo.loadDuration = System.currentTimeMillis() - prePlayInfo.playStartMillis;
            prePlayInfo.loadDuration = playInfo.loadDuration;
            MLog.debug(TAG, "onPlaying: %s", playInfo);
        }
    }

    private void onStop(List<VideoPlayInfo> playInfos) {
        for (VideoPlayInfo playInfo : playInfos) {
            long uid = playInfo.uid;
            VideoPlayInfo prePlayInfo = prePlayInfos.get(uid);
            if (prePlayInfo == null || prePlayInfo.playStartMillis == 0) {
                MLog.error(TAG, "[Bug]onStop called, invalid pre play info not, uid: %d, prePlayInfo: %s", uid, prePlayInfo);
                continue;
            }
            playInfo.playStartMillis = prePlayInfo.playStartMillis;
            playInfo.loadDuration = prePlayInfo.loadDuration;
            // Play time counts from LOADING, so it includes the load time. For example, loading at
            // 1000, playing at 1300 and stop at 5000 give loadDuration 300 and playDuration 4000.
            playInfo.playDuration = System.currentTimeMillis() - prePlayInfo.playStartMillis;
            MLog.debug(TAG, "onStop: %s", playInfo);
            // Because the entry is removed here, a second STOP for the same uid is skipped as
            // invalid.
            prePlayInfos.remove(uid);
        }
    }

    public static AudienceVideoStatisticsManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Private; the one instance comes from getInstance through the lazily loaded holder class.
     */
    private AudienceVideoStatisticsManager() {

    }



}
