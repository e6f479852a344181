package com.heytap.yoli.update;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A failed download, handed over as UpgradeMonitorService does, is turned into the retry/later
 * error dialog, not the bare failure id. (Robolectric's showDialog calls only the one-argument
 * onCreateDialog, so the dialog's text can't be read here.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class UpgradeActivityTest {

    @Test
    public void downloadFailureOpensTheErrorDialog() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpgradeActivity.class)
                .putExtra(UpgradeActivity.EXTRA_CMD, UpgradeActivity.CMD_SHOW_DIALOG)
                .putExtra(UpgradeActivity.EXTRA_DIALOG, UpgradeActivity.DIALOG_DOWNLOAD_FAIL)
                .putExtra(UpgradeActivity.EXTRA_REASON, 22);
        UpgradeActivity activity = Robolectric.buildActivity(UpgradeActivity.class, intent)
                .create().get();

        assertEquals(Integer.valueOf(UpgradeActivity.DIALOG_DOWNLOAD_ERROR),
                shadowOf(activity).getLastShownDialogId());
    }
}
