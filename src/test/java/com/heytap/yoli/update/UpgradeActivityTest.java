package com.heytap.yoli.update;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.heytap.yoli.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A failed download, handed over as UpgradeMonitorService does, shows the error for its reason. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class UpgradeActivityTest {

    @Test
    public void downloadFailureShowsTheReasonsMessage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpgradeActivity.class)
                .putExtra(UpgradeActivity.EXTRA_CMD, UpgradeActivity.CMD_SHOW_DIALOG)
                .putExtra(UpgradeActivity.EXTRA_DIALOG, UpgradeActivity.DIALOG_DOWNLOAD_FAIL)
                .putExtra(UpgradeActivity.EXTRA_REASON, 22);
        UpgradeActivity activity = Robolectric.buildActivity(UpgradeActivity.class, intent)
                .create().start().resume().get();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        String shown = shadowOf(dialog.getWindow().getDecorView()).innerText();
        assertTrue(shown, shown.contains(activity.getString(R.string.upgrade_error_md5)));
    }
}
