package com.heytap.uccreditlib.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The credits instructions page loads its H5 page in a WebView inside the page's container; a
 * load error swaps the container for the error view.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditsInstructionsActivityTest {

    @Test
    public void pageLoadsInstructionsAndShowsErrorViewOnLoadError() {
        CreditsInstructionsActivity activity = Robolectric.buildActivity(CreditsInstructionsActivity.class).setup().get();

        assertSame(activity.webView, activity.container.getChildAt(0));
        String loaded = shadowOf(activity.webView).getLastLoadedUrl();
        assertTrue(loaded, loaded.contains("members/credits_simple_sdk.html?language="));

        activity.webViewClient.onReceivedError(activity.webView, -2, "host lookup", loaded);

        assertEquals(View.GONE, activity.container.getVisibility());
        assertEquals(View.VISIBLE, activity.errorView.getVisibility());
    }
}
