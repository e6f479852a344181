/*
 * Binds a component to two EventBus instances through an EventProxy subclass. Joined events posted
 * on the default bus reach onJoin through mProjectConsumer, and Left events on the bus named
 * "plugin_test" reach onLeave through mPluginConsumer. The test checks that create returns one bus
 * per name, that binding twice subscribes once, how main-thread posts are delivered, and that
 * unbinding stops both deliveries.
 */
package com.yy.android.sniper.api.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.yy.mobile.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class EventBinderTest {

    static class Joined { }

    static class Left { }

    /**
     * The binder is made once and reused, so repeated onEventBind calls reach the same proxy,
     * whose compareAndSet turns later binds into no-ops.
     */
    static class Component implements EventCompat {
        final List<Object> seen = new ArrayList<>();
        private EventBinder<Component> binder;

        void onJoin(Joined e) {
            seen.add(e);
        }

        void onLeave(Left e) {
            seen.add(e);
        }

        @Override
        public void onEventBind() {
            if (binder == null) {
                binder = new Component$$EventBinder();
            }
            binder.bindEvent(this);
        }

        @Override
        public void onEventUnBind() {
            if (binder != null) {
                binder.unBindEvent();
            }
        }
    }

    /** Written as the tree's generated binders are (none of them compiles yet). */
    static class Component$$EventBinder extends EventProxy<Component> {
        @Override
        public void projectEventConsume(Object event) {
            // The invoke flag set by bindEvent gates every delivery, and only matching event types
            // call the target.
            if (invoke.get()) {
                if (event instanceof Joined) {
                    target.onJoin((Joined) event);
                }
            }
        }

        @Override
        public void pluginEventConsume(Object event) {
            if (invoke.get()) {
                if (event instanceof Left) {
                    target.onLeave((Left) event);
                }
            }
        }

        @Override
        public void bindEvent(Component target) {
            // Only the first bind flips invoke from false to true and subscribes; a second bind
            // returns without adding subscriptions.
            if (invoke.compareAndSet(false, true)) {
                this.target = target;
                // Each subscription's Disposable goes into mSniperDisposableList.
                mSniperDisposableList.add(EventBus.getDefault().register(Joined.class, true, true).subscribe(mProjectConsumer));
                // The plugin subscription is added only if a bus with this name already exists as
                // an EventBus, so the test creates it before binding.
                if (EventApi.getPluginBus("plugin_test") instanceof EventBus) {
                    mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_test")).register(Left.class, true).subscribe(mPluginConsumer));
                }
            }
        }
    }

    @Test
    public void postedEventsReachBoundHandlersUntilUnbind() {
        EventBus pluginBus = EventBus.create(0, "plugin_test");
        // A second create with the same name returns the existing bus, whatever its first
        // argument.
        assertSame(pluginBus, EventBus.create(128, "plugin_test"));
        Component component = new Component();
        component.onEventBind();
        component.onEventBind(); // a second bind adds no subscription

        Joined joined = new Joined();
        EventBus.getDefault().post(joined); // sync on the main thread: delivered at once
        assertEquals(1, component.seen.size());
        assertSame(joined, component.seen.get(0));

        Left left = new Left();
        pluginBus.post(left);
        // Only Joined is registered on the default bus, so this Left is never delivered to the
        // component.
        EventBus.getDefault().post(new Left()); // the default bus has no Left handler
        assertEquals(1, component.seen.size());
        shadowOf(Looper.getMainLooper()).idle(); // non-sync main-thread events are queued
        assertEquals(2, component.seen.size());
        assertSame(left, component.seen.get(1));

        // After unbinding, neither bus delivers, so the count stays at 2 even after the queue is
        // drained.
        component.onEventUnBind();
        EventBus.getDefault().post(new Joined());
        pluginBus.post(new Left());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, component.seen.size());
    }
}
