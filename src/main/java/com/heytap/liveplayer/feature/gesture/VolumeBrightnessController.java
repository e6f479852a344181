/*
 * Turns a vertical drag into changes of the music stream volume or the window brightness, and
 * shows the level as a percentage in the TipsView. The constructor reads the starting volume and
 * brightness. seekStart sets the usable height, which setVolume and setLight divide by, so
 * seekStart must be called before either of them. Dragging up raises the level, and a drag over
 * the full usable height sweeps the whole range.
 */
package com.heytap.liveplayer.feature.gesture;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.Window;
import android.view.WindowManager;

import com.heytap.browser.player.ui.R;
import com.heytap.browser.player.ui.c.DimenUtils;
import com.heytap.browser.player.ui.feature.BrightnessHelper;
import com.heytap.browser.player.ui.feature.TipsView;

/**
 * 声音、亮度管理
 *
 */
public class VolumeBrightnessController {
    /**
     * 声音最大系数
     */
    private int mMaxVolume;

    /**
     * 左右两边留出的margin
     */
    private float mMargin;

    private int mHeight;

    private Activity mActivity;

    /**
     * 当前声音系数
     */
    private float volume;

    private float brightness;

    private AudioManager mAudioManager;

    private BrightnessHelper mBrightnessHelper;

    private WindowManager.LayoutParams mLayoutParams;

    private Window mWindow;

    private TipsView tipsView;

    public VolumeBrightnessController(TipsView tipsView) {
        this.tipsView = tipsView;
        // The cast requires the TipsView to have an Activity as its context.
        mActivity = (Activity) tipsView.getContext();
        mMargin = DimenUtils.dp2px(mActivity, 30);
        mAudioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
        mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mBrightnessHelper = new BrightnessHelper(mActivity.getApplicationContext());
        mWindow = mActivity.getWindow();
        mLayoutParams = mWindow.getAttributes();
        brightness = mLayoutParams.screenBrightness;
        volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // -1 means the window does not override brightness, so the helper's 0–255 value is scaled
        // to 0–1 instead.
        if (brightness == -1) {
            brightness = mBrightnessHelper.getBrightness() / 255f;
        }
    }

    public void setVisibility(int visible) {
        tipsView.setVisibility(visible);
    }

    public void seekStart(int height) {
        mHeight = (int) (height - 2 * mMargin);
    }

    public void setVolume(float deltaY) {
        tipsView.setImageResource(R.drawable.player_ui_volume);
        // Example: height 1000, max volume 15 and deltaY -200 raise the volume by 200/1000*15 = 3
        // steps.
        volume -= deltaY / mHeight * mMaxVolume;
        if (volume <= 0) {
            volume = 0;
            tipsView.setImageResource(R.drawable.player_ui_volume_off);
        }
        if (volume > mMaxVolume) volume = mMaxVolume;
        tipsView.setProgress((long) (volume / mMaxVolume * 100));
        // The fraction is dropped here, but the float in volume keeps it for the next drag.
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) volume, 0);
    }

    public void setLight(float deltaY) {
        tipsView.setImageResource(R.drawable.player_ui_brightness);
        // Example: deltaY -250 on a height of 1000 raises brightness by 0.25.
        brightness -= deltaY / mHeight;
        if (brightness <= 0) {
            brightness = 0;
        }
        if (brightness > 1) {
            brightness = 1;
        }
        tipsView.setProgress((long) (brightness * 100));
        // This changes only this window's brightness, not the system setting.
        mLayoutParams.screenBrightness = brightness;
        mWindow.setAttributes(mLayoutParams);
    }

}
