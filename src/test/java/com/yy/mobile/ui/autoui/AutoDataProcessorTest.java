package com.yy.mobile.ui.autoui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.observers.BaseTestConsumer;
import io.reactivex.observers.TestObserver;

/**
 * The layout hand-over of the live room: a view's layout, posted under its source, comes out of
 * the processor's thread to the observers, also when the thread already waits for work.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoDataProcessorTest {

    @Test
    public void sentLayoutsReachTheObserver() throws InterruptedException {
        AutoDataProcessor processor = new AutoDataProcessor();
        TestObserver<LayoutInfo> observer = processor.registerConsumerObserver().test();
        View player = new View(RuntimeEnvironment.getApplication());
        View chat = new View(RuntimeEnvironment.getApplication());
        processor.start();

        processor.send(new LayoutInfo(player, AutoUIObservableSources.LIVE_PLAYER, null));
        observer.awaitCount(1, BaseTestConsumer.TestWaitStrategy.SLEEP_10MS, 5000);
        Thread.sleep(100); // the thread is waiting now
        processor.send(new LayoutInfo(chat, AutoUIObservableSources.PUBLIC_CHAT, 50));
        observer.awaitCount(2, BaseTestConsumer.TestWaitStrategy.SLEEP_10MS, 5000);
        processor.stop();

        assertEquals(2, observer.valueCount());
        assertSame(player, observer.values().get(0).getTargetView().get());
        assertSame(AutoUIObservableSources.PUBLIC_CHAT, observer.values().get(1).getSources());
    }
}
