package com.heytap.yoli.plugin.maintab.ui.listPlayControl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.heytap.yoli.plugin.maintab.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * A tapped feed item plays inline in its own container through the shared PlayController, and
 * hiding the host page stops it.
 */
@RunWith(RobolectricTestRunner.class)
public class ListPlayControllerTest {

    @Test
    public void tappedItemPlaysInItsContainerAndStopsWhenThePageShowsAgain() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        List<String> events = new ArrayList<>();
        ListPlayController.PlayerCallback callback = (ListPlayController.PlayerCallback) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{ListPlayController.PlayerCallback.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("onPlayControlChanged")) {
                        events.add("playWhenReady=" + args[1]);
                    }
                    return null;
                });
        ListPlayController controller = new ListPlayController(callback, activity, "src", "page");

        FrameLayout container = new FrameLayout(activity);
        FrameLayout tip = new FrameLayout(activity);
        tip.setId(R.id.netabnormal_container);
        container.addView(tip);
        FrameLayout wrapper = new FrameLayout(activity);
        wrapper.setId(R.id.video_layout_wrapper);
        container.addView(wrapper);
        FeedsVideoInterestInfo info = new FeedsVideoInterestInfo();
        info.setArticleId("a1");
        info.setTitle("t");
        info.setVideoUrl("http://127.0.0.1/a1.mp4");

        controller.playVideo(container, info, 3);

        assertEquals("[playWhenReady=true]", events.toString());
        assertSame(wrapper, controller.getPlayerView().getParent());
        assertSame(info, controller.getInfo());

        // Showing the page again stops inline play and releases the player, which drops the item.
        controller.onHiddenChanged(false);
        assertEquals("[playWhenReady=true, playWhenReady=false]", events.toString());
        assertNull(controller.getInfo());
    }
}
