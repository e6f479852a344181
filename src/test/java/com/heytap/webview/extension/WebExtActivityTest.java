/*
 * Both tests apply a default WebViewConfig to WebExtension.INSTANCE and dispatch a RouteRequest
 * from a plain Activity. They take the started Intent from the Robolectric shadow and use it to
 * launch WebExtActivity. The top fragment is found through activity.topTag(), and the URL its
 * WebView last loaded is read from the WebView shadow. The first test also sends a common.title JS
 * API call through JsApiRouter. The second stops the activity and delivers a second route as a new
 * Intent before the activity comes back.
 */
package com.heytap.webview.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.heytap.nearx.uikit.widget.NearToolbar;
import com.heytap.webview.extension.activity.DefaultStyleFragment;
import com.heytap.webview.extension.activity.RouteRequest;
import com.heytap.webview.extension.activity.WebExtActivity;
import com.heytap.webview.extension.fragment.EmptyJsApiHandler;
import com.heytap.webview.extension.jsapi.JsApiRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A web url routed through the extension opens in WebExtActivity's default style page, and the
 * page's own title API sets that page's toolbar.
 */
@RunWith(RobolectricTestRunner.class)
public class WebExtActivityTest {

    @Test
    public void routedUrlOpensInDefaultStyleAndTitleApiSetsToolbar() {
        // The configuration is applied at the start of each test, before any RouteRequest is
        // dispatched.
        WebExtension.INSTANCE.applyConfiguration(new WebViewConfig.WebViewConfigBuilder().build());
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        new RouteRequest().setUrl("https://page.example/a").dispatch(from);
        // Robolectric records a started Intent instead of launching it, so the test builds the
        // activity from that Intent itself.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(WebExtActivity.class.getName(), started.getComponent().getClassName());

        WebExtActivity activity = Robolectric.buildActivity(WebExtActivity.class, started).setup().get();
        Fragment top = activity.getSupportFragmentManager().findFragmentByTag(activity.topTag());
        assertTrue(top instanceof DefaultStyleFragment);
        DefaultStyleFragment page = (DefaultStyleFragment) top;
        assertEquals("https://page.example/a", shadowOf(page.getWebView(WebView.class)).getLastLoadedUrl());

        // The title travels in the JSON argument, and the handler's reply is not checked.
        new JsApiRouter(page).dispatch("common.title", "{\"title\":\"Hello\"}", new EmptyJsApiHandler());
        NearToolbar toolbar = activity.findViewById(R.id.default_style_toolbar);
        assertEquals("Hello", String.valueOf(toolbar.getTitle()));
    }

    @Test
    public void pageRoutedWhileStoppedOpensOnReturn() {
        WebExtension.INSTANCE.applyConfiguration(new WebViewConfig.WebViewConfigBuilder().build());
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        new RouteRequest().setUrl("https://page.example/a").dispatch(from);
        ActivityController<WebExtActivity> controller =
                Robolectric.buildActivity(WebExtActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        // State is saved before stop, as the system does, so the next route arrives after
        // onSaveInstanceState. That order is the case this test covers.
        controller.pause().saveInstanceState(new Bundle()).stop();

        new RouteRequest().setUrl("https://page.example/b").dispatch(from);
        // newIntent delivers the second route while the activity is stopped. restart and resume
        // then bring the page back, and it must show /b rather than /a.
        controller.newIntent(shadowOf(from).getNextStartedActivity()).restart().resume();

        WebExtActivity activity = controller.get();
        Fragment top = activity.getSupportFragmentManager().findFragmentByTag(activity.topTag());
        DefaultStyleFragment page = (DefaultStyleFragment) top;
        assertEquals("https://page.example/b", shadowOf(page.getWebView(WebView.class)).getLastLoadedUrl());
    }
}
