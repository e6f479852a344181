/*
 * Starts the app's main tab, refreshes a new LiveRoomListLoader and reads the first
 * LiveListInfoResult it posts. The observer is attached before refresh so no early result is
 * missed, and idleUntil keeps the app running until at least one result has arrived.
 */
package com.heytap.live.business_module.home_list.viewmodel;

import static org.junit.Assert.assertTrue;

import com.heytap.live.business.commoninterface.bean.LiveListInfo;
import com.heytap.live.business_module.home_list.bean.LiveListInfoResult;
import com.heytap.yoli.App;
import com.heytap.yoli.AppStart;
import com.heytap.yoli.ContentServerTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * A refresh through the stand-in server hands its rooms to whoever observes the loader.
 */
@RunWith(ContentServerTestRunner.class)
// the live tests' sandbox (a package of no classes), as LiveTabServerTest's
@Config(application = App.class, instrumentedPackages = "livesandbox")
public class LiveRoomListLoaderTest {

    @Test
    public void aRefreshPostsTheCataloguesRooms() {
        AppStart.toMainTab();
        LiveRoomListLoader loader = new LiveRoomListLoader();
        List<LiveListInfoResult> results = new ArrayList<>();
        // observeForever needs no lifecycle owner, and every posted result is appended in the
        // order it arrives.
        loader.getResultLiveData().observeForever(results::add);

        loader.refresh(true, false);

        AppStart.idleUntil("the loader's result", () -> !results.isEmpty());
        List<String> titles = new ArrayList<>();
        for (LiveListInfo room : results.get(0).second) {
            titles.add(room.getTitle());
        }
        // The collected titles are the failure message, so a miss shows which rooms did arrive.
        assertTrue(titles.toString(), titles.contains("Evening talk with Mia"));
    }
}
