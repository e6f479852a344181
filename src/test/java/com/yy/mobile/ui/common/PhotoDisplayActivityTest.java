/*
 * Tests the photo viewer in two halves. First it registers the main plug-in's route table with
 * ARouter, navigates from a plain activity and reads the started Intent from the shadow instead of
 * launching it. Then it builds the viewer directly with only a default drawable, taps the photo
 * container with a synthetic down/up pair and runs the main looper until the activity finishes.
 */
package com.yy.mobile.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.android.arouter.routes.ARouter$$PluginInitalizer$$pluginunionmain;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.pluginunionmain.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The big-photo screen: the profile page's "/common/PhotoDisplayActivity" route opens it with the
 * photo's url, and a tap on the unzoomed photo closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoDisplayActivityTest {

    @Test
    public void routeOpensTheViewerAndATapOnThePhotoClosesIt() {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        // ARouter has to be initialised and given the plug-in's generated route map before build()
        // can resolve this path.
        ARouter.init(RuntimeEnvironment.getApplication());
        ARouter.getInstance().addPluginRouteMap(new ARouter$$PluginInitalizer$$pluginunionmain());
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        ARouter.getInstance().build("/common/PhotoDisplayActivity")
                .withString(PhotoDisplayActivity.PHOTO_URL, "https://photo.example/a.jpg").navigation(from);
        // Robolectric records started activities instead of launching them, so only the Intent's
        // target class and extra are checked.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(PhotoDisplayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://photo.example/a.jpg", started.getStringExtra(PhotoDisplayActivity.PHOTO_URL));

        // The viewer is built from its own Intent that carries only a default drawable id, so no
        // photo url is involved in the tap check.
        Intent withDefault = new Intent(RuntimeEnvironment.getApplication(), PhotoDisplayActivity.class)
                .putExtra(PhotoDisplayActivity.PHOTO_DEFAULT_DRAWABLE_ID, R.drawable.icon_default_live);
        PhotoDisplayActivity viewer = Robolectric.buildActivity(PhotoDisplayActivity.class, withDefault).setup().get();
        View photo = viewer.findViewById(R.id.photo_container);
        assertFalse(viewer.isFinishing());

        // The tap lands at the centre of the container, whose size is known because setup() laid
        // out the activity.
        float x = photo.getWidth() / 2f;
        float y = photo.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The UP comes 50 ms after the DOWN, well within a tap and far short of the platform's
        // long-press timeout.
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Advancing the main looper by one second runs any tap callbacks that were posted with a
        // delay, before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(viewer.isFinishing());
    }
}
