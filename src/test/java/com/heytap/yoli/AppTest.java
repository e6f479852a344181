package com.heytap.yoli;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.init.AppInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * App, the manifest's application: its onCreate runs the main process setup, the splash's privacy
 * consent releases the init tasks that wait for it, and App's lifecycle callbacks count started
 * screens to tell foreground from background.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AppTest {

    @Test
    public void appTracksWhetherAScreenIsInFront() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, AppContextHolder.getInstance().getAppContext());
        AppPrefs.putPrivacyFlag("privacyAgree");
        AppPrefs.putStateFlag(true);
        AppInitializer.instance.init();

        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(app.isHasActivityStarted());
        assertTrue(app.isForeground());

        screen.pause().stop();
        assertFalse(app.isForeground());
    }
}
