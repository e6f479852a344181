package com.heytap.yoli.plugin.varietyvideo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.yoli.App;
import com.heytap.yoli.AppStart;
import com.heytap.yoli.ContentServerTestRunner;
import com.heytap.yoli.R;
import com.heytap.yoli.ScreenSteps;
import com.heytap.yoli.databinding.ItemFragmentVideolistBinding;
import com.heytap.yoli.feature.album.ui.AlbumActivity;
import com.heytap.yoli.feature.topic.ui.TopicActivity;
import com.heytap.yoli.plugin.maintabact.MainTabActivity;
import com.heytap.yoli.plugin.mine.mode.HistoryRepository;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.publish.ui.PublisherHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * The featured tab of the started app, through the stand-in server: it lists the catalogue's
 * featured sections, and its items open an album, a topic, and from a topic's video the
 * publisher's home, each showing the catalogue's videos (the publisher's with no error text); an
 * album row opens its video, its comment bar the video's comments, and its cover plays it in the list.
 */
@RunWith(ContentServerTestRunner.class)
@Config(application = App.class)
public class FeaturedTabServerTest {

    /** The featured tab's list, once its first page has come. */
    private static RecyclerView featuredList(MainTabActivity main) {
        RecyclerView list = ScreenSteps.openTab(main, "featured").getView().findViewById(R.id.main_list);
        AppStart.idleUntil("the featured sections", () -> ScreenSteps.row(list, "Collections") != null);
        return list;
    }

    /** The list's row that shows the title, scrolled to the top of the list. */
    private static ItemFragmentVideolistBinding shownRow(RecyclerView list, String title) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(i, 0);
            AppStart.drawFrame();
            View row = list.getLayoutManager().findViewByPosition(i);
            if (row != null && ScreenSteps.find(row, title) != null) {
                return DataBindingUtil.getBinding(row);
            }
        }
        throw new AssertionError("no row shows " + title);
    }

    @Test
    public void featuredTabListsTheSections() {
        RecyclerView list = featuredList(AppStart.toMainTab().get());
        assertNotNull(ScreenSteps.row(list, "Laugh out loud"));
        assertNotNull(ScreenSteps.row(list, "Animal antics"));
        assertNotNull(ScreenSteps.row(list, "Dog opens the fridge"));
    }

    @Test
    public void albumItemOpensTheAlbum() {
        MainTabActivity main = AppStart.toMainTab().get();
        ScreenSteps.tapRow(featuredList(main), "Animal antics");
        Intent open = ScreenSteps.nextStarted(main);
        assertEquals(AlbumActivity.class.getName(), open.getComponent().getClassName());
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, open).setup().get();
        RecyclerView videos = album.findViewById(R.id.recycler);
        AppStart.idleUntil("the album's videos", () -> ScreenSteps.row(videos, "Robot vacuum chases cat") != null);
        assertEquals("Animal antics", ((TextView) album.findViewById(R.id.header_title)).getText().toString());
        assertNotNull(ScreenSteps.row(videos, "Cat meets cucumber"));
        // the title bar's back, over the list, leaves the album
        ScreenSteps.tap(album.findViewById(R.id.iv_back));
        AppStart.idleUntil("the album to close", album::isFinishing);
    }

    @Test
    public void albumRowOpensItsVideoItsCommentsAndPlaysFromItsCover() throws InterruptedException {
        MainTabActivity main = AppStart.toMainTab().get();
        ScreenSteps.tapRow(featuredList(main), "Animal antics");
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, ScreenSteps.nextStarted(main)).setup().get();
        RecyclerView videos = album.findViewById(R.id.recycler);
        AppStart.idleUntil("the album's videos", () -> ScreenSteps.row(videos, "Dog opens the fridge") != null);

        Intent video = ScreenSteps.tapRowToOpen(album, videos, "Dog opens the fridge");
        assertEquals("v02", ((FeedsVideoInterestInfo) video.getSerializableExtra("video_info")).getArticleId());
        ItemFragmentVideolistBinding row = shownRow(videos, "Parrot sings the anthem");
        ScreenSteps.tap(row.commentBar);
        Intent comments = ScreenSteps.opened(album);
        assertEquals("v03", ((FeedsVideoInterestInfo) comments.getSerializableExtra("video_info")).getArticleId());
        assertTrue(comments.getBooleanExtra("comment", false));

        // a row's cover plays its video in the list, which records it as watched
        ItemFragmentVideolistBinding last = shownRow(videos, "Penguin slips on ice");
        ScreenSteps.tap(last.coverView);
        AppStart.idleUntil("the video played from its cover", () -> new HistoryRepository().getDatas().blockingGet()
                .stream().anyMatch(watched -> "Penguin slips on ice".equals(watched.getTitle())));
    }

    @Test
    public void topicItemOpensTheTopicAndAVideosPublisherHisHome() {
        MainTabActivity main = AppStart.toMainTab().get();
        ScreenSteps.tapRow(featuredList(main), "Slow travel");
        Intent open = ScreenSteps.nextStarted(main);
        assertEquals(TopicActivity.class.getName(), open.getComponent().getClassName());
        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class, open).setup().get();
        RecyclerView videos = topic.findViewById(R.id.recycler);
        AppStart.idleUntil("the topic's videos", () -> ScreenSteps.row(videos, "Train through the mountains") != null);
        assertNotNull(ScreenSteps.row(videos, "Sunrise over the dunes"));

        ScreenSteps.tap(shownRow(videos, "Sunrise over the dunes").nameText); // its publisher, Roaming Lens
        Intent home = ScreenSteps.opened(topic);
        assertEquals(PublisherHomeActivity.class.getName(), home.getComponent().getClassName());
        PublisherHomeActivity publisher = Robolectric.buildActivity(PublisherHomeActivity.class, home).setup().get();
        AppStart.idleUntil("the publisher's videos", () -> ScreenSteps.find(publisher.getWindow().getDecorView(),
                "Night market food tour") != null);
        assertEquals("Roaming Lens", ((TextView) publisher.findViewById(R.id.name)).getText().toString());
        // the loaded page hides its retry container, and the error text with it
        assertNull(ScreenSteps.find(publisher.getWindow().getDecorView(), publisher.getString(R.string.load_error)));
    }
}
