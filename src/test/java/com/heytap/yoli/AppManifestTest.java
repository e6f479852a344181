/*
 * Resolves the launcher intent and two browsable VIEW deep links against the app's manifest
 * through Robolectric's PackageManager. It checks which activity each one lands on and, for the
 * links, which process name the manifest gives that activity. The resolve helper builds each link
 * intent the way a browser tap would.
 */
package com.heytap.yoli;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ways into the app that the manifest opens: the launcher icon and the deep links. */
@RunWith(RobolectricTestRunner.class)
public class AppManifestTest {

    @Test
    public void launcherAndDeepLinksReachTheirEntryActivities() {
        Context context = RuntimeEnvironment.getApplication();
        PackageManager pm = context.getPackageManager();

        Intent launcher = pm.getLaunchIntentForPackage(context.getPackageName());
        assertEquals("com.heytap.yoli.maintab.ui.SplashActivity", launcher.getComponent().getClassName());

        ActivityInfo link = resolve(pm, "yoli://yoli.com/yoli/main/rec");
        assertEquals("com.heytap.yoli.push.MCSBridgeActivity", link.name);
        // The yoli link's activity runs in the default process, which takes the package name.
        assertEquals(context.getPackageName(), link.processName);

        ActivityInfo live = resolve(pm, "live://" + context.getPackageName() + "/live/bridge?route_path=x");
        assertEquals("com.heytap.live.common_business.deeplink.LiveMCSBridgeActivity", live.name);
        // The live link's activity is given its own process, named the package plus ":live".
        assertEquals(context.getPackageName() + ":live", live.processName);
    }

    private static ActivityInfo resolve(PackageManager pm, String uri) {
        // CATEGORY_BROWSABLE matches only filters that allow opening from a web page, as a tapped
        // link would.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE);
        // resolveActivity with flags 0 returns the best match, or null when no filter takes the
        // link.
        return pm.resolveActivity(view, 0).activityInfo;
    }
}
