/*
 * Builds the H5 activity with the page address in the "KeyUrl" extra and checks what its WebView
 * loaded. An https address is loaded into the web view and the activity stays open, while a file:
 * address makes the activity finish.
 */
package com.heytap.live.business_module.h5.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.heytap.live.R;
import com.heytap.yoli.app_instance.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The live H5 page loads the page it is given, and closes for a local file address. */
@RunWith(RobolectricTestRunner.class)
public class HtmlPageActivityTest {

    private HtmlPageActivity open(String url) {
        AppContextHolder.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HtmlPageActivity.class)
                .putExtra("KeyUrl", url);
        // Only create runs, so both the page load and any finish must happen during creation.
        return Robolectric.buildActivity(HtmlPageActivity.class, intent).create().get();
    }

    @Test
    public void loadsTheGivenPageAndClosesForAFileAddress() {
        HtmlPageActivity page = open("https://live.example/grade.html");
        WebView web = page.findViewById(R.id.web_detail);
        // The web view's shadow records the last URL passed to loadUrl.
        assertEquals("https://live.example/grade.html", shadowOf(web).getLastLoadedUrl());
        assertFalse(page.isFinishing());

        // Same path with a file: address; the activity must already be finishing once create
        // returns.
        assertTrue(open("file:///sdcard/page.html").isFinishing());
    }
}
