/*
 * Adds BasicFuncitonComponent to a Robolectric activity, posts CleanScreenEvent on the app's
 * EventBus, idles the main looper, then checks the visibility of the show-screen and leave-channel
 * icons. In between, transformSwipeAlpha sets the leave icon's image alpha.
 */
package com.yy.mobile.ui.basefunction;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.duowan.mobile.entlive.events.CleanScreenEvent;
import com.yy.mobile.EventBus;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.config.BasicConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BasicFuncitonComponentTest {

    @Test
    public void cleanScreenShowsTheIconsAndTheSwipeFadesThem() {
        // As the app's start sets the context and starts the router.
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        ARouter.init(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BasicFuncitonComponent component = BasicFuncitonComponent.newInstance();
        // commitNow attaches the fragment synchronously, so its views exist before the first event
        // is posted.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, component).commitNow();

        EventBus.getDefault().post(new CleanScreenEvent(true));
        // Idling the paused main looper runs whatever the event's delivery queued there, so the
        // visibility checks see its effect.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, component.imgShowScreenElements.getVisibility());
        assertEquals(View.VISIBLE, component.imgLeaveChannel.getVisibility());

        component.transformSwipeAlpha(0.5f);
        // 0.5 of the full 255 is 127.5; the expected 127 means the fraction is truncated to an
        // int.
        assertEquals(127, component.imgLeaveChannel.getImageAlpha());

        EventBus.getDefault().post(new CleanScreenEvent(false));
        shadowOf(Looper.getMainLooper()).idle();
        // A false event hides the show-screen icon again; leave-channel visibility is not checked
        // on this path.
        assertEquals(View.GONE, component.imgShowScreenElements.getVisibility());
    }
}
