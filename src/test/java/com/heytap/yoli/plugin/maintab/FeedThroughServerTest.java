package com.heytap.yoli.plugin.maintab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.heytap.yoli.App;
import com.heytap.yoli.AppStart;
import com.heytap.yoli.ContentServerTestRunner;
import com.heytap.yoli.plugin.maintab.adapter.VideoListAdapterMultiItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * The feed from the app's start, through the stand-in content server and its sample catalogue.
 */
@RunWith(ContentServerTestRunner.class)
@Config(application = App.class)
public class FeedThroughServerTest {

    @Test
    public void homeFeedLoadsTheNextPageAtItsEndAndReloadsOnPullDown() throws Exception {
        View root = AppStart.toMainTab().get().getWindow().getDecorView();
        AppStart.idleUntil("the first page", () -> AppStart.texts(root).contains("Cat meets cucumber"));
        RecyclerView list = AppStart.find(root, RecyclerView.class, view -> view.getAdapter() instanceof VideoListAdapterMultiItem);
        // the first channel has 12 videos; a page has 10
        assertEquals(10, list.getAdapter().getItemCount());

        list.scrollBy(0, 100_000);
        AppStart.idleUntil("the next page", () -> list.getAdapter().getItemCount() == 12);
        list.scrollBy(0, 100_000);
        AppStart.idleUntil("the last title", () -> AppStart.texts(root).contains("Robot vacuum chases cat"));

        SmartRefreshLayout refresh = (SmartRefreshLayout) list.getParent();
        AppStart.idleUntil("the load more to close", () -> !refresh.isLoading());
        refresh.autoRefresh();
        AppStart.idleUntil("the first page again", () -> list.getAdapter().getItemCount() == 10);
        assertTrue(AppStart.texts(list).contains("Cat meets cucumber"));
    }
}
