/*
 * Turns vertical drags into changes to music volume and window brightness, shown in a TipsView.
 * The constructor reads the current volume, the maximum volume and the window brightness.
 * seekStart sets the track height to the given height minus mMargin top and bottom. setVolume and
 * setLight subtract delta/height scaled to their range, so an upward (negative) drag raises the
 * value. seekStart must come first, since both divide by mHeight. Values are kept as floats
 * between calls, so small steps add up even though volume is applied as an integer.
 */
package com.heytap.player.feature.gesture;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.Window;
import android.view.WindowManager;

import com.heytap.browser.player.ui.R;
import com.heytap.browser.player.ui.c.DimenUtils;
import com.heytap.browser.player.ui.feature.BrightnessHelper;
import com.heytap.browser.player.ui.feature.TipsView;

public class VolumeBrightnessController {
    private Activity mActivity;
    private TipsView mTipsView;
    private float mMargin;
    private int mHeight;
    private AudioManager mAudioManager;
    private int mMaxVolume;
    private float mVolume;
    private BrightnessHelper mBrightnessHelper;
    private float mBrightness;
    private WindowManager.LayoutParams mLayoutParams;
    private Window mWindow;

    public VolumeBrightnessController(TipsView tipsView) {
        mTipsView = tipsView;
        mActivity = (Activity) mTipsView.getContext();
        mMargin = DimenUtils.dp2px(mActivity, 30);
        mAudioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
        mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mBrightnessHelper = new BrightnessHelper(mActivity.getApplicationContext());
        mWindow = mActivity.getWindow();
        mLayoutParams = mWindow.getAttributes();
        mBrightness = mLayoutParams.screenBrightness;
        mVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // -1 is the window value for "no override", so the system brightness is read instead.
        if (mBrightness == -1) {
            // Scaled by 255 onto the 0..1 range that screenBrightness uses.
            mBrightness = mBrightnessHelper.getBrightness() / 255.0f;
        }
    }

    public void setVisibility(int visibility) {
        mTipsView.setVisibility(visibility);
    }

    public void seekStart(int height) {
        mHeight = (int) (height - mMargin * 2);
    }

    public void setVolume(float volume) {
        mTipsView.setImageResource(R.drawable.player_ui_volume);
        // For example, a height of 1000, a maximum of 15 and a drag of -100 raise the volume by
        // 1.5.
        mVolume -= volume / mHeight * mMaxVolume;
        if (mVolume <= 0) {
            mVolume = 0;
            // The muted icon replaces the normal icon set at the top of this call.
            mTipsView.setImageResource(R.drawable.player_ui_volume_off);
        }
        if (mVolume > mMaxVolume) {
            mVolume = mMaxVolume;
        }
        mTipsView.setProgress((long) (mVolume / (float) mMaxVolume * 100));
        // Truncated to a whole step; flags 0 request no system volume UI.
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) mVolume, 0);
    }

    public void setLight(float l) {
        mTipsView.setImageResource(R.drawable.player_ui_brightness);
        // One full track height spans the whole 0..1 brightness range.
        mBrightness -= l / mHeight;
        if (mBrightness <= 0) {
            mBrightness = 0;
        }
        if (mBrightness > 1) {
            mBrightness = 1;
        }
        mTipsView.setProgress((long) (mBrightness * 100));
        // Changes brightness for this window only, not the system setting.
        mLayoutParams.screenBrightness = mBrightness;
        mWindow.setAttributes(mLayoutParams);
    }
}
