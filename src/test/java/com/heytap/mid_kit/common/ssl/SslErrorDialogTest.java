/*
 * Checks that SslErrorDialog.showErrorDialog opens an alert dialog for the given activity. Its
 * positive button must call proceed on the handler once, never call cancel, and close the dialog.
 */
package com.heytap.mid_kit.common.ssl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.webkit.SslErrorHandler;

import com.heytap.nearx.theme1.color.support.v7.app.AlertDialog;
import com.heytap.yoli.app_instance.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A page's certificate error asks the user; continuing lets the page load go on.
 */
@RunWith(RobolectricTestRunner.class)
public class SslErrorDialogTest {

    /**
     * Counts proceed and cancel calls instead of resuming or stopping a real load, so the test can
     * see which one the dialog chose.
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
    public void continueProceedsWithTheLoad() {
        AppContextHolder.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        Handler handler = new Handler();

        SslErrorDialog.getInstance().showErrorDialog(activity, handler);
        // getLatestDialog returns the most recently shown dialog, which must be the one just
        // opened. The cast fails if it is not the theme library's AlertDialog.
        Dialog shown = ShadowDialog.getLatestDialog();
        ((AlertDialog) shown).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work posted by the click before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, handler.proceeded);
        assertEquals(0, handler.cancelled);
        // The dialog must be dismissed after the choice, not left open.
        assertFalse(shown.isShowing());
    }
}
