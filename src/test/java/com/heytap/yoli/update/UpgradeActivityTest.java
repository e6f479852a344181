package com.heytap.yoli.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.heytap.nearx.uikit.widget.dialog.AlertDialog;
import com.heytap.upgrade.UpgradeManager2;
import com.heytap.upgrade.model.UpgradeInfo;
import com.heytap.upgrade.util.UpgradePreferences;
import com.heytap.yoli.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A newer version that the check found is offered with its version and size; a failed download,
 * handed over as UpgradeMonitorService does, is turned into the retry/later error dialog, not the
 * bare failure id. (Robolectric's showDialog calls only the one-argument onCreateDialog, so the
 * dialogs are built here by the activity's own onCreateDialog.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

    @Test
    public void aNewerVersionIsOfferedWithItsVersionAndSize() {
        Application app = RuntimeEnvironment.getApplication();
        UpgradeInfo newer = new UpgradeInfo();
        newer.versionCode = 200;
        newer.versionName = "2.0.0";
        newer.apkUrl = "http://localhost/app.apk";
        newer.apkFileSize = 5 * 1024 * 1024;
        UpgradePreferences.saveUpgradeInfo(app, newer); // as the check keeps what it found
        Intent intent = new Intent(app, UpgradeActivity.class)
                .putExtra(UpgradeActivity.EXTRA_CMD, UpgradeActivity.CMD_SHOW_DIALOG)
                .putExtra(UpgradeActivity.EXTRA_DIALOG, UpgradeActivity.DIALOG_UPGRADE);
        UpgradeActivity activity = Robolectric.buildActivity(UpgradeActivity.class, intent).create().get();

        Dialog prompt = activity.onCreateDialog(UpgradeActivity.DIALOG_UPGRADE, null);
        prompt.show();

        String version = ((TextView) prompt.findViewById(R.id.color_sau_dialog_vername)).getText().toString();
        String size = ((TextView) prompt.findViewById(R.id.color_sau_dialog_size)).getText().toString();
        assertTrue(version, version.contains("2.0.0"));
        assertTrue(size, size.contains("5MB"));
        // at a phone's width each button holds its word on one line
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((AlertDialog) prompt).getButton(DialogInterface.BUTTON_POSITIVE).getLineCount());
        // the check's code= is the manifest's product code, as three digits
        assertEquals("001", UpgradeManager2.getInstance(app).getPhoneInfo().productCode);
    }
}
