package com.yy.mobile.ui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.yy.mobile.ui.common.JsSupportWebAcitivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Opening a web page from the live module: NavigationHelper starts the JS web screen with the
 * page address and the options that the screen reads back.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageNavigationTest {

    @Test
    public void toJSSupportedWebViewStartsTheWebScreenWithTheUrl() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        NavigationHelper.toJSSupportedWebView(from, "https://page.example/a.html", "Title");

        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(JsSupportWebAcitivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://page.example/a.html", started.getStringExtra(JsSupportWebAcitivity.WEB_URL));
        assertEquals("Title", started.getStringExtra(JsSupportWebAcitivity.WEB_TITLE));
        assertTrue(started.getBooleanExtra(JsSupportWebAcitivity.USE_PAGE_TITLE, false));
    }
}
