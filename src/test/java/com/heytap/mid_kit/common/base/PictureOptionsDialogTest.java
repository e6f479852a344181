/*
 * Checks that a PictureOptionsDialog shown under the tag picture_options is restored by the
 * fragment manager after the activity is recreated. Its save button must still be clickable in the
 * restored dialog without throwing.
 */
package com.heytap.mid_kit.common.base;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.heytap.browser.video.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The picture options dialog comes back, and can still save, when its activity is recreated,
 * e.g. on rotation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PictureOptionsDialogTest {

    @Test
    public void aShownDialogSurvivesTheActivityBeingRecreated() {
        ActivityController<FragmentActivity> controller =
                Robolectric.buildActivity(FragmentActivity.class).setup();
        // The helper is built on the application context, which outlives the activity that
        // recreate() destroys.
        PictureOptionsDialog.DownloadHelper helper =
                new PictureOptionsDialog.DownloadHelper(controller.get().getApplicationContext());
        PictureOptionsDialog.newInstance("http://x/img/cat.jpg", helper)
                .show(controller.get().getSupportFragmentManager(), "picture_options");
        // Idling the main looper runs the pending show transaction, so the dialog is attached
        // before the activity is recreated.
        shadowOf(Looper.getMainLooper()).idle();

        // recreate() saves state, destroys the activity and builds a new one. The new fragment
        // manager must then bring the dialog back under the same tag.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment restored = controller.get().getSupportFragmentManager()
                .findFragmentByTag("picture_options");
        assertTrue(restored instanceof PictureOptionsDialog);
        // Save still reaches a download helper in the re-created dialog.
        restored.requireView().findViewById(R.id.save).performClick();
    }
}
