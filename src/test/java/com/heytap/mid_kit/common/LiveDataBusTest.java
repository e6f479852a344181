/*
 * Checks delivery on a LiveDataBus of its own from newInstance, not the shared one from get().
 * Value 1 is posted before anyone observes, so it can reach only the sticky observer. A forever
 * observer removed after "a" never receives "b".
 */
package com.heytap.mid_kit.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.Observer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LiveDataBusTest {

    /**
     * The owner's lambda returns the registry through a one-slot array, because the registry needs
     * the owner to be built. Once RESUMED, observers added with this owner are active at once.
     */
    private static LifecycleOwner resumedOwner() {
        final LifecycleRegistry[] registry = new LifecycleRegistry[1];
        LifecycleOwner owner = () -> registry[0];
        registry[0] = new LifecycleRegistry(owner);
        registry[0].setCurrentState(Lifecycle.State.RESUMED);
        return owner;
    }

    @Test
    public void postedValuesReachObserversInOrderAndOnlyStickyGetsEarlierValues() {
        LiveDataBus bus = LiveDataBus.newInstance();
        bus.with("color", Integer.class).postValue(1);
        shadowOf(Looper.getMainLooper()).idle();

        List<Integer> plain = new ArrayList<>();
        List<Integer> sticky = new ArrayList<>();
        LifecycleOwner owner = resumedOwner();
        bus.with("color", Integer.class).observe(owner, plain::add);
        bus.with("color", Integer.class).observeSticky(owner, sticky::add);

        bus.with("color", Integer.class).postValue(2);
        bus.with("color", Integer.class).postValue(3);
        shadowOf(Looper.getMainLooper()).idle();

        // Both values were posted before a single idle. The expected [2, 3] therefore requires the
        // bus to deliver each posted value, whereas plain LiveData.postValue keeps only the last
        // pending one.
        assertEquals(Arrays.asList(2, 3), plain);
        assertEquals(Arrays.asList(1, 2, 3), sticky);
    }

    @Test
    public void removedForeverObserverGetsNothingMore() {
        LiveDataBus bus = LiveDataBus.newInstance();
        List<Object> seen = new ArrayList<>();
        Observer<Object> observer = seen::add;
        bus.with("task_changed").observeForever(observer);
        // setValue dispatches at once on the calling main thread, so no looper idling is needed
        // here.
        bus.with("task_changed").setValue("a");
        bus.with("task_changed").removeObserver(observer);
        bus.with("task_changed").setValue("b");

        assertEquals(Collections.singletonList("a"), seen);
    }
}
