/*
 * Static helpers for device feedback: direct vibration through the system Vibrator service, and
 * bare notifications posted through NotificationManager with default sound and optional default
 * vibration. Each call looks up its own service from the given Context, and no state is kept
 * between calls.
 */
package com.yy.mobile.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Vibrator;

import java.util.Random;

public class NotificationUtils {
    public static final String VOICE_SWITCH_KEY = "voice_switch";
    private static final String VIBRATE_SWITCH_KEY = "vibrate_switch";

    public static void vibrate2(Context context, long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(context.VIBRATOR_SERVICE);
        vibrator.vibrate(milliseconds);
    }

    public static void vibratePattern(Context context, long[] pattern, boolean isRepeat) {
        Vibrator vibrator = (Vibrator) context.getSystemService(context.VIBRATOR_SERVICE);
        // Repeat index 1 replays the pattern from its second element after each pass, skipping the
        // initial delay in element 0; -1 plays it once.
        vibrator.vibrate(pattern, isRepeat ? 1 : -1);
    }

    public static int notifyDefault(Context context) {

        NotificationManager mNM = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notice = new Notification();
        notice.icon = context.getApplicationInfo().icon;
        notice.defaults |= Notification.DEFAULT_SOUND;
        // Seeded with the current millisecond, so two calls in the same millisecond get the same
        // id and the later notification replaces the earlier one.
        Random random =  new Random(System.currentTimeMillis());
        int id = random.nextInt(Integer.MAX_VALUE);
        mNM.notify(id, notice);
        return id;
    }

    /**
     * Works like notifyDefault with sound and vibration each optional, but does not return the id.
     */
    public static void notifyWithOptions(Context context, boolean needVoice, boolean needVibrate) {
        NotificationManager mNM = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notice = new Notification();
        notice.icon = context.getApplicationInfo().icon;
        if (needVoice) {
            notice.defaults |= Notification.DEFAULT_SOUND;
        }
        Random random =  new Random(System.currentTimeMillis());
        int id = random.nextInt(Integer.MAX_VALUE);

        if (needVibrate) {
            notice.defaults |= Notification.DEFAULT_VIBRATE;
        }
        mNM.notify(id, notice);
    }
}
