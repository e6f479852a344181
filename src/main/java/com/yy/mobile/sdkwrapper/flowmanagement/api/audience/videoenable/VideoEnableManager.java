/*
 * Holds one process-wide flag that says whether video may be played. It starts as true, can be set
 * with setVideoEnable, and goes back to true on reset. Every read and write is logged.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoenable;

/**
 * 视频是否能播管理
 */
public class VideoEnableManager {
    private static final String TAG = "AudienceVideoEnableManager";

    /**
     * true by default, so video is playable until something turns it off. A plain field with no
     * volatile or locking.
     */
    private boolean videoEnabled = true;

    /**
     * 设置视频是否可播
     *
     * @param isVideoEnable
     */
    public void setVideoEnable(boolean isVideoEnable) {
        com.yy.mobile.util.log.MLog.info(TAG, "AudienceVideoEnableManager setVideoEnable called with: isVideoEnable = [" + isVideoEnable + "]");
        this.videoEnabled = isVideoEnable;
    }

    /**
     * 视频是否可播
     *
     * @return
     */
    public boolean isVideoEnable() {
        // Logs on every read, so a caller that polls this often will fill the log.
        com.yy.mobile.util.log.MLog.info(TAG, "isVideoEnable: %b", videoEnabled);
        return this.videoEnabled;
    }

    /**
     * 重置
     */
    public void reset() {
        com.yy.mobile.util.log.MLog.info(TAG, "reset called");
        // Restores the same default value the field starts with.
        this.videoEnabled = true;
    }

    public static VideoEnableManager getInstance() {
        return VideoEnableManagerHolder.INSTANCE;
    }

    private VideoEnableManager() {
    }

    private static class VideoEnableManagerHolder {
        private static final VideoEnableManager INSTANCE
                = new VideoEnableManager();
    }
}
