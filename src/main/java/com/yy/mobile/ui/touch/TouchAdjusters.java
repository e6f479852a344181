/*
 * Maps a gesture's offset onto the device's music volume and the window's screen brightness, each
 * held as a fraction from 0 to 1. Each adjuster records the starting level when a new gesture id
 * arrives, reports one statistic event for that gesture, and then applies the start plus the
 * offset, clamped to 0..1. Callers should pass the same id for every move of a gesture and give
 * the total offset since the gesture began, since each call adds it to the stored start rather
 * than to the last result.
 */
package com.yy.mobile.ui.touch;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.WindowManager;

import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.model.BrightnessChangeEvent;
import com.garvato.core.CoreFactory;
import com.garvato.core.statistic.StatisticApi;

/**
 * The volume and brightness adjusters
 */
public class TouchAdjusters {

    public static class VolumeAdjuster {

        private AudioManager mAudioManager = null;
        private Context mContext;

        private float currentLevel = -1; // 当前声音值 考虑到level为0时的歧义，初始状态设置为-1
        private float startLevel = -1;   // 开始时的声音值 考虑到level为0时的歧义，初始状态设置为-1
        private float gestureId = -1;    // 当前手势的Id

        /**
         * Read once at construction and used both to turn the stream index into a fraction and to
         * turn the fraction back into an index.
         */
        private final int maxVolume;

        public VolumeAdjuster(Context context) {
            mContext = context;
            mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }

        public float adjustVolume(float gestureId, float level) {
            if (this.gestureId != gestureId) {
                // The float cast avoids integer division, so a volume of 7 out of 15 gives about
                // 0.467 rather than 0.
                currentLevel = startLevel = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / (float) maxVolume;
                this.gestureId = gestureId;

                reportVolumeStat();
            }

            // When the level is already pinned at an end and the offset pushes further the same
            // way, this returns early and skips a repeated setStreamVolume call.
            if ((currentLevel == 1 && startLevel + level >= 1) || (currentLevel == 0 && startLevel + level <= 0))
                return currentLevel;

            currentLevel = startLevel + level;
            if (currentLevel < 0) {
                currentLevel = 0;
            }
            if (currentLevel > 1) {
                currentLevel = 1;
            }

            // The cast truncates, so 0.5 of a 15-step stream sets index 7. Flag 0 changes the
            // volume without any system UI.
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (currentLevel * maxVolume), 0);
            return currentLevel;
        }

        private void reportVolumeStat() {
            CoreFactory.getCore(StatisticApi.class).reportLegacyEvent(LoginUtil.getUid(),
                    "51001", "0067");
        }
    }

    /**
     * The brightness modifier
     * 255 is max
     */
    public static class BrightnessAdjuster {

        private static final float MAX_BRIGHTNESS = 255;

        private float currentLevel = -1; // 当前亮度值 考虑到level为0时的歧义，初始状态设置为-1
        private float startLevel = -1;   // 开始时的亮度值 考虑到level为0时的歧义，初始状态设置为-1
        private float gestureId = -1;    // 当前手势的Id

        private Activity mActivity;

        public BrightnessAdjuster(Activity activity) {
            mActivity = activity;
            WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
            // A value of -1 means the window follows the system setting. It is replaced with the
            // system brightness as a fraction so that the first gesture starts from a real level.
            // A missing setting defaults to 255, which gives 1.0.
            if (params.screenBrightness == -1) {
                int currentLevel = Settings.System.getInt(mActivity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, (int) MAX_BRIGHTNESS);
                params.screenBrightness = currentLevel / MAX_BRIGHTNESS;
            }
        }

        private static float getScreenBrightness(Activity activity) {
            WindowManager.LayoutParams localLayoutParams = activity.getWindow().getAttributes();
            return localLayoutParams.screenBrightness;
        }

        private static void setBrightnessLevel(Activity activity, int brightness) {
            float L = brightness * 0.003921569f;
            applyBrightness(activity, L);
        }

        private static void applyBrightness(Activity activity, float brightness) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.screenBrightness = brightness;
            // Changing the attributes object has no visible effect until it is passed back through
            // setAttributes.
            activity.getWindow().setAttributes(lp);
        }

        public float adjustBrightness(float gestureId, float level) {
            if (this.gestureId != gestureId) {
                currentLevel = startLevel = getScreenBrightness(mActivity);
                this.gestureId = gestureId;

                reportBrightnessStat();
            }
            // Same early return as for volume, so the window is not updated again at an end it has
            // already reached.
            if ((currentLevel == 1 && startLevel + level >= 1) || (currentLevel == 0 && startLevel + level <= 0)) {
                return currentLevel;
            }
            currentLevel = startLevel + level;
            if (currentLevel < 0) {
                currentLevel = 0;
            }
            if (currentLevel > 1) {
                currentLevel = 1;
            }
            applyBrightness(mActivity, currentLevel);
            // Listeners receive the 0..255 scale, so a level of 0.5 is posted as 127.
            EventBus.getDefault().post(new BrightnessChangeEvent((int) (currentLevel * MAX_BRIGHTNESS)));
            return currentLevel;
        }

        private void reportBrightnessStat() {
            CoreFactory.getCore(StatisticApi.class).reportLegacyEvent(LoginUtil.getUid(),
                    "51001", "0066");
        }
    }
}
