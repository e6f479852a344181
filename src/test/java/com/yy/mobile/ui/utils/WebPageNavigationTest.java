/*
 * Checks two ways of opening JsSupportWebAcitivity. The NavigationHelper call is checked through
 * the Intent that the launching Activity's shadow records. The ARouter "/Web/View" route's Intent
 * is built into a real activity, so the page's url and fragment can be seen. Before navigating,
 * the route test sets the app context, initialises the router, then adds the main plugin's route
 * map, in that order.
 */
package com.yy.mobile.ui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.android.arouter.routes.ARouter$$PluginInitalizer$$pluginunionmain;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.common.JsSupportWebAcitivity;
import com.yy.mobile.ui.sharpgirls.WebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Opening a web page from the live module: NavigationHelper, or the "/Web/View" route, starts the
 * JS web screen, which shows the page in its WebViewFragment.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageNavigationTest {

    @Test
    public void toJSSupportedWebViewStartsTheWebScreenWithTheUrl() {
        // A plain Activity, built and set up by Robolectric, is the launching context, and its
        // shadow keeps every Intent it starts.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        NavigationHelper.toJSSupportedWebView(from, "https://page.example/a.html", "Title");

        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(JsSupportWebAcitivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://page.example/a.html", started.getStringExtra(JsSupportWebAcitivity.WEB_URL));
        assertEquals("Title", started.getStringExtra(JsSupportWebAcitivity.WEB_TITLE));
        // The read defaults to false, so true here can only come from the helper setting the
        // extra.
        assertTrue(started.getBooleanExtra(JsSupportWebAcitivity.USE_PAGE_TITLE, false));
    }

    @Test
    public void webRouteOpensTheWebScreenOnItsWebFragment() {
        // As the app's start sets the context and the main plugin's entry point starts the router.
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        // Route maps can be added only after init, and the main plugin's generated initializer is
        // what supplies the "/Web/View" entry.
        ARouter.init(RuntimeEnvironment.getApplication());
        ARouter.getInstance().addPluginRouteMap(new ARouter$$PluginInitalizer$$pluginunionmain());
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        // navigation(from) starts the screen from that Activity, so the Intent shows up on its
        // shadow rather than on the application's.
        ARouter.getInstance().build("/Web/View").withString("url", "https://page.example/b.html").navigation(from);
        Intent started = shadowOf(from).getNextStartedActivity();
        // Building the screen from the started Intent runs its creation, which is expected to read
        // url from the Intent and add a fragment tagged "web_content".
        JsSupportWebAcitivity screen = Robolectric.buildActivity(JsSupportWebAcitivity.class, started).setup().get();

        assertEquals("https://page.example/b.html", screen.url);
        Fragment content = screen.getSupportFragmentManager().findFragmentByTag("web_content");
        assertTrue(content instanceof WebViewFragment);
    }
}
