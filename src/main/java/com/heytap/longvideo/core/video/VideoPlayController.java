/*
 * Overlay on the video that turns touches into player actions. Taps and double taps go through a
 * GestureDetector. In full screen, vertical drags at the left and right edges change window
 * brightness and music volume. Horizontal drags in the middle band move a pending seek target,
 * which is applied when the finger lifts. Three timers run on this view's message queue:
 * controller auto-hide, a 300 ms progress refresh that also skips the tail, and a one-shot loading
 * tip; each start method cancels the previous run before posting. setVideoPlayer and
 * setVideoPlayUiChangeListener must be called before touches arrive or timers start, because those
 * paths use them without checks.
 */
package com.heytap.longvideo.core.video;

import android.app.Activity;
import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.longvideo.common.utils.PreferenceUtils;
import com.heytap.longvideo.common.utils.ScreenUtils;
import com.heytap.longvideo.core.R;
import com.heytap.longvideo.core.utils.BrightnessUtils;
import com.heytap.longvideo.core.utils.TimeFormatUtils;
import com.heytap.longvideo.core.video.dialog.BrightnessDialog;
import com.heytap.longvideo.core.video.dialog.ProgressDialog2;
import com.heytap.longvideo.core.video.dialog.VolumeDialog;

/**
 * 播放控制器，含控制器（播放，暂停等）、播放拖动条、滑动亮度、音量调节.
 *
 */
public class VideoPlayController extends FrameLayout {
    Runnable hideControlRunnable;
    Runnable progressRunnable;
    Runnable loadingTipRunnable;
    /**
     * Captured on ACTION_DOWN. Drag deltas are added to these values, so each gesture is measured
     * from where it began.
     */
    private int initialVolume;
    private int initialBrightness;

    /**
     * touchDown is set on press and touchLast on every move; the band and direction checks compare
     * the two pairs.
     */
    private float touchDownX = 0;
    private float touchDownY = 0;
    private float touchLastX = 0;
    private float touchLastY = 0;

    private ContentObserver brightnessObserver;
    private Context context;
    /**
     * Defaults to false, so every touch is refused until setDispatchTouchEvent(true).
     */
    private boolean dispatchTouchEnabled;
    private GestureDetector gestureDetector;
    private boolean controlViewShowing;
    private boolean loadingTipShowing;
    private boolean progressTimerRunning;
    /**
     * While locked, moves only record their position and double taps do nothing, but single taps
     * still reach the gesture detector.
     */
    private boolean fullScreenLocked;
    private boolean brightnessListenerRegistered;
    private Window window;
    protected ProgressDialog2 progressDialog;
    private BrightnessDialog brightnessDialog;
    private VolumeDialog volumeDialog;
    private VideoPlayer videoPlayer;
    private int screenWidth;
    private int screenHeight;
    private AudioManager audioManager;
    private int volumeLevel;
    /**
     * seekOffset grows by 1000 ms per move event during a drag and goes back to 0 once the seek is
     * applied; seekPosition is the clamped target shown in the dialog.
     */
    private long seekOffset;
    private long seekPosition;
    private VideoPlayUiListener uiListener;
    public VideoPlayController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        brightnessObserver = new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                // The window follows the system value only in manual brightness mode; in automatic
                // mode the window brightness is left alone.
                if (BrightnessUtils.getBrightnessMode(context) == Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) {
                    int systemBrightness = BrightnessUtils.getBrightness();
                    BrightnessUtils.setWindowBrightness(window, systemBrightness);
                }
            }
        };
        hideControlRunnable  = new Runnable() {
            @Override
            public void run() {
                if (videoPlayer != null) {
                    videoPlayer.hideVideoPlayController();
                }
                // Reposts every 3 s until cancelDismissControlViewTimer clears the flag and
                // removes the callback.
                if (controlViewShowing) {
                    postDelayed(this, 3000L);
                }
            }
        };
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                // The progress refresh and the tail skip happen only while the video plays, but
                // the runnable keeps rescheduling for as long as progressTimerRunning is set.
                if (videoPlayer.isVideoPlaying()) {
                    uiListener.updateVideoPlayProgressBar();
                }
                if (videoPlayer.isVideoPlaying() && isSkipHeadAndTailTime()) {
                    videoPlayer.skipVideoTailTime();
                }
                if (progressTimerRunning) {
                    postDelayed(this, 300L);
                }
            }
        };
        loadingTipRunnable = new Runnable() {
            public void run() {
                // The runnable is one-shot: the tip appears only if the view type is still 1 after
                // the 3 s delay, and then the flag is cleared.
                if (videoPlayer.getCurrentViewType() == 1) {
                    uiListener.showLoadingTip();
                }
                cancelLoadingTipTimer();
            }
        };
        this.context = context;
        // The constructor needs an Activity context; any other Context makes the cast throw
        // ClassCastException.
        window = ((Activity) context).getWindow();
        videoPlayingGestureListener(context);
        screenHeight = ScreenUtils.getScreenHeight();
        screenWidth = ScreenUtils.getScreenWidth();
        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
    }

    private boolean isInValidLightArea() {
        // The width is split into three bands: left 20% for brightness, middle 60% for seek, right
        // 20% for volume. Example: at width 1000 the bands are x in (0,200), (200,800) and
        // (800,1000); x exactly 200 or 800 falls in no band.
        return touchDownX > 0 && touchDownX < getWidth() * .2;
    }

    private boolean isInValidProcessArea() {
        return touchDownX > getWidth() * .2 && touchDownX < getWidth() - (getWidth() * .2);
    }

    private boolean isInValidVolumeArea() {
        return touchDownX > getWidth() - (getWidth() * .2) && touchDownX < getWidth();
    }

    /**
     * A drag counts as horizontal when its x distance exceeds its y distance; it is a left slide
     * when x decreased.
     */
    private boolean isLeftSlide() {
        return (Math.abs(touchDownY - touchLastY) < Math.abs(touchDownX - touchLastX))
                && (touchDownX - touchLastX > 0);
    }

    private boolean isRightSlide() {
        return (Math.abs(touchDownY - touchLastY) < Math.abs(touchDownX - touchLastX))
                && (touchDownX - touchLastX < 0);
    }

    /**
     * Equal x and y distances count as neither vertical nor horizontal, so such a move changes
     * nothing.
     */
    private boolean isUpDownSlide() {
        return Math.abs(touchDownY - touchLastY) > Math.abs(touchDownX - touchLastX);
    }

    private void setVideoProcessEvent() {
        // Seeks and reports only if the drag moved the offset. The offset is then cleared, so the
        // next drag starts counting from zero.
        if (seekOffset != 0) {
            videoPlayer.seekTo(seekPosition);
            seekOffset = 0;
            videoPlayer.reportChangeVideoProgressEvent(seekPosition);
        }
    }

    private void videoPlayingGestureListener(@NonNull Context context) {
        //播放状态手势处理
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!fullScreenLocked) {
                    // Double tap toggles play or pause only for view type 5 and is ignored in
                    // other views or while locked.
                    if (videoPlayer.isVideoPlaying() && videoPlayer.getCurrentViewType() == 5) {
                        videoPlayer.setVideoPlayState(false);
                    } else if (videoPlayer.getCurrentViewType() == 5) {
                        videoPlayer.setVideoPlayState(true);
                    }
                }
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (videoPlayer != null) {
                    // Restores full-screen status first. The controller is then shown or hidden
                    // only for view types 5 and 1; other types are left unchanged.
                    videoPlayer.restoreFullScreenStatus();
                    if (videoPlayer.getVideoPlayControllerVisibility() != View.VISIBLE
                            && (videoPlayer.getCurrentViewType() == 5 || videoPlayer.getCurrentViewType() == 1)) {
                        videoPlayer.showVideoPlayController();
                    } else if (videoPlayer.getVideoPlayControllerVisibility() == View.VISIBLE &&
                            (videoPlayer.getCurrentViewType() == 5 || videoPlayer.getCurrentViewType() == 1)) {
                        videoPlayer.hideVideoPlayController();
                    }
                }
                return super.onSingleTapUp(e);
            }
        });
    }

    public void cancelLoadingTipTimer() {
        loadingTipShowing = false;
        removeCallbacks(loadingTipRunnable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (dispatchTouchEnabled) {
            return super.dispatchTouchEvent(ev);
        }
        // Returns false so the event is not consumed and neither this view nor its children handle
        // it.
        return dispatchTouchEnabled;
    }

    public boolean isSkipHeadAndTailTime() {
        return PreferenceUtils.getInstance().getBoolean("skip_video_head_and_tail", true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                initialBrightness = BrightnessUtils.getWindowBrightness(window);
                touchDownX = event.getX();
                touchDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                touchLastX = event.getX();
                touchLastY = event.getY();
                // A locked move skips brightness, volume and seek and falls through to the gesture
                // detector.
                if (fullScreenLocked) {
                    break;
                }
                // Brightness and volume need full-screen mode; seeking works in any mode. A
                // vertical drag in the middle band matches no branch and falls through.
                if (videoPlayer.isFullScreenMode() && isInValidLightArea() && isUpDownSlide()) {
                    setVideoBrightness();
                } else if (videoPlayer.isFullScreenMode() && isInValidVolumeArea() && isUpDownSlide()) {
                    setVideoVolume();
                } else if (isInValidProcessArea() && isRightSlide()) {
                    setVideoProgressNum(true);
                    showProgressDialog(seekPosition);
                } else if (isInValidProcessArea() && isLeftSlide()) {
                    setVideoProgressNum(false);
                    showProgressDialog(seekPosition);
                } else {
                    break;
                }
                // A handled move returns here, so the gesture detector never receives it.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release or cancel closes any open dialog and then applies the pending seek.
                dismissVolumeDialog();
                dismissBrightnessDialog();
                dismissProgressDialog();
                setVideoProcessEvent();
                break;
            default:
                break;
        }
        if (videoPlayer != null) {
            gestureDetector.onTouchEvent(event);
        }
        // Always true, so after ACTION_DOWN this view keeps receiving the rest of the gesture.
        return true;
    }

    public void registerSystemBrightnessListener() {
        // The flag blocks a second registration of the same observer;
        // unRegisterSystemBrightnessListener clears it.
        if (brightnessListenerRegistered) {
            return;
        }
        brightnessListenerRegistered = true;
        Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
        context.getContentResolver().registerContentObserver(uri, true, brightnessObserver);
    }

    public void setDispatchTouchEvent(boolean dispatchTouchEnabled) {
        this.dispatchTouchEnabled = dispatchTouchEnabled;
    }

    public void setFullScreenIsLock(boolean fullScreenLock) {
        fullScreenLocked = fullScreenLock;
    }

    public void setVideoBrightness() {
        float deltaY = touchLastY - touchDownY;
        int deviceSize = 0;
        if (OrientationHelper.getActivityContext(getContext()) != null) {
            if (OrientationHelper.getCurrentScreenLand(OrientationHelper.getActivityContext(getContext()))) {
                deviceSize = screenWidth;
            } else {
                deviceSize = screenHeight;
            }
        }
        // Upward drags (negative deltaY) brighten. Example: a 270 px upward drag on a 1080 px side
        // gives 270*255*2/1080 = 127, so half the side spans the whole 0..255 range.
        int brightnessChanged = (int) (-deltaY * 255 * 2 / deviceSize);
        int brightnessProgress = initialBrightness + brightnessChanged;
        if (brightnessProgress >= 255) {
            BrightnessUtils.setWindowBrightness(window, 255);
        } else if (brightnessProgress <= 0) {
            BrightnessUtils.setWindowBrightness(window, 0);
        } else {
            BrightnessUtils.setWindowBrightness(window, brightnessProgress);
        }
        // 显示亮度调节对话框
        showBrightnessDialog((int) (initialBrightness * 255 / 255 + (-deltaY) * 2 * 255 / deviceSize));
    }

    public void setVideoPlayUiChangeListener(com.heytap.longvideo.core.video.VideoPlayUiListener listener) {
        uiListener = listener;
    }

    public void setVideoPlayer(VideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    public void setVideoProgressNum(boolean isRight) {
        // The current play position is read again on each move and the accumulated offset is added
        // to it. Example: at 60000 ms, three rightward moves give an offset of 3000 and a target
        // of 63000; the result is clamped to 0..duration.
        long duration = videoPlayer.getVideoTotalTime();
        seekPosition = videoPlayer.getVideoCurrentPosition();
        if (seekPosition < duration && isRight) {
            seekOffset += 1000;
            seekPosition = seekPosition + seekOffset;
        } else if (seekPosition > 0 && !isRight) {
            seekOffset -= 1000;
            seekPosition = seekPosition + seekOffset;
        }
        if (seekPosition > duration) {
            seekPosition = duration;
        } else if (seekPosition < 0) {
            seekPosition = 0;
        }
    }

    public void setVideoVolume() {
        float deltaY = touchLastY - touchDownY;
        int deviceSize = 0;
        if (OrientationHelper.getActivityContext(getContext()) != null) {
            if (OrientationHelper.getCurrentScreenLand(OrientationHelper.getActivityContext(getContext()))) {
                deviceSize = screenWidth;
            } else {
                deviceSize = screenHeight;
            }
        }
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Example: with max volume 15, a 540 px upward drag on a 1080 px side adds 15*540*2/1080 =
        // 15 steps; flags 0 show no system volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, initialVolume + (int) (maxVolume * (-deltaY) * 2 / deviceSize), 0);
        // Rescales to a 0..15 scale for the dialog, whatever the stream's real maximum is.
        volumeLevel = (int) (initialVolume * 15 / maxVolume + (-deltaY) * 2 * 15 / deviceSize);
        showVolumeDialog();
    }

    public void startDismissControlViewTimer() {
        // Cancelling first leaves at most one pending hide runnable.
        cancelDismissControlViewTimer();
        controlViewShowing = true;
        postDelayed(hideControlRunnable, 3000L);
    }

    public void startLoadingTipTimer() {
        cancelLoadingTipTimer();
        loadingTipShowing = true;
        postDelayed(loadingTipRunnable, 3000L);
    }

    public void startProgressTimer() {
        cancelProgressTimer();
        progressTimerRunning = true;
        postDelayed(progressRunnable, 300L);
    }

    public void unRegisterSystemBrightnessListener() {
        // Unregisters and clears the flag even if the observer was never registered.
        brightnessListenerRegistered = false;
        context.getContentResolver().unregisterContentObserver(brightnessObserver);
    }

    protected void showBrightnessDialog(int brightness) {
        // Created on first use and sized to this view; the dismiss methods set it back to null, so
        // the next gesture builds a new one.
        if (brightnessDialog == null) {
            brightnessDialog = new BrightnessDialog(context, R.style.video_style_dialog_progress);
            brightnessDialog.setDialogView(getWidth(), getHeight());
        }
        if (!brightnessDialog.isShowing()) {
            brightnessDialog.show();
        }
        brightnessDialog.setBrightProgressBar(brightness);
    }

    protected void cancelProgressTimer() {
        progressTimerRunning = false;
        removeCallbacks(progressRunnable);
    }

    protected void dismissBrightnessDialog() {
        if (brightnessDialog != null) {
            brightnessDialog.dismiss();
            brightnessDialog = null;
        }
    }

    protected void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    protected void dismissVolumeDialog() {
        if (volumeDialog != null) {
            volumeDialog.dismiss();
            volumeDialog = null;
        }
    }

    protected void showVolumeDialog() {
        if (volumeDialog == null) {
            volumeDialog = new VolumeDialog(context, R.style.video_style_dialog_progress);
            volumeDialog.setDialogView(getWidth(), getHeight());
        }
        if (!volumeDialog.isShowing()) {
            volumeDialog.show();
        }
        volumeDialog.updateVolumeDialog(volumeLevel);
    }

    protected void showProgressDialog(long newPosition) {
        if (progressDialog == null) {
            // The background style comes from the full-screen state when the dialog is created and
            // stays fixed for that dialog.
            boolean bgLight = videoPlayer.isFullScreenMode();
            progressDialog = new ProgressDialog2(context, R.style.video_style_dialog_progress);
            progressDialog.setVideoTotalTime(videoPlayer.getVideoTotalTime());
            progressDialog.setDialogView(getWidth(), getHeight(), bgLight);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        progressDialog.setProgressBar((int) newPosition);
        progressDialog.setCurrentProgressStr(TimeFormatUtils.getMinuteSecondStrForLong(newPosition));
    }
    /**
     * 取消自动隐藏定时器
     */
    protected void cancelDismissControlViewTimer() {
        controlViewShowing = false;
        removeCallbacks(hideControlRunnable);
    }

}
