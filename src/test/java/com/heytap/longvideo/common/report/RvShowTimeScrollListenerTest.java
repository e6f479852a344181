/*
 * Calls onScrolled directly on an RvShowTimeScrollListener built from an empty list, 0, false and
 * "1". The RecyclerView has a layout manager but no adapter and was never laid out. There is no
 * assertion, so it passes when the call does not throw.
 */
package com.heytap.longvideo.common.report;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** A nested list built without suspending is scrolled. */
@RunWith(RobolectricTestRunner.class)
public class RvShowTimeScrollListenerTest {

    @Test
    public void scrollingANestedListWithoutSuspendKeepsRunning() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        new RvShowTimeScrollListener(new ArrayList<>(), 0, false, "1").onScrolled(list, 0, 10);
    }
}
