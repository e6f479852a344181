package com.heytap.yoli.push.apppush;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** A quick short upward fling on the push popup slides it away rather than back. */
@RunWith(RobolectricTestRunner.class)
public class PushPopViewTest {

    @Test
    public void quickShortUpwardFlingSlidesThePopupAway() {
        // The popup's image is a Fresco view; as on a device, Fresco's loader has a native library folder.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir =
                RuntimeEnvironment.getApplication().getFilesDir().getPath();
        Fresco.initialize(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        PushPopView popup = new PushPopView(activity);
        container.addView(popup, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 600));
        activity.setContentView(container);
        shadowOf(Looper.getMainLooper()).idle();

        // 40 px up in 20 ms: far less than a third of the 600 px popup, but fast.
        long t = SystemClock.uptimeMillis();
        touch(popup, t, t, MotionEvent.ACTION_DOWN, 300);
        touch(popup, t, t + 10, MotionEvent.ACTION_MOVE, 280);
        touch(popup, t, t + 20, MotionEvent.ACTION_MOVE, 260);
        touch(popup, t, t + 20, MotionEvent.ACTION_UP, 260);
        assertEquals(40, container.getScrollY());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        popup.computeScroll();
        assertEquals(600, container.getScrollY());
    }

    private static void touch(PushPopView popup, long down, long time, int action, float y) {
        MotionEvent event = MotionEvent.obtain(down, time, action, 100, y, 0);
        popup.dispatchTouchEvent(event);
        event.recycle();
    }
}
