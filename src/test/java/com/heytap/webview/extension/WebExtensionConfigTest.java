/*
 * Checks that WebExtension.INSTANCE, a shared singleton, sends a RouteRequest's url to whatever
 * router the last applyConfiguration installed. The test installs a lambda router that records
 * uris, dispatches from a Robolectric activity, and then checks that no activity was started. The
 * configuration outlives the test, so an @After step puts an ActivityRouter back.
 */
package com.heytap.webview.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.heytap.webview.extension.activity.RouteRequest;
import com.heytap.webview.extension.handler.ActivityRouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A configuration built with its own URI router routes web urls to that router instead of the
 * default one, which would open WebExtActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class WebExtensionConfigTest {

    /**
     * Runs after each test, whether it passes or fails, so later tests in this JVM do not inherit
     * the recording router.
     */
    @After
    public void restoreDefaultRouter() {
        WebExtension.INSTANCE.applyConfiguration(
                new WebViewConfig.WebViewConfigBuilder().setUriRouter(new ActivityRouter()).build());
    }

    @Test
    public void webUrlGoesToTheAppliedRouter() {
        // Collects the uri string of each dispatch the router receives; String.valueOf gives
        // "null" for a null uri instead of throwing.
        List<String> routed = new ArrayList<>();
        WebExtension.INSTANCE.applyConfiguration(new WebViewConfig.WebViewConfigBuilder()
                .setUriRouter((context, request) -> routed.add(String.valueOf(request.getUri()))).build());
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        new RouteRequest().setUrl("https://page.example/a").dispatch(from);

        assertEquals(Collections.singletonList("https://page.example/a"), routed);
        // getNextStartedActivity is null when this activity started no intent, so the router took
        // the request without opening a screen.
        assertNull(shadowOf(from).getNextStartedActivity());
    }
}
