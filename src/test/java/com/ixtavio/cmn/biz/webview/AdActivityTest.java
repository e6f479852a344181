/*
 * Opens AdActivity from the intent its start helper records, finds the WebView it placed last in
 * the content frame and calls the JS bridge registered on that view directly, as the page's script
 * would. Each test first goes through openLandingPage, which also initialises the bridge with the
 * sign given to start. Each then drains the main looper before checking the effect.
 */
package com.ixtavio.cmn.biz.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Toast;

import com.ixtavio.cmn.biz.webview.jsbridge.JsBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The ad landing page: its web page, once its bridge is initialised with the page's sign, shows
 * toasts for the length it asks for and closes its web view when it asks to close.
 */
@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {

    /**
     * Kept so the close test can inspect the view after the activity has detached it.
     */
    private WebView webView;

    private JsBridge openLandingPage() {
        Application app = RuntimeEnvironment.getApplication();
        AdActivity.start(app, true, "sign", "https://ad.example/landing", null);
        // Robolectric does not launch the activity; the intent start produced is read back here
        // and used to build it.
        Intent open = shadowOf(app).getNextStartedActivity();
        AdActivity page = Robolectric.buildActivity(AdActivity.class, open).setup().get();
        ViewGroup content = page.findViewById(android.R.id.content);
        // Relies on the WebView being the last child of the content frame.
        webView = (WebView) content.getChildAt(content.getChildCount() - 1);
        JsBridge bridge = (JsBridge) shadowOf(webView).getJavascriptInterface(AdActivity.KEY_MOB_AD_JS_NAME);
        // init must accept the same sign that was passed to start, and every other bridge call is
        // made only after it succeeds.
        assertTrue(bridge.init("sign"));
        return bridge;
    }

    @Test
    public void aLongToastFromThePageShowsLong() {
        JsBridge bridge = openLandingPage();
        bridge.showToast("Saved", true);
        // Drained so any work the bridge call posted to the main thread has run before the toast
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void thePageClosingItselfReleasesItsWebView() {
        JsBridge bridge = openLandingPage();
        bridge.closeWebview();
        shadowOf(Looper.getMainLooper()).idle();
        // Both checks are needed: the view must be removed from its parent and also destroyed.
        assertNull(webView.getParent());
        assertTrue(shadowOf(webView).wasDestroyCalled());
    }
}
