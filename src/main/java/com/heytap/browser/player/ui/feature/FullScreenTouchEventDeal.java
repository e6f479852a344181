/*
 * Adjusts window brightness and music-stream volume from vertical drags while the player is full
 * screen. A vertical drag starting in the left third of the display sets brightness, one in the
 * right third sets volume, and one in the middle third does nothing. On down, the current volume,
 * brightness and display size are captured, and each move computes values relative to that
 * snapshot. On release, subclasses receive the start and end values; they also report when full
 * screen is active and are told of each change. isFast records the mode of the current gesture: -1
 * none, 0 horizontal, 1 brightness, 2 volume.
 */
package com.heytap.browser.player.ui.feature;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.media.AudioManager;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.heytap.browser.player.kit.util.KitLog;
import com.heytap.browser.player.ui.a.PlayerConfig2;

/**
 * 描述：全屏播放 触屏事件处理
 * 支持亮度，音量调节
 */
public abstract class FullScreenTouchEventDeal  implements View.OnTouchListener {

    private final String TAG = FullScreenTouchEventDeal.class.getSimpleName();

    private float x1 ;
    private float y1 ;
    private float brightness;
    private int oldVolume;
    private float endBrightness = 0f;
    private float endVolume = 100f;
    private int layoutWidth, layoutHeight;
    private int isFast;
    /**
     * touchRst records whether this gesture has changed brightness or volume, which decides
     * whether the events are consumed.
     */
    private boolean isFlag , touchRst=false;
    private AudioManager mAudioManager;
    private int maxVolume;
    private WindowManager.LayoutParams mLayoutParams;

    private BrightnessHelper mBrightnessHelper;
    private Window mWindow;

    /**
     * mLayoutParams is the window's attribute object; moves modify it and reapply it with
     * setAttributes.
     */
    public FullScreenTouchEventDeal(Activity activity){
        mAudioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mBrightnessHelper = new BrightnessHelper(activity.getApplicationContext());

        mWindow = activity.getWindow();
        mLayoutParams = mWindow.getAttributes();
        brightness = mLayoutParams.screenBrightness;
    }

    protected abstract boolean isFullScreen();
    protected abstract void onBrightChange(float endBrightness);
    protected abstract void onVolumeChange(long endPercent);
    protected abstract void onBrightChangeEnd(float oldBritness, float newBritness);
    protected abstract void onVolumeChangeEnd(float oldVolume , float newVolume);

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if(!isFullScreen()){
            return false;
        }

        // The flag is captured before handling because the release clears touchRst, and the return
        // value must still report an adjustment made earlier in the gesture.
        boolean mRst = touchRst;
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                oldVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                brightness = mLayoutParams.screenBrightness;
                // A screenBrightness of -1 means the window follows the system setting. The
                // helper's value is divided by 255 to bring it into the 0–1 range that
                // screenBrightness uses.
                if(brightness == -1){
                    brightness = mBrightnessHelper.getBrightness() / 255f;
                }
                isFlag = true;
                x1 = event.getX();
                y1 = event.getY();
                touchRst = false;
                isFast = -1;
                // The display size is read on every down, so the thirds and scales follow the
                // current orientation.
                Display d = mWindow.getWindowManager().getDefaultDisplay();
                Point p = new Point();
                d.getSize(p);
                layoutHeight = p.y;
                layoutWidth = p.x;
                KitLog.i(PlayerConfig2.LOG_TAG , TAG,"action point width = %d,height=%d" , p.x , p.y);

                break;
            }
            case MotionEvent.ACTION_MOVE: {

                float disX = Math.abs(this.x1-event.getX());
                float disY = Math.abs(this.y1-event.getY());

                // A vertical drag is honoured only if no horizontal drag was detected first
                // (isFast 0). Once one is handled, isFlag turns false so the gesture can no longer
                // become horizontal.
                if(disX < disY && isFast != 0){
                    isFlag = false;
                    if(this.x1 < layoutWidth / 3){
                        // Example: with a 2000 px height, dragging up 500 px gives f = 0.25, so a
                        // starting brightness of 0.4 becomes 0.65. The result is clamped to [0,
                        // 1].
                        float f = ((this.y1-event.getY())/layoutHeight);
                        float light = brightness+f;
                        isFast = 1;
                        if(light < 0.0){
                            light = 0.0f;
                        }else if(light > 1){
                            light = 1.0f;
                        }

                        mLayoutParams.screenBrightness = light;
                        mWindow.setAttributes(mLayoutParams);
                        endBrightness = light;
                        touchRst = true;
                        onBrightChange(light);
                    }else if(this.x1 > layoutWidth /3*2) {
                        isFast = 2;
                        //计算音量每像素值变化的大小
                        float pixelMuch = layoutHeight /maxVolume ;
                        //计算本次手指滑动距离需要改变的音量是多少
                        float dis = (this.y1 - event.getY()) / pixelMuch + oldVolume;
                        dis = Math.max(0f, Math.min(dis, maxVolume));
                        endVolume = dis ;
                        KitLog.i(PlayerConfig2.LOG_TAG , TAG,"onVolumeGesture: volumeProgress = %f" , dis);
                        // The clamped volume is truncated to a whole step; flags 0 asks for no
                        // system volume UI. The reported percentage uses the unrounded value, so
                        // 7.5 of 15 gives 50.
                        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) dis ,0);
                        touchRst = true;
                        onVolumeChange((long) (dis/maxVolume*100));
                    }else {
                        isFast = -1;
                    }
                }else if(disX > disY && isFlag){
                    isFast = 0;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {

                // A purely horizontal gesture is just reset. Otherwise the end callback matching
                // the mode receives the values captured on down and the last values set.
                if(isFast == 0 && isFlag){
                    isFast = -1;
                } else {
                    if(isFast == 1){
                        onBrightChangeEnd(brightness , endBrightness);
                    }else if(isFast == 2){
                        onVolumeChangeEnd(oldVolume ,endVolume );
                    }
                    mRst = touchRst;
                    touchRst = false;
                    isFast = -1;
                };

                break;
            }
        }
        return mRst | touchRst;
    }
}
