/*
 * Registers a listener on NetworkObserver2 and sends two connectivity broadcasts. The first uses
 * Robolectric's default active network, and the second comes after the active network is cleared.
 * The listener records only the isConnected flag, and the test expects true and then false.
 */
package com.heytap.browser.player.core.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The player's network observer tells its listener when the device goes offline.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkObserver2Test {

    @Test
    public void losingEveryNetworkIsReportedAsDisconnected() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        List<Boolean> reports = new ArrayList<>();
        NetworkObserver2 observer = new NetworkObserver2(context);
        observer.setObserver((isConnected, lastType, currentType, isBackground) -> reports.add(isConnected));
        // The first broadcast, sent with the default network, gives the connected report that the
        // offline one follows.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Broadcasts reach receivers through the main looper, so it is idled after each send
        // before the next step.
        shadowOf(Looper.getMainLooper()).idle();

        // Airplane mode: no active network at all.
        shadowOf(cm).setActiveNetworkInfo(null);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(true, false), reports);
    }
}
