/*
 * Asks GlobalDegradeService.onLost about a postcard whose path has no route and whose uri is a web
 * address, passing the Application as context, and expects false.
 */
package com.yy.mobile.router.service;

import static org.junit.Assert.assertFalse;

import android.net.Uri;

import com.yy.mobile.android.arouter.facade.Postcard;
import com.yy.mobile.config.BasicConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An unknown route navigated from a context that is not an Activity is left unhandled.
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalDegradeServiceTest {

    @Test
    public void lostWebRouteFromApplicationContextIsNotHandled() {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        // The https uri gives the postcard a web address while its path matches no route.
        Postcard postcard = new Postcard("/no/route", "no", Uri.parse("https://example.com/page"), null);

        assertFalse(new GlobalDegradeService().onLost(RuntimeEnvironment.getApplication(), postcard));
    }
}
