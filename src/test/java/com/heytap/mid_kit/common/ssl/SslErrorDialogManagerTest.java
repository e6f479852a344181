/*
 * Checks that the shared SslErrorDialogManager asks the user about the first certificate error
 * through a dialog. A second error arriving while that dialog is up must have its handler
 * cancelled. Handler counts proceed and cancel calls instead of acting on a real page load.
 */
package com.heytap.mid_kit.common.ssl;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.webkit.SslErrorHandler;

import com.heytap.yoli.app_instance.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A page's certificate error asks the user once; a second error meanwhile must not leave its load
 * hanging.
 */
@RunWith(RobolectricTestRunner.class)
public class SslErrorDialogManagerTest {

    /**
     * The counters let the test tell whether each error was let through, refused or left waiting.
     */
    private static class Handler extends SslErrorHandler {
        int proceeded;
        int cancelled;

        @Override
        public void proceed() {
            proceeded++;
        }

        @Override
        public void cancel() {
            cancelled++;
        }
    }

    @Test
    public void aSecondErrorWhileTheDialogShowsIsCancelled() {
        AppContextHolder.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The dialog is built on this activity, so the activity is given an AppCompat theme first.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        Handler first = new Handler();
        Handler second = new Handler();

        SslErrorDialogManager.getInstance().operateSSLError(activity, first);
        SslErrorDialogManager.getInstance().operateSSLError(activity, second);

        // The first handler is still waiting for the user's choice, so neither of its counts has
        // moved.
        assertEquals(0, first.cancelled + first.proceeded);
        assertEquals(1, second.cancelled);
    }
}
