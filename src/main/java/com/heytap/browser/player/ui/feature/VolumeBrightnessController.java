/*
 * Turns vertical drag distances into changes of the music stream volume and the window brightness,
 * and shows the resulting icon and percentage in the tips view. The constructor reads the starting
 * volume and brightness once. After that, each setVolume or setLight call adjusts the stored value
 * and writes it back. seekStart must run first, because both setters divide by the height it
 * stores. Values build up across calls and are clamped to their valid ranges.
 */
package com.heytap.browser.player.ui.feature;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.Window;
import android.view.WindowManager;

import com.heytap.browser.player.ui.R;
import com.heytap.browser.player.ui.c.DimenUtils;

public class VolumeBrightnessController {

    private TipsView tipsView;

    private Activity mActivity;
    private float mMargin;
    private int mHeight;

    private int mMaxVolume;
    private float brightness;
    private float volume;

    private AudioManager mAudioManager;
    private BrightnessHelper mBrightnessHelper;
    private Window mWindow;
    private WindowManager.LayoutParams mLayoutParams;

    public VolumeBrightnessController(TipsView tipsView) {
        this.tipsView = tipsView;
        // The tips view must have been created with an Activity context, or this cast throws
        // ClassCastException.
        this.mActivity = (Activity) tipsView.getContext();
        this.mMargin = DimenUtils.dp2px(mActivity, 30.0F);
        this.mAudioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
        this.mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        this.mBrightnessHelper = new BrightnessHelper(mActivity.getApplicationContext());
        this.mWindow = mActivity.getWindow();
        this.mLayoutParams = mWindow.getAttributes();
        this.brightness = mLayoutParams.screenBrightness;
        this.volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        //获取屏幕亮度值
        if (brightness == -1.0f) {
            // A window brightness of -1 means no override is set, so the helper's value is scaled
            // by 1/255 into the 0..1 range the window uses.
            brightness = mBrightnessHelper.getBrightness() / 255f;
        }
    }

    public void setVisibility(int visibility) {
        this.tipsView.setVisibility(visibility);
    }

    public void seekStart(int height) {
        // Keeps a 30dp margin at each end, so at density 2 a height of 1000px gives 1000 - 2*60 =
        // 880.
        this.mHeight = (int) (height - mMargin * 2);
    }

    public void setVolume(float y) {
        tipsView.setImageResource(R.drawable.player_ui_volume);
        //设置音量
        volume = volume - (y / mHeight * mMaxVolume);
        if (volume <= 0) {
            volume = 0;
            tipsView.setImageResource(R.drawable.player_ui_volume_off);
        }
        if (volume > mMaxVolume) {
            volume = mMaxVolume;
        }
        long percent = (long) (volume / mMaxVolume * 100);
        tipsView.setProgress(percent);
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) volume, 0);
    }

    public void setLight(float y) {
        tipsView.setImageResource(R.drawable.player_ui_brightness);
        //设置亮度
        brightness = brightness - y / mHeight;
        if (brightness <= 0.0f) {
            brightness = 0f;
        }
        if (brightness > 1.0f) {
            brightness = 1f;
        }
        long percent = (long) (brightness * 100);
        tipsView.setProgress(percent);
        // The params object came from getAttributes, so it must be passed back through
        // setAttributes for the change to take effect.
        mLayoutParams.screenBrightness = brightness;
        mWindow.setAttributes(mLayoutParams);
    }

}
