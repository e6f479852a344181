/*
 * Checks that FreeEntranceViewModel.getDynamicEntryInfo and getSowingItems return exactly the
 * entrance and banner rows stored beforehand in the Room database. The rows are written on a
 * worker thread through FreeEntranceDbImpl and SowingItemDbImpl. The view model is built only
 * after that thread has joined.
 */
package com.heytap.mid_kit.common.network.viewmodel;

import static org.junit.Assert.assertEquals;

import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.db.AppDatabase;
import com.heytap.yoli.db.impl.FreeEntranceDbImpl;
import com.heytap.yoli.db.impl.SowingItemDbImpl;
import com.heytap.yoli.pluginmanager.plugin_api.api.HostInterface;
import com.heytap.yoli.pluginmanager.plugin_api.api.IFreeEntranceDB;
import com.heytap.yoli.pluginmanager.plugin_api.api.ISowingItemDB;
import com.heytap.yoli.pluginmanager.plugin_api.bean.DynamicEntryInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SowingItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FreeEntranceViewModelTest {

    @Test
    public void theStoredEntriesAndBannersAreReturned() throws Exception {
        AppContextHolder.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        // Clearing the static database instance makes it open anew for this test's application.
        ReflectionHelpers.setStaticField(AppDatabase.class, "instance", null);
        // Registers the Room-backed implementations for both DB interfaces.
        HostInterface.getHostInterface().registerInterface(IFreeEntranceDB.class, new FreeEntranceDbImpl());
        HostInterface.getHostInterface().registerInterface(ISowingItemDB.class, new SowingItemDbImpl());
        DynamicEntryInfo entry = new DynamicEntryInfo("e1", "url", "title", "desc", "icon", 1, 0L, 0L, 0L, 0, "");
        SowingItem banner = new SowingItem("s1", "pic", "1", "v", 1, "on", 10L, 20L, "name", null, false);
        // Room refuses writes on the main thread, so the rows are stored from a worker.
        Thread store = new Thread(() -> {
            new FreeEntranceDbImpl().insetAll(Collections.singletonList(entry));
            new SowingItemDbImpl().insetAll(Collections.singletonList(banner));
        });
        store.start();
        // join() ensures both inserts have finished before the view model is built and reads.
        store.join();
        FreeEntranceViewModel viewModel = new FreeEntranceViewModel(RuntimeEnvironment.getApplication());

        List<DynamicEntryInfo> entries = viewModel.getDynamicEntryInfo();
        List<SowingItem> banners = viewModel.getSowingItems();

        // List equality compares elements with the beans' equals. One row each also shows that
        // nothing was duplicated or dropped.
        assertEquals(Collections.singletonList(entry), entries);
        assertEquals(Collections.singletonList(banner), banners);
    }
}
