/*
 * Turns vertical swipes into screen-brightness and music-volume changes. Each adjuster keeps an
 * anchor: when the caller passes a new pos, it reads the current level as the base and reports one
 * statistic. Calls with the same pos then set the level to base plus range, clamped to 0..1.
 * Brightness is written to the activity window and announced as a ProgressEvent on a 0-255 scale,
 * while volume is written to the music stream.
 */
package com.yy.mobile.ui.touch;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.WindowManager;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ProgressEvent;
import com.garvato.core.CoreFactory;
import com.garvato.core.statistic.StatisticReporter2;

/**
 * 改变屏幕亮度和音量
 */
public class TouchAdjustments {

    /**
     * 亮度控制
     */
    public static class BrightnessAdjuster {

        private static final float MAX_BRIGHTNESS_VALUE = 255;

        private float brightness = -1;
        private float initialBrightness = -1;
        private float lastPosition = -1;
        private Activity mActivity;

        public BrightnessAdjuster(Activity activity) {
            mActivity = activity;

            WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
            // A window screenBrightness of -1 means it follows the system setting. The system
            // value (0-255, or 255 if unset) is therefore copied into the window as a 0..1
            // fraction; for example, 128 becomes about 0.50.
            if (lp.screenBrightness == -1) {
                int screenBrightness = Settings.System.getInt(mActivity.getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS, (int) MAX_BRIGHTNESS_VALUE);
                lp.screenBrightness = screenBrightness / MAX_BRIGHTNESS_VALUE;
            }
        }

        /**
         * 获取当前窗口的屏幕亮度
         */
        private static float getScreenBrightness(Activity activity) {
            return activity.getWindow().getAttributes().screenBrightness;
        }

        /**
         * 设置亮度，传入参数是屏幕亮度的底灰度值。
         *
         * @param level 亮度的底灰度值
         */
        private static void setBrightness(Activity activity, int level) {
            // Converts a 0-255 level to the window's 0..1 scale; for example, 51 gives 0.2.
            setBrightness(activity, level * (1 / MAX_BRIGHTNESS_VALUE));
        }

        /**
         * 设置窗口亮度
         */
        private static void setBrightness(Activity activity, float value) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.screenBrightness = value;
            activity.getWindow().setAttributes(lp);
        }

        /**
         * 改变亮度
         *
         * @param pos   当前点
         * @param range 从中心开始算滑动比例
         */
        public float changeBrightness(float pos, float range) {
            // A changed pos starts a new gesture: the current window brightness is re-read as the
            // base, so range is applied relative to where this swipe began.
            if (lastPosition != pos) {
                brightness = getScreenBrightness(mActivity);
                initialBrightness = brightness;
                lastPosition = pos;//重新设定锚点

                sendStatistic();
            }

            // When brightness is already at a limit and the swipe pushes past it, this returns
            // without writing the window or posting an event.
            if (brightness == 1.0f && initialBrightness + range >= 1) {
                return brightness;
            } else if (brightness == 0 && initialBrightness + range <= 0) {
                return brightness;
            }

            // For example, base 0.7 plus range 0.5 gives 1.2, which is clamped to 1, and base 0.3
            // plus range -0.45 gives -0.15, which is clamped to 0.
            brightness = initialBrightness + range;
            if (brightness < 0) {
                brightness = 0;
            }
            if (brightness > 1) {
                brightness = 1;
            }

            setBrightness(mActivity, brightness);

            // Progress is posted on the 0-255 scale and truncated, so 0.5 becomes 127.
            EventBus.getDefault().post(new ProgressEvent((int) (MAX_BRIGHTNESS_VALUE * brightness)));
            return brightness;
        }

        //模块ID
        private static final String EVENT_MODULE_ID = "51001";
        //上下滑动调节屏幕亮度
        private static final String EVENT_LUMINANCE = "0066";

        private void sendStatistic() {
            StatisticReporter2 statisticReporter2 = CoreFactory.getCore(StatisticReporter2.class);
            statisticReporter2.sendEventStatistic(LoginUtil.getUid(), EVENT_MODULE_ID,
                    EVENT_LUMINANCE);
        }
    }

    /**
     * 音量控制
     */
    public static class VolumeAdjuster {

        private Context mContext;
        private final int maxVolume;

        private AudioManager mAudioManager = null;

        private float volumeRatio = -1;
        private float initialVolumeRatio = -1;
        private float lastPosition = -1;

        public VolumeAdjuster(Context context) {
            mContext = context;

            // maxVolume for the music stream is read once here. It serves both to turn the current
            // step into a ratio and to turn the ratio back into a step.
            if (mAudioManager == null) {
                mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            }
            maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }

        public float changeVolume(float pos, float range) {
            if (lastPosition != pos) {
                // For a new gesture, the current step divided by maxVolume gives the base ratio;
                // for example, step 6 of 15 gives 0.4.
                volumeRatio = (float) mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / (float) maxVolume;
                initialVolumeRatio = volumeRatio;
                lastPosition = pos;//重新设定锚点
                sendStatistic();
            }

            // This is the same limit check as for brightness: nothing is written when the ratio is
            // already 0 or 1 and the swipe keeps going past it.
            if (volumeRatio == 1.0f && initialVolumeRatio + range >= 1) {
                return volumeRatio;
            } else if (volumeRatio == 0 && initialVolumeRatio + range <= 0) {
                return volumeRatio;
            }

            volumeRatio = initialVolumeRatio + range;
            if (volumeRatio < 0) {
                volumeRatio = 0;
            }
            if (volumeRatio > 1) {
                volumeRatio = 1;
            }

            // The ratio is truncated back to a step, so 0.55 of 15 is 8.25 and sets step 8. Flags
            // 0 change the volume without showing system UI.
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (volumeRatio * maxVolume),
                    0);
            return volumeRatio;
        }

        //模块ID
        private static final String EVENT_MODULE_ID = "51001";
        //上下滑动调节音量
        private static final String EVENT_VOLUME = "0067";

        private void sendStatistic() {
            StatisticReporter2 statisticReporter2 = CoreFactory.getCore(StatisticReporter2.class);
            statisticReporter2.sendEventStatistic(LoginUtil.getUid(), EVENT_MODULE_ID,
                    EVENT_VOLUME);
        }
    }

}
