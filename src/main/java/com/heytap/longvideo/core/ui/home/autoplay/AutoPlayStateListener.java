/*
 * Handles player callbacks for the muted autoplay video in the home channel list: it switches the
 * row between cover and player, tracks play time and reports stop events. Each callback first
 * compares the PlayInfo with the manager's playingVideo and ignores events from any other video;
 * onCompleted also ignores a null PlayInfo. The adapter, manager and playing position come from
 * the setters, and the row is looked up in the adapter by playingPosition. After a completion,
 * when Wi-Fi is connected, the same item is played again.
 */
package com.heytap.longvideo.core.ui.home.autoplay;

import android.content.Context;

import com.heytap.longvideo.common.playback.PlayInfo;
import com.heytap.longvideo.common.report.DataReportUtils;
import com.heytap.longvideo.common.utils.LogUtils;
import com.heytap.longvideo.common.utils.NetworkUtils;
import com.heytap.longvideo.common.utils.ToastUtils;
import com.heytap.longvideo.core.R;
import com.heytap.longvideo.core.player.PlayerManager2;
import com.heytap.longvideo.core.player.api.VideoPlayerListener;
import com.heytap.longvideo.core.ui.home.AutoPlayMuteVideoManager;
import com.heytap.longvideo.core.ui.home.adapter.ChannelRecyclerViewAdapter;
import com.heytap.longvideo.core.ui.home.vm.ToggleItemViewModel;
import com.heytap.longvideo.core.video.VideoPlayTimeTracker;

public class AutoPlayStateListener implements VideoPlayerListener {
    private ChannelRecyclerViewAdapter channelAdapter;
    private AutoPlayMuteVideoManager autoPlayManager;
    //播放位置
    private int playingPosition = -1;
    //统计播放时长
    private VideoPlayTimeTracker videoPlayer;
    /**
     * Taken from the playing row in onStarted and sent with each stop report. It is null until the
     * first start.
     */
    private String pageId;
    private Context context;

    public AutoPlayStateListener(Context context) {
        this.context = context;
        videoPlayer = new VideoPlayTimeTracker(context);
    }

    /**
     * 显示封面
     */
    private void setShowCover() {
        // Position 0 and out-of-range positions leave the cover unchanged.
        if (playingPosition > 0 && playingPosition < channelAdapter.getItemCount()) {
            Object item = channelAdapter.getAdapterItem(playingPosition);
            if (item instanceof ToggleItemViewModel) {
                ToggleItemViewModel currentPlayViewModel = (ToggleItemViewModel) item;
                // 显示封面，隐藏播放器
                currentPlayViewModel.isShowCover.set(true);
            }
        }
    }

    private void setTag(String msg) {
        LogUtils.d("CurrentPlayerStateListener", "PlayerManager -- " + " " + msg);
    }

    @Override
    public void onCompleted(PlayInfo playInfo) {
        // Comparing with the manager's current video filters out callbacks from videos that are no
        // longer auto-played.
        if (playInfo != null && playInfo.equals(autoPlayManager.playingVideo)) {
            setTag("setPlayerStateListener :  onCompleted" + this);
            setShowCover();
            reportPlayStop();
            //循环播放
            if (NetworkUtils.isWifiConnected() && NetworkUtils.isConnected()) {
                Object item = channelAdapter.getAdapterItem(playingPosition);
                if (item instanceof ToggleItemViewModel) {
                    ToggleItemViewModel toggleItemViewModel = (ToggleItemViewModel) item;
                    // Items without video detail are not replayed.
                    if (toggleItemViewModel.itemEntity.content.videoDetail == null) {
                        return;
                    }
                    autoPlayManager.playItem(toggleItemViewModel, true);
                }
            }
        } else {
            setTag("not current play view -- onCompleted");
        }
    }

    @Override
    public void onError(String errorCode, PlayInfo playInfo) {
        if (!playInfo.equals(autoPlayManager.playingVideo)) {
            setTag("not current play view -- onError");
            return;
        }
        setTag("setPlayerStateListener :  onError  errorCode \uff1a " + errorCode + this);
        // 获取播放时长,上报播放停止
        reportPlayStop();
        // 显示封面取代视频播放
        setShowCover();
        // Repeats the cover switch for the row and also marks the shared player as not playing.
        if (playingPosition > 0 && playingPosition < channelAdapter.getItemCount()) {
            Object item = channelAdapter.getAdapterItem(playingPosition);
            if (item instanceof ToggleItemViewModel) {
                ToggleItemViewModel currentPlayViewModel = (ToggleItemViewModel) item;
                currentPlayViewModel.isShowCover.set(true);
                PlayerManager2.getInstance(context).setVideoPlayState(false);
            }
        }
    }

    @Override
    public void onPaused(PlayInfo playInfo) {
        if (!playInfo.equals(autoPlayManager.playingVideo)) {
            setTag("not current play view -- onPaused");
            return;
        }
        setTag("setPlayerStateListener :  onPaused" + this);
        // 获取具体进度,传给统计方
        reportPlayStop();
    }

    @Override
    public void onPreparing(PlayInfo playInfo) {
        if (!playInfo.equals(autoPlayManager.playingVideo)) {
            setTag("not current play view -- onPreparing");
            return;
        }
        setTag("setPlayerStateListener :  onPreparing" + this);
    }

    @Override
    public void onStarted(PlayInfo playInfo) {
        if (!playInfo.equals(autoPlayManager.playingVideo)) {
            setTag("not current play view -- onStarted");
            return;
        }
        setTag("setPlayerStateListener :  onStarted, playingPosition" + playingPosition + this);
        // Shows the mobile data warning each time playback starts on mobile data.
        if (NetworkUtils.isMobileData()) {
            ToastUtils.showLong(R.string.video_mobile_network_tip);
        }
        if (videoPlayer != null) {
            videoPlayer.onStart();
            // The total time is read from the shared player right after the tracker starts.
            videoPlayer.setVideoTotalTime(PlayerManager2.getInstance(context).getVideoTotalTime());
        }
        if (playingPosition > 0 && playingPosition < channelAdapter.getItemCount()) {

            Object item = channelAdapter.getAdapterItem(playingPosition);
            if (item instanceof ToggleItemViewModel) {
                ToggleItemViewModel currentPlayViewModel = (ToggleItemViewModel) item;
                // 显示播放器,隐藏封面
                currentPlayViewModel.isShowCover.set(false);
                // Kept for reportPlayStop, which sends it with the end event.
                this.pageId = currentPlayViewModel.getPageId();
                if (videoPlayer != null) {
                    videoPlayer.setPageId(currentPlayViewModel.getPageId());
                }
            }
        }
    }

    @Override
    public void onStopped(PlayInfo playInfo) {
        if (!playInfo.equals(autoPlayManager.playingVideo)) {
            setTag("not current play view -- onStopped");
            return;
        }
        setTag("setPlayerStateListener :  onStopped" + this);
        reportPlayStop();
    }

    public void reportPlayStop() {
        if (videoPlayer != null) {
            // 获取播放时长,上报播放停止
            videoPlayer.onPause();
        }

        // Progress as a whole percentage, or 0 when the total time is unknown. The division is
        // done in double so it is not truncated before scaling. Example: position 30000 of total
        // 120000 gives 25.
        int playProgress = PlayerManager2.getInstance(context).getVideoTotalTime() > 0 ?
                (int) ((double) PlayerManager2.getInstance(context).getVideoCurrentPosition() / PlayerManager2.getInstance(context).getVideoTotalTime() * 100) : 0;
        // Called from onCompleted, onError, onPaused and onStopped, so one playback can produce
        // several end events.
        DataReportUtils.getInstance(context).videoPlayingEndEvent(2, PlayerManager2.getInstance(context).getVideoTotalTime(),
                playProgress, pageId);
    }

    public void setAdapter(ChannelRecyclerViewAdapter channelAdapter) {
        this.channelAdapter = channelAdapter;
    }

    public void setAutoPlayMuteVideoManager(AutoPlayMuteVideoManager autoPlayManager) {
        this.autoPlayManager = autoPlayManager;
    }

    /**
     * Must match the adapter row of the manager's playingVideo, because cover switching and replay
     * look up the row by this value.
     */
    public void setPlayingPosition(int playingPosition) {
        this.playingPosition = playingPosition;
    }
}
