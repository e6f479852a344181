/*
 * Checks that PluginHelper.onEntryPlugin, given the main plug-in, sends a START_MAIN action and
 * completes with the PluginUninstallResult posted back for the same plug-in id. A subscriber on
 * SmallAction plays the plug-in's part by posting that result. The main looper is idled before the
 * results are read.
 */
package com.yy.mobile.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.yy.android.small.SmallAction;
import com.yy.mobile.EventBus;

import io.reactivex.disposables.Disposable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PluginHelperTest {

    @Test
    public void enteringAPluginStartsItsActionAndWaitsForItsAnswer() {
        // Stands for the main plugin's entry point, which answers START_MAIN this way.
        Disposable plugin = EventBus.getDefault().register(SmallAction.class).subscribe(action -> {
            if ("START_MAIN".equals(action.intent.getAction())) {
                EventBus.getDefault().post(new PluginUninstallResult("88", true));
            }
        });
        List<PluginUninstallResult> results = new ArrayList<>();
        Disposable entry = PluginHelper.INSTANCE
                .onEntryPlugin("88", PluginHelper.INSTANCE.getPlugin_main().getSecond(), null)
                .subscribe(result -> results.add(result));
        // Idling runs any delivery queued on the main looper, so the result is in results before
        // both subscriptions are disposed.
        ShadowLooper.idleMainLooper();
        plugin.dispose();
        entry.dispose();

        assertEquals(1, results.size());
        assertEquals("88", results.get(0).pluginId);
        assertTrue(results.get(0).isSuccess);
    }
}
