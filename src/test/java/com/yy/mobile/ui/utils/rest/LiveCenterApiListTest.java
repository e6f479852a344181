/*
 * Registers each route list with INavRestCoreImpl, then hands NavRestHandler a route string whose
 * last segment is a URI-encoded address. It reads what the launching Activity starts. One helper
 * checks both routes: a file address starts nothing, and an https address starts
 * JsSupportWebAcitivity with the decoded address as WEB_URL.
 */
package com.yy.mobile.ui.utils.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.yy.mobile.ui.common.JsSupportWebAcitivity;
import com.yy.mobile.ui.utils.rest.base.INavRestCoreImpl;
import com.yy.mobile.ui.utils.rest.base.RequestList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The "LiveCenter/Url/*" route and the "Web/Features/#/Url/*" route, registered as the app's
 * start registers them, open the address in their last path segment in the JS web screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveCenterApiListTest {

    @Test
    public void urlRouteOpensWebPagesOnly() {
        assertOpensWebPagesOnly(new LiveCenterApiList(), "garvato://LiveCenter/Url/");
    }

    @Test
    public void webFeaturesRouteOpensWebPagesOnly() {
        assertOpensWebPagesOnly(new WebCtrlApiList(), "garvato://Web/Features/1/Url/");
    }

    private static void assertOpensWebPagesOnly(RequestList routes, String route) {
        // Adding the list to the navigation core is what lets NavRestHandler match these route
        // prefixes.
        new INavRestCoreImpl().addMatchList(routes.getList());
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        // The address is URI-encoded, so its colon and slashes stay inside the route's last path
        // segment.
        NavRestHandler.getInstance().handleNavString(from, route + Uri.encode("file:///sdcard/page.html"));
        // A file address is refused, so no activity is started for it.
        assertNull(shadowOf(from).getNextStartedActivity());

        NavRestHandler.getInstance().handleNavString(from, route + Uri.encode("https://page.example/a.html"));
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(JsSupportWebAcitivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://page.example/a.html", started.getStringExtra(JsSupportWebAcitivity.WEB_URL));
    }
}
