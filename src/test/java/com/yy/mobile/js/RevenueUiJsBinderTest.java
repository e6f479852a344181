/*
 * Drives the revenue plug-in's "ui" JavaScript module by method name through JsModuleFinder and
 * checks that each call becomes one event on the shared EventBus. The app context is set and the
 * plug-in entry point initialized first. Then the test subscribes to both event types and invokes
 * two methods. It drains the main looper and only then disposes the subscriptions and asserts.
 */
package com.yy.mobile.js;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.yy.android.small.plugin.PluginManager;
import com.yy.mobile.EventBus;
import com.yy.mobile.PluginEntryPoint;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.event.CloseGiftComponent;
import com.yy.mobile.ui.scenepacket.DialogEventData;

import io.reactivex.disposables.Disposable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RevenueUiJsBinderTest {

    @Test
    public void revenuePluginAnswersItsUiMethodsThroughTheRoomEvents() {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        PluginEntryPoint.INSTANCE.initialize(PluginManager.INSTANCE);

        List<DialogEventData> cancelEvents = new ArrayList<>();
        List<CloseGiftComponent> closeEvents = new ArrayList<>();
        Disposable cancels = EventBus.getDefault().register(DialogEventData.class).subscribe(cancelEvents::add);
        Disposable closes = EventBus.getDefault().register(CloseGiftComponent.class).subscribe(closeEvents::add);
        List<String> answers = new ArrayList<>();
        JsModuleFinder finder = new JsModuleFinder("ui");
        // cancelIntervalTime returns null from invoke; both calls answer through the callback
        // instead, which is why answers must end up with two entries.
        assertEquals(null, finder.invoke("cancelIntervalTime", "{}", answers::add, null));
        finder.invoke("closeGiftComponent", "{}", answers::add, null);
        // Idling the main looper runs any posted delivery before the subscriptions are disposed;
        // disposing first could leave the event lists empty.
        ShadowLooper.idleMainLooper();
        cancels.dispose();
        closes.dispose();

        assertEquals(1, cancelEvents.size());
        assertEquals("unionScenePacketTag", cancelEvents.get(0).getTag());
        assertTrue(cancelEvents.get(0).getCancelIntervalTime());
        assertEquals(1, closeEvents.size());
        assertTrue(closeEvents.get(0).getClose());
        assertEquals(2, answers.size());
        assertTrue(answers.get(0).contains("\"code\":0"));
    }
}
