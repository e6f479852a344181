/*
 * Turns vertical drags on a full-screen view into window brightness or music-stream volume
 * changes, and leaves horizontal drags and taps to other listeners. ACTION_DOWN records the
 * starting brightness, volume, touch point and display size. ACTION_MOVE picks a mode from where
 * the drag started and which way it moves, applies the new value and calls the subclass hooks.
 * ACTION_UP reports the final change. The mode and the touch-consumed flag live in fields carried
 * across the events of one gesture, so the values used on move and up are the ones recorded by the
 * last ACTION_DOWN.
 */
package com.heytap.mid_kit.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.media.AudioManager;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.heytap.browser.common.log.CommonLog;

public abstract class FullScreenTouchEventDeal implements View.OnTouchListener {
    private final String TAG = "FullScreenTouchEventDeal";
    private float brightness;//当前亮度
    private float startY;//初始点击的y值
    private float startX;//初始点击的x值
    private int layoutHeight;//屏幕高度
    private int layoutWidth;//屏幕宽
    private int isFast;//-1 初始，0 横向滑动，1 调节亮度，2 调节音量
    /**
     * Stays true from ACTION_DOWN until a vertical drag is seen; horizontal mode is entered only
     * while it is still true, so a gesture that has begun adjusting brightness or volume cannot
     * turn horizontal.
     */
    private boolean isFlag;
    private float endBrightness = 0f;//调节后的亮度
    private float endVolume = 100f;//调节后的音量
    private AudioManager mAudioManager;
    private int maxVolume;
    private int oldVolume;
    private WindowManager.LayoutParams mLayoutParams;
    private BrightnessHelper mBrightnessHelper;
    private Window mWindow;
    /**
     * True once the current gesture has changed brightness or volume; it decides whether onTouch
     * consumes events.
     */
    private boolean touchRst = false;

    public FullScreenTouchEventDeal(Activity activity) {
        mAudioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        oldVolume = 0;
        mBrightnessHelper = new BrightnessHelper(activity.getApplicationContext());
        //获取window
        mWindow = activity.getWindow();
        //布局参数
        mLayoutParams = mWindow.getAttributes();
        //获取亮度
        brightness = mLayoutParams.screenBrightness;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // When not full screen, every event passes through unconsumed and none of the gesture
        // state is updated.
        if (!isFullScreen()) {
            return false;
        }

        boolean oldTouchRst = touchRst; // 如果已是touchRst，则直接返回true，否则交给系统处理，避免点击事件被劫持

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://按下手指时
                //获取系统音量值
                oldVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                brightness = mLayoutParams.screenBrightness;
                // BRIGHTNESS_OVERRIDE_NONE means the window follows the system setting, so the
                // system value (0 to 255) is scaled to 0 to 1; for example 128 becomes about 0.50.
                if (brightness == WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE) {
                    //取0 到 255 之间的整数
                    int systemBrightness = mBrightnessHelper.getBrightness();
                    //取0 到 1 之间的浮点数
                    brightness = systemBrightness / 255.0f;
                }
                isFlag = true;
                startX = event.getX();
                startY = event.getY();
                touchRst = false;
                isFast = -1;
                //获取屏幕宽高
                Display d = mWindow.getWindowManager().getDefaultDisplay();
                Point point = new Point();
                d.getSize(point);

                layoutHeight = point.y;
                layoutWidth = point.x;

                CommonLog.i(TAG, "action point width = %d,height=%d", point.x, point.y);

                break;
            case MotionEvent.ACTION_MOVE://移动手指时
                // A move counts as vertical when its vertical distance from the start exceeds the
                // horizontal one, unless the gesture has already been marked horizontal (isFast
                // 0).
                if(Math.abs(startX - event.getX()) < Math.abs(startY - event.getY())&&isFast != 0){
                    isFlag = false;
                    // The x where the drag started picks the target: the left third sets
                    // brightness, the right third sets volume, and the middle does nothing. With a
                    // width of 1080 that means x < 360 or x > 720.
                    if(startX < layoutWidth/3){ //y轴屏幕左边1/3处  操作亮度
                        // The change is the dragged fraction of screen height, measured from the
                        // value at ACTION_DOWN rather than from the previous move; dragging up 540
                        // px on a 1080 px tall screen from 0.3 gives 0.8, and the result is
                        // clamped to 0 to 1.
                        float temp = brightness + (startY - event.getY())/layoutHeight;
                        isFast = 1;
                        if (temp < 0) {
                            temp = 0;
                        } else if (temp > 1) {
                            temp = 1;
                        }
                        mLayoutParams.screenBrightness = temp;
                        mWindow.setAttributes(mLayoutParams);
                        endBrightness = temp;
                        onBrightChange(endBrightness);
                        touchRst = true;
                    }else if(startX > (layoutWidth/3)*2){  //y轴屏幕右边1/3处  操作音量
                        isFast = 2;
                        // Each volume step costs flexLength pixels (integer division); a height of
                        // 2160 with a maximum of 15 gives 144 px per step, so dragging up 288 px
                        // from volume 5 gives 7.
                        final int flexLength = layoutHeight/maxVolume;
                        float volumeProgress  = oldVolume + (startY - event.getY())/flexLength;
                        volumeProgress = Math.max(0f, Math.min(volumeProgress, maxVolume));

                        endVolume = volumeProgress;
                        CommonLog.d(TAG, "onVolumeGesture: volumeProgress = %f", volumeProgress);
                        mAudioManager.setStreamVolume(
                                AudioManager.STREAM_MUSIC,
                                (int)volumeProgress,
                                0);
                        // Reports volume as a percentage of the maximum, truncated; 7 of 15 gives
                        // 46.
                        onVolumeChange((long) (volumeProgress/maxVolume*100));
                        touchRst = true;
                    }else{
                        isFast = -1;
                    }
                }else if(Math.abs(startX - event.getX()) > Math.abs(startY - event.getY())&&isFlag){
                    isFast = 0;
                }
                break;
            case MotionEvent.ACTION_UP://离开屏幕时
                // A horizontal gesture returns early with the flag captured at the start of this
                // event and leaves touchRst as it is.
                if(isFast == 0 && isFlag){
                    isFast = -1;
                    return oldTouchRst;
                }else if(isFast == 1){
                    // Passes the brightness captured at ACTION_DOWN and the last value applied.
                    onBrightChangeEnd(brightness,endBrightness);
                }else if(isFast == 2){
                    onVolumeChangeEnd(oldVolume,endVolume);
                }
                isFast = -1;
                // touchRst is captured before it is cleared, so the UP event is consumed whenever
                // the gesture adjusted something.
                oldTouchRst = touchRst;
                touchRst = false;

                break;
        }
        // Consumes the event if the gesture had adjusted something before this event or does so
        // now; on ACTION_DOWN this is usually false, which leaves taps to the system.
        return oldTouchRst| touchRst;

    }

    /**
     * Checked at the start of every event.
     */
    protected abstract boolean isFullScreen();

    protected abstract void onBrightChange(float endBrightness);

    protected abstract void onBrightChangeEnd(float initBrightness, float endBrightness);

    /**
     * Receives the volume as a percentage, 0 to 100.
     */
    protected abstract void onVolumeChange(long currentPos);

    protected abstract void onVolumeChangeEnd(float startVolume, float endVolume);
}
