package com.heytap.yoli.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.heytap.upgrade.exception.UpgradeException;
import com.heytap.upgrade.model.PhoneInfo;
import com.heytap.upgrade.model.UpgradeInfo;
import com.heytap.upgrade.task.CheckUpgradeTask;
import com.heytap.yoli.App;
import com.heytap.yoli.AppStart;
import com.heytap.yoli.ContentServerTestRunner;
import com.heytap.yoli.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The upgrade check against the stand-in server, whose sample catalogue's "appVersion" (20.5.0,
 * code 20500000, upgradeFlag 0) is newer than the app: from the app's start the check finds it
 * and the upgrade prompt offers it (the system would run the services that the app starts; here
 * the test runs them); an app already at that version is told there is no upgrade.
 */
@RunWith(ContentServerTestRunner.class)
@Config(application = App.class)
public class UpgradeCheckTest {

    @Test
    public void aNewerVersionInTheCatalogueOpensTheUpgradePrompt() {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.toMainTab();
        Robolectric.buildIntentService(UpgradeMonitorService.class, nextService(app)).create().handleIntent();
        // the check's result asks the service for the prompt
        Robolectric.buildIntentService(UpgradeMonitorService.class, nextService(app)).create().handleIntent();
        Intent prompt;
        do {
            prompt = shadowOf(app).getNextStartedActivity();
        } while (!UpgradeActivity.class.getName().equals(prompt.getComponent().getClassName()));
        UpgradeActivity activity = Robolectric.buildActivity(UpgradeActivity.class, prompt).create().get();

        assertEquals(Integer.valueOf(UpgradeActivity.DIALOG_UPGRADE), shadowOf(activity).getLastShownDialogId());
        Dialog dialog = activity.onCreateDialog(UpgradeActivity.DIALOG_UPGRADE, null);
        dialog.show();
        String version = ((TextView) dialog.findViewById(R.id.color_sau_dialog_vername)).getText().toString();
        assertTrue(version, version.contains("20.5.0"));
    }

    @Test
    public void anAppAtTheLatestVersionHasNoUpgrade() {
        Application app = RuntimeEnvironment.getApplication();
        new UpgradeChecker().update(app); // sets the check's server, as the main tab does
        nextService(app);
        PhoneInfo phone = new PhoneInfo();
        phone.preVersionCode = "20500000";
        Object[] result = new Object[2];
        new CheckUpgradeTask(app, phone, new CheckUpgradeTask.CheckUpgradeListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(UpgradeException exception) {
                result[0] = exception;
            }

            @Override
            public void onResult(boolean needUpgrade, UpgradeInfo info) {
                result[0] = needUpgrade;
                result[1] = info;
            }
        }, null).execute();
        AppStart.idleUntil("the check", () -> result[0] != null);

        assertEquals(false, result[0]);
        assertEquals(1, ((UpgradeInfo) result[1]).upgradeFlag);
    }

    /** The next start of the upgrade service that the app asked for. */
    private static Intent nextService(Application app) {
        Intent[] found = new Intent[1];
        AppStart.idleUntil("the upgrade service", () -> {
            found[0] = shadowOf(app).getNextStartedService();
            while (found[0] != null && !UpgradeMonitorService.class.getName().equals(found[0].getComponent().getClassName())) {
                found[0] = shadowOf(app).getNextStartedService();
            }
            return found[0] != null;
        });
        return found[0];
    }
}
