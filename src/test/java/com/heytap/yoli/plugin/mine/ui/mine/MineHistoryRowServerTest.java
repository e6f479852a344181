/*
 * Drives the started app from start to finish. It waits for the feed, opens the detail pages of
 * the first two feed cards so that each records a watched video, then switches to the mine tab.
 * There it polls until a strip nested in the mine list, told apart by its MineHistoryAdapter,
 * shows both titles. Only then does it tap the watch-history row and check that the started intent
 * names HistoryActivity.
 */
package com.heytap.yoli.plugin.mine.ui.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.heytap.yoli.App;
import com.heytap.yoli.AppStart;
import com.heytap.yoli.ContentServerTestRunner;
import com.heytap.yoli.R;
import com.heytap.yoli.ScreenSteps;
import com.heytap.yoli.detail.ui.PlaybackDetailActivityN;
import com.heytap.yoli.plugin.maintab.adapter.VideoListAdapterMultiItem;
import com.heytap.yoli.plugin.maintab.databinding.MainTabVideoListItemBinding;
import com.heytap.yoli.plugin.maintabact.MainTabActivity;
import com.heytap.yoli.plugin.mine.adapter.MineHistoryAdapter;
import com.heytap.yoli.plugin.mine.ui.history.HistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * The mine tab's history row in the started app: it lists the videos watched from the feed, and
 * a tap on it opens the history page.
 */
@RunWith(ContentServerTestRunner.class)
@Config(application = App.class)
public class MineHistoryRowServerTest {

    @Test
    public void historyRowListsTheWatchedVideosAndOpensTheHistoryPage() throws InterruptedException {
        MainTabActivity main = AppStart.toMainTab().get();
        View root = main.getWindow().getDecorView();
        // Polls the window's texts for a feed title, so the feed's list is filled before it is
        // searched for.
        AppStart.idleUntil("the feed", () -> AppStart.texts(root).contains("Dog opens the fridge"));
        // The feed is picked from the window's lists by its adapter type, not by an id.
        RecyclerView feed = AppStart.find(root, RecyclerView.class, v -> v.getAdapter() instanceof VideoListAdapterMultiItem);
        // the user watches the first two videos: each detail page records its video
        for (int i = 0; i < 2; i++) {
            Thread.sleep(600); // the card takes no tap within 0.5 s of the one before
            ((MainTabVideoListItemBinding) ((VideoListAdapterMultiItem.ViewHolder) feed
                    .findViewHolderForAdapterPosition(i)).getBinding()).shadowView.performClick();
            // Robolectric only records a started intent, so the detail page is built from it and
            // set up here; without this no page runs and nothing is recorded as watched.
            Robolectric.buildActivity(PlaybackDetailActivityN.class, ScreenSteps.nextStarted(main)).setup();
        }

        RecyclerView list = ScreenSteps.openTab(main, "myentry").getView().findViewById(R.id.mine_list);
        AppStart.idleUntil("the watched videos in the history row", () -> {
            // The strip is looked up inside each poll, because it may not exist until the mine
            // list binds its rows; the null check covers the polls before then.
            RecyclerView strip = AppStart.find(list, RecyclerView.class, v -> v.getAdapter() instanceof MineHistoryAdapter);
            return strip != null && ScreenSteps.row(strip, "Cat meets cucumber") != null
                    && ScreenSteps.row(strip, "Dog opens the fridge") != null;
        });
        Intent page = ScreenSteps.tapRowToOpen(main, list, main.getString(R.string.mine_tab_mine_watch_history));
        assertEquals(HistoryActivity.class.getName(), page.getComponent().getClassName());
    }
}
