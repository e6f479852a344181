/*
 * Checks that AppStateListenerForPlayer undoes its lifecycle registration. Two set-up activities
 * play the one left for the background and the one the app returns on. The observer count on the
 * first activity's LifecycleRegistry is compared before and after the two calls.
 */
package com.heytap.player.feature.appstate;

import static org.junit.Assert.assertEquals;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The listener watches the activity left for the background only until the app comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStateListenerForPlayerTest {

    @Test
    public void returningOnAnotherActivityStopsWatchingTheOneLeft() {
        ComponentActivity left = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        ComponentActivity top = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        LifecycleRegistry leftLifecycle = (LifecycleRegistry) left.getLifecycle();
        // The baseline is taken before the listener sees the activity, so only observers the
        // listener adds and fails to remove would change the count.
        int observers = leftLifecycle.getObserverCount();
        AppStateListenerForPlayer listener = new AppStateListenerForPlayer();

        listener.onAppBackground(left);
        listener.onAppForeground(top);

        assertEquals(observers, leftLifecycle.getObserverCount());
    }
}
