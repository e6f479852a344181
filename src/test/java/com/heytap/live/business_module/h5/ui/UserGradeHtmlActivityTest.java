/*
 * Builds UserGradeHtmlActivity from an Intent whose KeyUrl extra is a file: address, then checks
 * the state right after onCreate: the activity is finishing, its WebView has loaded nothing and it
 * has no UserGradeLiveVideo JavaScript interface. The app context, MMKV and the login manager
 * singleton are set up first, so they are in place when create() runs.
 */
package com.heytap.live.business_module.h5.ui;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.heytap.live.R;
import com.heytap.login.yoli.YoliLoginManager;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The user grade page closes for a local file address without loading it or attaching its bridges. */
@RunWith(RobolectricTestRunner.class)
public class UserGradeHtmlActivityTest {

    @Test
    public void aFileAddressClosesThePageWithoutLoadingItOrAttachingTheBridges() {
        AppContextHolder.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        MMKV.initialize(RuntimeEnvironment.getApplication());
        YoliLoginManager.Companion.getInstance(); // the login manager that the page's bridge asks
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserGradeHtmlActivity.class)
                .putExtra("KeyUrl", "file:///sdcard/grade.html");
        // Only create() runs, so the finishing state is read straight after onCreate, before start
        // or resume.
        UserGradeHtmlActivity page = Robolectric.buildActivity(UserGradeHtmlActivity.class, intent).create().get();
        WebView web = page.findViewById(R.id.web_detail);

        assertTrue(page.isFinishing());
        // The WebView shadow records the last URL given to loadUrl, so null means no load was
        // attempted.
        assertNull(shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(web).getJavascriptInterface("UserGradeLiveVideo"));
    }
}
