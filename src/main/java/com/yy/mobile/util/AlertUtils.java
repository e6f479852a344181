/*
 * Triggers device feedback through Android system services. The vibrate methods call the Vibrator
 * directly. The sound methods post a bare Notification whose defaults select the system sound and,
 * optionally, vibration. Each notification gets a random id taken from a time-seeded Random.
 */
package com.yy.mobile.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Vibrator;

import java.util.Random;

/**
 * utils for vibration and notification alerts
 */
public class AlertUtils {
    public final static String VOICE_SWITCH_KEY = "voice_switch";
    private static final String VIBRATE_SWITCH_KEY = "vibrate_switch";

    public static void vibrate(Context context, long duration) {
        Vibrator vibrator = (Vibrator) context
                .getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(duration);
    }

    /**
     * isRepeat picks the Vibrator repeat index: 1 loops the pattern from its second entry, and -1
     * plays it once. For example, {0, 200, 100, 200} with isRepeat true waits 0 ms, then keeps
     * cycling through 200, 100, 200.
     */
    public static void vibrate(Context context, long[] pattern, boolean isRepeat) {
        Vibrator vibrator = (Vibrator) context
                .getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(pattern, isRepeat ? 1 :
                -1);
    }

    /**
     * system default voice
     *
     * @param context context
     */
    public static int playSound(Context context) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification();
        notification.defaults = Notification.DEFAULT_SOUND;
        // Seeding with the current time and drawing below Integer.MAX_VALUE gives a non-negative
        // id that differs between calls made at different milliseconds.
        int notificationId = new Random(System.currentTimeMillis()).nextInt(Integer.MAX_VALUE);
        notificationManager.notify(notificationId, notification);
        return notificationId;
    }

    /**
     * @param context          context
     * @param isEnableSound    system sound
     * @param isEnableVibrator system vibrator
     */
    public static void playNotification(Context context,
                                        boolean isEnableSound, boolean isEnableVibrator) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification();
        if (isEnableSound) {
            notification.defaults = Notification.DEFAULT_SOUND;
        }
        int notificationId = new Random(System.currentTimeMillis()).nextInt(Integer.MAX_VALUE);
        if (isEnableVibrator) {
            // The OR keeps the sound flag when both are enabled. When only vibration is on,
            // defaults starts at 0, so the result is vibration alone.
            notification.defaults |= Notification.DEFAULT_VIBRATE;
        }
        notificationManager.notify(notificationId, notification);
    }
}
