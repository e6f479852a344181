/*
 * Tests decorator rooms over a viewing room. One test stacks three decorator classes, idles the
 * main looper and removes the innermost, then expects the outermost instance to stay published.
 * The other starts a decorator over a room in state 1 and expects no start or resume. Rooms are
 * dynamic proxies.
 */
package com.duowan.mobile.basemedia.watchlive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.duowan.mobile.basemedia.watchlive.template.ChannelParam;

import io.reactivex.subjects.BehaviorSubject;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Decorator rooms wrap the live room: they are added and removed while it runs, and each one
 * catches up with the room's lifecycle when it is added.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RoomProcessorTest {

    @Test
    public void removingAnInnerDecoratorKeepsTheOuterOnes() {
        RoomProcessor processor = new RoomProcessor();
        BehaviorSubject<IViewingRoom<ChannelParam>> subject = processor.createViewingRoom(room(0));
        // Upgraded in the order Inner, Middle, Outer. The assertion below expects Outer to end up
        // outermost.
        processor.upgradeRoomClz(Inner.class);
        processor.upgradeRoomClz(Middle.class);
        processor.upgradeRoomClz(Outer.class);
        // Runs whatever is queued on the main looper, so the subject's value is read after that
        // work.
        shadowOf(Looper.getMainLooper()).idle();
        IViewingRoom<ChannelParam> outer = subject.getValue();
        assertTrue(outer instanceof Outer);

        processor.downgradeRoomClz(Inner.class);
        shadowOf(Looper.getMainLooper()).idle();

        // assertSame: the outer decorator must be the same instance, not one rebuilt after the
        // inner one is gone.
        assertSame(outer, subject.getValue());
    }

    @Test
    public void aDecoratorAddedToACreatedRoomIsNeitherStartedNorResumed() {
        // The parent reports state 1, the created state in the test's name.
        Counting decorator = new Counting(room(1));

        decorator.init();

        assertEquals(0, decorator.starts);
        assertEquals(0, decorator.resumes);
    }

    @SuppressWarnings("unchecked")
    private static IViewingRoom<ChannelParam> room(final int state) {
        // The proxy answers getState with the fixed state and toString with "room". Every other
        // method returns null.
        return (IViewingRoom<ChannelParam>) Proxy.newProxyInstance(IViewingRoom.class.getClassLoader(),
                new Class<?>[] {IViewingRoom.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getState": return state;
                        case "toString": return "room";
                        default: return null;
                    }
                });
    }

    /**
     * Inner, Middle and Outer are empty, distinct subclasses, so each upgrade and downgrade can be
     * named by its class. Each one takes its parent room in the constructor.
     */
    public static class Inner extends DLViewingRoom {
        public Inner(IViewingRoom<ChannelParam> parent) { super(parent); }
    }

    public static class Middle extends DLViewingRoom {
        public Middle(IViewingRoom<ChannelParam> parent) { super(parent); }
    }

    public static class Outer extends DLViewingRoom {
        public Outer(IViewingRoom<ChannelParam> parent) { super(parent); }
    }

    /**
     * Counts lifecycle callbacks after calling through to the base class, so the counts show what
     * init triggered.
     */
    static class Counting extends DLViewingRoom {
        int starts;
        int resumes;

        Counting(IViewingRoom<ChannelParam> parent) { super(parent); }

        @Override
        public void onStart() {
            super.onStart();
            starts++;
        }

        @Override
        public void onResume() {
            super.onResume();
            resumes++;
        }
    }
}
