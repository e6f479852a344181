/*
 * Calls PublisherHomeRouteHandler.invoke directly with two publisher links over a Wi-Fi connection
 * and inspects the next started Intent after each call.
 */
package com.heytap.yoli.publish.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.heytap.yoli.app_instance.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** A publisher link opens the publisher's home page; a link with an unknown page name opens nothing. */
@RunWith(RobolectricTestRunner.class)
public class PublisherHomeRouteHandlerTest {

    @Test
    public void publisherLinkOpensPublisherHome() {
        Application app = RuntimeEnvironment.getApplication();
        // The context holder and the Wi-Fi network are set up before the handler runs, so the link
        // is the only thing that differs between the two calls.
        AppContextHolder.getInstance().setAppContext(app);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        PublisherHomeRouteHandler handler = new PublisherHomeRouteHandler();

        handler.invoke(app, "yoli://video/yoli/publisher?publisher_id=7&page_name=nowhere");
        // page_name=nowhere starts nothing, so the started-activity queue stays empty and the next
        // read sees only the second call's Intent.
        assertNull(shadowOf(app).getNextStartedActivity());

        handler.invoke(app, "yoli://video/yoli/publisher?publisher_id=7&publisher_name=Ann&page_name=videoList");
        Intent started = shadowOf(app).getNextStartedActivity();
        // The started Intent carries publisher_id and page_name as string extras, copied as-is
        // from the query: "7" and "videoList".
        assertEquals(PublisherHomeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("7", started.getStringExtra("publisher_id"));
        assertEquals("videoList", started.getStringExtra("page_name"));
    }
}
