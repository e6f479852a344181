/*
 * Registers one dynamic proxy for each of four core interfaces with DartsApi and builds the shop
 * entry over an empty room layout. It then sends a left-margin event and an off-shelves event. The
 * proxies record every requestShelvesList call, so the test can check that exactly one shelves
 * request went out, for uid 7, and that no view was added to the room.
 */
package com.yy.mobile.ui.onlinebusiness;

import static org.junit.Assert.assertEquals;

import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.duowan.mobile.entlive.events.MarginLeftEvent;
import com.duowan.mobile.entlive.events.OffShelvesEvent;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.business.BusinessService2;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.gift.GiftCore;
import com.yy.android.sniper.api.darts.Darts;
import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.liveapi.chatemotion.uicore.ChatInputView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The shop entry of an audience member in a room whose anchor, on the top mic, has uid 7. Its own
 * sandbox keeps the stand-in cores away from the other tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "onlinebusiness")
public class OnLineBusinessAccessTest {

    /**
     * Holds the first argument of each requestShelvesList call, in order. It is a list, so a
     * duplicate request would show up as a second entry.
     */
    private final List<Long> shelvesAsked = new ArrayList<>();

    @Test
    public void leftMarginBeforeAnyGoodsAndOffShelfRefreshTheAnchorsShop() {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        Map<Class, Darts> cores = new HashMap<>();
        for (Class<?> core : new Class<?>[]{BaseChannelCore.class, BusinessService2.class, ChatInputView.class, GiftCore.class}) {
            Object stub = Proxy.newProxyInstance(core.getClassLoader(), new Class<?>[]{core}, (proxy, method, args) -> {
                if ("requestShelvesList".equals(method.getName())) {
                    shelvesAsked.add((Long) args[0]);
                }
                Class<?> type = method.getReturnType();
                // Every long-returning method yields 7, which is how uid 7 reaches the shelves
                // request. ChannelInfo returns get a new object and other primitives get false or
                // 0, since returning null for a primitive type would throw.
                return type == ChannelInfo.class ? new ChannelInfo() : type == long.class ? 7L : type == boolean.class ? false : type == int.class ? 0 : null;
            });
            // The supplier returns the same proxy every time it is asked.
            cores.put(core, new Darts<>(true, () -> stub));
        }
        // The cores are registered before the activity and the access object are built.
        DartsApi.init(Collections.singletonList(cores));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RelativeLayout room = new RelativeLayout(activity);
        OnLineBusinessAccess access = new OnLineBusinessAccess(activity, room, false, false);

        // The margin event arrives before any goods have loaded, and the off-shelves event follows
        // it.
        access.onLeftMargin(new MarginLeftEvent(40));
        access.onOffShelvesBC(new OffShelvesEvent("off"));

        // Neither event may add a child view to the room.
        assertEquals(0, room.getChildCount());
        assertEquals(Collections.singletonList(7L), shelvesAsked);
    }
}
