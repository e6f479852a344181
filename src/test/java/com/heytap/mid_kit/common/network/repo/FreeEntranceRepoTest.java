/*
 * Checks that FreeEntranceRepo.transfromPb throws ResponseBizFailException when given a BaseResult
 * whose ResultInfo has ret 500 and whose data is null. The entrance stored earlier by insertAll
 * must stay in place. The repo runs against the real Room database through FreeEntranceDbImpl and
 * SowingItemDbImpl, which are registered with HostInterface.
 */
package com.heytap.mid_kit.common.network.repo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.heytap.mid_kit.common.bean.MyFreeEntranceBannerInfo;
import com.heytap.mid_kit.common.error.ResponseBizFailException;
import com.heytap.struct.webservice.opb.BaseResult;
import com.heytap.struct.webservice.opb.ResultInfo;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.db.AppDatabase;
import com.heytap.yoli.db.impl.FreeEntranceDbImpl;
import com.heytap.yoli.db.impl.SowingItemDbImpl;
import com.heytap.yoli.pluginmanager.plugin_api.api.HostInterface;
import com.heytap.yoli.pluginmanager.plugin_api.api.IFreeEntranceDB;
import com.heytap.yoli.pluginmanager.plugin_api.api.ISowingItemDB;
import com.heytap.yoli.pluginmanager.plugin_api.bean.DynamicEntryInfo;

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
public class FreeEntranceRepoTest {

    @Test
    public void aFailedReplyWithoutDataKeepsTheStoredEntrances() throws Exception {
        AppContextHolder.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        // Clearing the static AppDatabase instance makes the database open anew for this test's
        // application, instead of reusing one kept from an earlier test.
        ReflectionHelpers.setStaticField(AppDatabase.class, "instance", null);
        // Registers the Room-backed implementations for both DB interfaces.
        HostInterface.getHostInterface().registerInterface(IFreeEntranceDB.class, new FreeEntranceDbImpl());
        HostInterface.getHostInterface().registerInterface(ISowingItemDB.class, new SowingItemDbImpl());
        FreeEntranceRepo repo = new FreeEntranceRepo(RuntimeEnvironment.getApplication());
        ResultInfo failed = new ResultInfo();
        // ret 500 with null data makes a failed reply that carries nothing to replace the stored
        // rows.
        failed.ret = 500;
        // One-slot arrays carry the exception and the query result out of the lambda, which can
        // only capture effectively final locals.
        Throwable[] thrown = new Throwable[1];
        List<?>[] stored = new List<?>[1];
        // Room refuses queries on the main thread, so the repo is driven from a worker as in the app.
        Thread worker = new Thread(() -> {
            // One entrance is stored first, so there is a row the failed reply could wipe.
            repo.insertAll(new MyFreeEntranceBannerInfo(Collections.singletonList(
                    new DynamicEntryInfo("e1", "url", "title", "desc", "icon", 1, 0L, 0L, 0L, 0, "")), null), null);
            try {
                // The exception is caught so that the query after it still runs and shows what the
                // failure left behind.
                repo.transfromPb(new BaseResult<>(failed, null), null);
            } catch (Exception e) {
                thrown[0] = e;
            }
            stored[0] = repo.getDynamicEntryInfo();
        });
        worker.start();
        // join() waits for the worker and makes its writes to thrown and stored visible to this
        // thread before the asserts.
        worker.join();

        assertTrue(thrown[0] instanceof ResponseBizFailException);
        assertEquals(1, stored[0].size());
    }
}
