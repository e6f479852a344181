/*
 * Logs status reports from the SofaPlayerTools preload cache for a VideoPlayer2. When
 * PortStatusInfo.isDebug() is true, it also records a timing note whose text depends on whether
 * status equals 1.
 */
package com.valsaro.media.view;

import common.PortStatusInfo;

import com.valsaro.media.utils.PlayerTimeDebugUtils;

import player.sofa.SofaPlayerTools;

class VideoPlayerSohuCacheListener implements SofaPlayerTools.StatusListener {
    final VideoPlayer2 videoPlayer;

    VideoPlayerSohuCacheListener(VideoPlayer2 videoPlayer2) {
        this.videoPlayer = videoPlayer2;
    }

    @Override
    public void onReport(int status, String message) {
        PortStatusInfo.log(this.videoPlayer.tag, "playStartStat，onSohuCache, i = " + status + ",  s " + message);
        if (PortStatusInfo.isDebug()) {
            PlayerTimeDebugUtils.logInfo("播放预加载视频，预加载进度：" + (status == 1 ? "整体预加载完成" : "首段预加载完成"));
        }
    }
}
