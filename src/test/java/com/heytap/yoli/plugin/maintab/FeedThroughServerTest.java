/*
 * Runs the app from its main tab against the content server and its sample catalogue, and checks
 * what the user would see. Each test opens the main tab, then polls with AppStart.idleUntil until
 * a known title or state shows. It taps views through their data bindings. A screen that the app
 * starts is built with Robolectric from the intent the previous activity started. feed finds the
 * home list by its adapter type. likes reads a video's like count straight from the server over
 * HTTP, so a tap can be checked at the server rather than in the UI.
 */
package com.heytap.yoli.plugin.maintab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.heytap.mid_kit.common.network.pb.PbFeedList;
import com.heytap.struct.webservice.opb.OPbResponse;
import com.heytap.yoli.App;
import com.heytap.yoli.AppStart;
import com.heytap.yoli.R;
import com.heytap.yoli.ScreenSteps;
import com.heytap.yoli.ContentServerTestRunner;
import com.heytap.player.PlayerHolder;
import com.heytap.yoli.databinding.ItemRelativeVideoHeaderBinding;
import com.heytap.yoli.detail.DetailJumper;
import com.heytap.yoli.detail.adapter.RelativeVideoAdapter;
import com.heytap.yoli.detail.ui.PlaybackDetailActivityN;
import com.heytap.yoli.plugin.maintab.adapter.VideoListAdapterMultiItem;
import com.heytap.yoli.plugin.maintab.databinding.MainTabSmallVideoListItemBinding;
import com.heytap.yoli.plugin.maintab.databinding.MainTabVideoListItemBinding;
import com.heytap.yoli.plugin.maintabact.MainTabActivity;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo;
import com.heytap.yoli.pluginmanager.plugin_api.constants.ComeFromType;
import com.heytap.yoli.small.detail.ui.SmallVideoDetailActivityN;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * The feed from the app's start, through the stand-in content server and its sample catalogue.
 */
@RunWith(ContentServerTestRunner.class)
@Config(application = App.class)
public class FeedThroughServerTest {

    @Test
    public void homeFeedLoadsTheNextPageAtItsEndAndReloadsOnPullDown() throws Exception {
        // The decor view is the search root, so texts and find see every view in the window.
        View root = AppStart.toMainTab().get().getWindow().getDecorView();
        AppStart.idleUntil("the first page", () -> AppStart.texts(root).contains("Cat meets cucumber"));
        RecyclerView list = feed(root);
        // the first channel has 12 videos; a page has 10
        assertEquals(10, list.getAdapter().getItemCount());

        // A scroll far past the content brings the list to its end, and that is what asks for the
        // next page.
        list.scrollBy(0, 100_000);
        // 12 rows means the remaining 2 videos were appended to the first 10.
        AppStart.idleUntil("the next page", () -> list.getAdapter().getItemCount() == 12);
        // A second scroll brings the appended rows on screen, so their titles are bound and show
        // up in texts.
        list.scrollBy(0, 100_000);
        AppStart.idleUntil("the last title", () -> AppStart.texts(root).contains("Robot vacuum chases cat"));

        // The cast relies on the feed list sitting directly inside the SmartRefreshLayout.
        SmartRefreshLayout refresh = (SmartRefreshLayout) list.getParent();
        // The pull-down refresh is started only after the load more has finished.
        AppStart.idleUntil("the load more to close", () -> !refresh.isLoading());
        refresh.autoRefresh();
        // Going back to 10 rows shows that the refresh replaced the list with the first page
        // rather than appending to it.
        AppStart.idleUntil("the first page again", () -> list.getAdapter().getItemCount() == 10);
        assertTrue(AppStart.texts(list).contains("Cat meets cucumber"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp") // a phone's screen: the page's player, list and bars fit
    public void detailPlaysTheItemListsRelatedVideosAndCountsALike() throws Exception {
        MainTabActivity screen = AppStart.toMainTab().get();
        View root = screen.getWindow().getDecorView();
        AppStart.idleUntil("the first page", () -> AppStart.texts(root).contains("Cat meets cucumber"));
        RecyclerView list = feed(root);
        MainTabVideoListItemBinding card = (MainTabVideoListItemBinding)
                ((VideoListAdapterMultiItem.ViewHolder) list.findViewHolderForAdapterPosition(0)).getBinding();
        // A tap on the first card's overlay view starts the detail screen; ScreenSteps.opened
        // hands back that intent.
        ScreenSteps.tap(card.shadowView);

        Intent next = ScreenSteps.opened(screen);
        // Robolectric does not run the started activity, so it is built and set up here from the
        // same intent.
        Activity detail = Robolectric.buildActivity(PlaybackDetailActivityN.class, next).setup().get();
        View page = detail.getWindow().getDecorView();
        // the page plays the item's url and lists the other 11 videos of its channel under its header
        AppStart.idleUntil("the related videos", () -> AppStart.texts(page).contains("Dog opens the fridge"));
        // PlayerHolder holds the shared player, so the detail page is playing the tapped item's
        // url, v01.
        assertEquals("https://media.example/videos/v01.mp4", PlayerHolder.get().getPlayable().getPlayUrl());
        RecyclerView related = AppStart.find(page, RecyclerView.class,
                view -> view.getAdapter() instanceof RelativeVideoAdapter);
        // 12 rows: the header plus the channel's other 11 videos.
        assertEquals(12, related.getAdapter().getItemCount());

        // The count is read before the tap, so the check is relative: with 5 likes on the server,
        // the wait below ends at 6.
        int likes = likes("v01");
        related.scrollToPosition(0);
        // After scrolling back to the top, the test waits until the header row is bound before
        // taking its binding.
        AppStart.idleUntil("the header", () -> related.findViewHolderForAdapterPosition(0) != null);
        ItemRelativeVideoHeaderBinding header = (ItemRelativeVideoHeaderBinding)
                ((RelativeVideoAdapter.RelativeVideoholder) related.findViewHolderForAdapterPosition(0)).getBinding();
        ScreenSteps.tap(header.commentLayout); // the like
        // The test passes only once the server itself counts the like, not when the view changes.
        AppStart.idleUntil("the like to reach the server", () -> likes("v01") == likes + 1);
    }

    @Test
    public void smallVideoTabListsTheSmallVideosAndOpensTheDetailPager() throws Exception {
        MainTabActivity screen = AppStart.toMainTab().get();
        View root = screen.getWindow().getDecorView();
        // The tab bar is searched by text, because the small video tab's position is not fixed
        // here.
        ViewGroup tabs = screen.findViewById(R.id.tab_content);
        AppStart.idleUntil("the small video tab", () -> AppStart.texts(tabs).contains("Small video"));
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Every child whose texts include "Small video" gets a click.
            if (AppStart.texts(tabs.getChildAt(i)).contains("Small video")) {
                tabs.getChildAt(i).performClick();
            }
        }
        AppStart.idleUntil("the small videos", () -> AppStart.texts(root).contains("Latte art in ten seconds"));
        RecyclerView list = feed(root);
        // Position 1 is the cover that is tapped; its video is s02, which the last assertion
        // expects to play.
        MainTabSmallVideoListItemBinding cover = (MainTabSmallVideoListItemBinding)
                ((VideoListAdapterMultiItem.ViewHolder) list.findViewHolderForAdapterPosition(1)).getBinding();
        cover.frameContainer.performClick();
        // The pager screen is built from the intent that the click started.
        SmallVideoDetailActivityN detail = Robolectric.buildActivity(SmallVideoDetailActivityN.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        // the pager holds the channel's small videos, on the one tapped, and plays it
        RecyclerView pager = detail.findViewById(R.id.recyclerView);
        AppStart.idleUntil("the pager", () -> AppStart.texts(pager).contains("Kitten's first jump"));
        // The pager holds all 3 of the channel's small videos, not only the tapped one.
        assertEquals(3, pager.getAdapter().getItemCount());
        assertEquals("https://media.example/videos/s02.mp4", PlayerHolder.get().getPlayable().getPlayUrl());
    }

    @Test
    public void unknownVideoLeavesTheDetailPageWithItsEmptyList() throws Exception {
        MainTabActivity screen = AppStart.toMainTab().get();
        // a watched video that the catalogue no longer has, opened again from the history
        FeedsVideoInterestInfo gone = new FeedsVideoInterestInfo();
        // No catalogue entry has this article id, so the server answers its requests with errors.
        gone.setArticleId("removed");
        DetailJumper.jumpToNormalDetailActivity(screen, gone, ComeFromType.COME_FROM_TYPE_HISTORY, false,
                new SourcePageInfo("2001", 0, "-1", 0, 0));
        // The detail screen is built from the intent that DetailJumper started.
        PlaybackDetailActivityN page = Robolectric.buildActivity(PlaybackDetailActivityN.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        RecyclerView related = page.findViewById(R.id.comment_list);
        // the server's error answers leave the list with its header and empty row
        AppStart.idleUntil("the related videos' answer", () -> related.getVisibility() == View.VISIBLE);
        // With no related videos, the two rows are the header and the empty row.
        assertEquals(2, related.getAdapter().getItemCount());
        // The page stays open on the error rather than closing.
        assertFalse(page.isFinishing());
    }

    @Test
    public void cardMenuShowsItsNotInterestedRow() {
        MainTabActivity screen = AppStart.toMainTab().get();
        View root = screen.getWindow().getDecorView();
        AppStart.idleUntil("the first page", () -> AppStart.texts(root).contains("Cat meets cucumber"));
        MainTabVideoListItemBinding card = (MainTabVideoListItemBinding)
                ((VideoListAdapterMultiItem.ViewHolder) feed(root).findViewHolderForAdapterPosition(0)).getBinding();
        // A tap on the card's avatarImage view opens the card's menu.
        ScreenSteps.tap(card.avatarImage);
        // The row text is read from resources, so the check does not depend on a hard-coded
        // translation.
        String noInterest = screen.getString(R.string.no_interest);
        // The first check guards against no dialog yet, and the second waits until the menu's rows
        // are drawn.
        AppStart.idleUntil("the card's menu", () -> ShadowDialog.getLatestDialog() != null
                && AppStart.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(noInterest));
    }

    /** The shown feed list. */
    private static RecyclerView feed(View root) {
        // This returns the first RecyclerView whose adapter is the feed adapter, so other lists in
        // the window are skipped.
        return AppStart.find(root, RecyclerView.class, view -> view.getAdapter() instanceof VideoListAdapterMultiItem);
    }

    /** The like count that the server gives for the video. */
    private static int likes(String docid) {
        try {
            // The server's base address comes from the yoli.server system property, and the docid
            // is appended as a query parameter.
            URL info = new URL(System.getProperty("yoli.server") + "video/videoInfo?docid=" + docid);
            try (InputStream in = info.openStream()) {
                // The body is a response wrapper, and its result bytes are parsed again as an
                // Article to read the like count.
                return PbFeedList.Article.parseFrom(OPbResponse.Response.parseFrom(in).getResult()).getLikeCnt();
            }
        } catch (IOException e) {
            // An unreachable server fails the test, and no checked exception leaves the lambdas
            // that call likes.
            throw new AssertionError(e);
        }
    }
}
