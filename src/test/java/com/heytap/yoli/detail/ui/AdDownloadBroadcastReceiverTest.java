/*
 * Installs a package in Robolectric's package manager and confirms the market download manager has
 * no state for it. The receiver is then registered on the application and a package-added
 * broadcast is sent, after which the manager must report the package as installed.
 */
package com.heytap.yoli.detail.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import com.heytap.mid_kit.common.ad.market.DownStatus;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.detail.ui.ad.market.MarketDownloadManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The detail page's receiver marks an app installed from an ad as installed.
 */
@RunWith(RobolectricTestRunner.class)
public class AdDownloadBroadcastReceiverTest {

    @Test
    public void packageAddedMarksTheAdAppInstalled() {
        Application app = RuntimeEnvironment.getApplication();
        // Set before anything else, so that code finding the app through the holder gets this
        // application.
        AppContextHolder.getInstance().setAppContext(app);
        String pkg = "com.example.advertised";
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // The package is put in the shadow package manager, as it would be after a real install,
        // before the broadcast announces it.
        shadowOf(app.getPackageManager()).installPackage(info);
        // The manager starts with no record of the package.
        assertNull(MarketDownloadManager.INSTANCE.queryState(pkg));

        AdDownloadBroadcastReceiver.Companion.registerReceiver(app, new AdDownloadBroadcastReceiver());
        // The package name rides in the data URI's scheme-specific part, as in the system's own
        // package-added broadcasts.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
        // Robolectric delivers the broadcast on the main looper, so the receiver runs only once
        // the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(DownStatus.INSTALLED, MarketDownloadManager.INSTANCE.queryState(pkg).getStatus());
    }
}
