/*
 * Opens SetPwdActivity in the two modes chosen by the OPEN_TYPE extra. With CLOSE_YOUTH and only
 * create(), the forget-password view is visible, the title shows the enter-password string and
 * edit_history is gone; clicking setting_return finishes the screen. With OPEN_YOUTH and full
 * setup(), a popup window shows once the main looper has run 600 ms. It hides on pause and shows
 * again after resume and another 600 ms.
 */
package com.heytap.live.youth_mode.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.heytap.live.plugin.youthmode.R;
import com.heytap.yoli.app_instance.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Closing youth mode asks for the password, offers "forgot", and the header's return leaves. */
@RunWith(RobolectricTestRunner.class)
public class SetPwdActivityTest {

    @Test
    public void closingYouthModeAsksForPasswordAndReturnLeaves() {
        AppContextHolder.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPwdActivity.class)
                .putExtra(SetPwdActivity.OPEN_TYPE, SetPwdActivity.CLOSE_YOUTH);
        ActivityController<SetPwdActivity> controller =
                Robolectric.buildActivity(SetPwdActivity.class, intent).create();
        SetPwdActivity activity = controller.get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.forget_pwd).getVisibility());
        assertEquals(activity.getString(R.string.live_pls_input_pwd),
                ((TextView) activity.findViewById(R.id.pwd_title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.edit_history).getVisibility());
        // performClick runs the click listener synchronously, so finishing is visible on the next
        // line.
        activity.findViewById(R.id.setting_return).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pausingHidesTheKeyboardAndResumingShowsItAgain() {
        AppContextHolder.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPwdActivity.class)
                .putExtra(SetPwdActivity.OPEN_TYPE, SetPwdActivity.OPEN_YOUTH);
        ActivityController<SetPwdActivity> controller =
                Robolectric.buildActivity(SetPwdActivity.class, intent).setup();
        // The popup is looked for only after 600 ms of looper time, so a show posted with a delay
        // during setup has had its turn.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        PopupWindow keyboard = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(keyboard.isShowing());

        controller.pause();
        assertFalse(keyboard.isShowing());
        controller.resume();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // The latest popup is fetched again because resume may show a new PopupWindow rather than
        // the first one.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
