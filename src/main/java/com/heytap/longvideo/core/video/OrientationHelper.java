package com.heytap.longvideo.core.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.OrientationEventListener;

/**
 * Follows how the phone is held while the player is in full screen: turned upside down the page
 * flips to the other landscape, held upright the player leaves full screen. The full-screen
 * buttons go through resolveByClick, after which the sensor waits until the phone is held the
 * way the page now shows, so a tap is not undone by the hand that still holds it the old way.
 */
public class OrientationHelper {
    private final Activity activity;
    private final VideoPlayer player;
    private final OrientationEventListener listener;
    private boolean enable = true;
    /** Whether the page shows landscape (full screen). */
    private boolean land;
    /** Set by a tap; cleared once the phone is held the way the page shows. */
    private boolean clicked;

    public OrientationHelper(Activity activity, VideoPlayer player) {
        this.activity = activity;
        this.player = player;
        listener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int rotation) {
                onRotation(rotation);
            }
        };
        listener.enable();
    }

    private void onRotation(int rotation) {
        if (!enable || rotation == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }
        boolean upright = rotation < 30 || rotation > 330;
        boolean sideways = (rotation > 60 && rotation < 120) || (rotation > 240 && rotation < 300);
        if (clicked) {
            if ((land && sideways) || (!land && upright)) {
                clicked = false;
            }
            return;
        }
        if (!land) {
            return;
        }
        if (upright) {
            player.cancelFullScreen();
        } else if (rotation > 240 && rotation < 300) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (rotation > 60 && rotation < 120) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        }
    }

    /** A full-screen button was tapped: the page turns to the other orientation. */
    public void resolveByClick() {
        land = !land;
        clicked = true;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void releaseListener() {
        listener.disable();
    }

    /** The activity that the context belongs to, or null when it belongs to none. */
    public static Activity getActivityContext(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static boolean getCurrentScreenLand(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
