/*
 * Configures the shared UpgradeManager2 instance on a background thread and then starts an
 * automatic upgrade check. The device identifiers are read first, then the id, open-id, debug,
 * statistics and server settings are applied, all before UpgradeLauncher starts the check, so the
 * check runs with them set.
 */
package com.heytap.yoli.update;

import android.app.Application;

import com.heytap.AppCredentials;
import com.heytap.browser.tools.NamedTask;
import com.heytap.mid_kit.common.Constants.StoragePaths;
import com.heytap.mid_kit.common.preferences.AppSettings;
import com.heytap.mid_kit.common.utils.PermissionUtils;
import com.heytap.statistics.event.MapEvent;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.upgrade.UpgradeManager2;
import com.heytap.yoli.statistic_api.stat.AppUtilsVideo;
import com.heytap.yoli.statistic_api.stat.support.ImeiHelper;

import java.util.Map;

public class UpgradeChecker {
    /** The check's path on the server (the path the check signs), under the app's server setting. */
    private static final String CHECK_PATH = "upgrade/v3/inner";
    /**
     * Written on the background thread each time update runs.
     */
    private String channel;
    /**
     * Stays null when the phone-state permission is missing, unless an earlier run already set it.
     */
    private String mIMEI;

    public void update(final Application application) {
        // Returns before any thread is started, so the manager is left unconfigured.
        if (!AppCredentials.isEnabled()) {
            return;
        }
        AppExecutors.runOnBackground(new NamedTask("Upgrade") {
            @Override
            protected void execute() {
                UpgradeChecker.this.channel = AppUtilsVideo.getCacheOpenId(1);
                if (PermissionUtils.checkPermission(application, "android.permission.READ_PHONE_STATE")) {
                    UpgradeChecker.this.mIMEI = ImeiHelper.getImei(application);
                }
                // Passes the IMEI even when it is null.
                UpgradeManager2.getInstance(application).setDeviceId(UpgradeChecker.this.channel, UpgradeChecker.this.mIMEI);
                // The open id is looked up by the provider each time it is called, not read once
                // here.
                UpgradeManager2.getInstance(application).setOpenIdProvider(() -> getPlatformId(application));
                // The test-environment flag is read twice, so the mode is 1 in the test
                // environment and 0 otherwise.
                UpgradeManager2.getInstance(application).setDebugConfig(AppSettings.isMarketUpdateTestEnv(), AppSettings.isMarketUpdateTestEnv() ? 1 : 0);
                UpgradeManager2.getInstance(application).setStatImpl((category, name, count, duration, params) -> reportStat(application, category, name, count, duration, params));
                // The check asks the server that the app's server setting names; without it the
                // root stays unset, as no other address of the check is known.
                String server = System.getProperty("yoli.server");
                if (server != null) {
                    UpgradeManager2.getInstance(application).setRootServerUrl(server + CHECK_PATH);
                }
                UpgradeLauncher.startAutoCheck(application, StoragePaths.marketUpdateDir.getAbsolutePath());
            }

            private String getPlatformId(Application applicationContext) {
                return AppUtilsVideo.getOpenId(applicationContext, 1);
            }

            // Always returns true, whatever sending the event does.
            private boolean reportStat(Application appCtx, String category, String name, int count, long duration, Map<String, String> params) {
                new MapEvent(category, name, count, duration, params).send(appCtx, category, name, count, duration, params);
                return true;
            }
        });
    }
}
