package com.heytap.yoli;

import static com.heytap.yoli.ScreenSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.longvideo.core.app.PageNavigationUtils;
import com.heytap.longvideo.core.ui.category.CategoryActivity;
import com.heytap.longvideo.core.ui.detail.DetailActivity;
import com.heytap.longvideo.core.ui.home.LongVideoChannelActivity;
import com.heytap.longvideo.core.ui.home.LongVideoMainPageGroupActivity;
import com.heytap.longvideo.core.video.VideoPlayController;
import com.heytap.longvideo.core.video.VideoPlayer;
import com.heytap.yoli.plugin.maintabact.MainTabActivity;
import com.heytap.yoli.info.ui.HtmlDetailActivityN;
import com.heytap.yoli.plugin.searchvideo.SearchActivity;
import com.heytap.yoli.plugin.mine.adapter.LongHistoryAdapter;
import com.heytap.yoli.plugin.mine.databinding.MineTabActivityMimeHistoryBinding;
import com.heytap.yoli.plugin.mine.databinding.MineTabItemLongHistoryInfoBinding;
import com.heytap.yoli.plugin.mine.ui.history.HistoryActivity;
import com.heytap.yoli.push.MCSBridgeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Arrays;

/**
 * Long video from the app's start through the stand-in server (the sample catalogue's
 * "longVideo"): the long-video home shows its page's programmes, a programme's detail shows its
 * episodes and hands the first episode's media file to the player, an episode chosen there plays
 * (a double tap pauses it) and its progress is kept in the long-video history, the page's
 * filter opens the category search, which finds the programmes of its type, and a web link opens
 * the app's web page on its url; on the long-video tab the page's channel menu opens its
 * channel, whose programme opens, a section's arrow opens its category, whose filters narrow it,
 * and the search entry opens the search page. The user taps as a finger does (ScreenSteps.tap)
 * what the laid-out screens show: the detail's intro and episode pops, the player's controls in
 * small and full screen.
 */
@RunWith(ContentServerTestRunner.class)
@Config(application = App.class)
public class LongVideoStartTest {

    @Test
    public void aProgrammeOnTheHomePageOpensWithItsEpisodesAndPlays() {
        Activity home = startLongVideoHome();
        assertNotNull(find(home, "Mountain Post"));

        ((View) find(home, "Harbour Lights").getParent()).performClick(); // its card
        Activity detail = Robolectric.buildActivity(DetailActivity.class, nextActivity()).setup().get();
        VideoPlayer player = find(detail.getWindow().getDecorView(), VideoPlayer.class);
        // the episodes come with the programme, the first one's media file in a request of its own
        AppStart.idleUntil("the episodes", () -> find(detail, "3") != null && player.getVideoDetailItem() != null);
        assertNotNull(find(detail, "1"));
        assertNotNull(find(detail, "2"));
        assertEquals("https://media.example/longvideo/lv01e1.mp4", player.getVideoDetailItem().getPlayUrl());
        AppStart.idleUntil("its engine (the \"oppo\" source's) started on it", player::isInitVideoStart);
    }

    @Test
    public void aChosenEpisodePlaysAndItsProgressIsInTheHistory() {
        Activity home = startLongVideoHome();
        // (another programme than the test above opens: the app's history database outlives a test)
        ((View) find(home, "Mountain Post").getParent()).performClick();
        ActivityController<DetailActivity> detail = Robolectric.buildActivity(DetailActivity.class, nextActivity()).setup();
        VideoPlayer player = find(detail.get().getWindow().getDecorView(), VideoPlayer.class);
        AppStart.idleUntil("the episodes", () -> find(detail.get(), "2") != null && player.getVideoDetailItem() != null);
        tap((View) find(detail.get(), "2").getParent()); // episode 2's cell, in the list under the player
        // at its catalogue length
        AppStart.idleUntil("episode 2 to play", () -> player.getVideoDetailItem().getPlayUrl().endsWith("/lv02e2.mp4")
                && player.getVideoTotalTime() == 1410000);

        long before = player.getVideoCurrentPosition();
        for (int second = 0; second < 5; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        long played = player.getVideoCurrentPosition();
        assertTrue("played " + before + " -> " + played + " ms", played - before >= 5000);
        assertFalse(AppStart.texts(player).contains(home.getString(R.string.retry))); // no error view
        // a double tap on the controls over the episode's picture pauses it
        doubleTap(find((View) find(player, SurfaceView.class).getParent().getParent(), VideoPlayController.class));
        long watched = player.getVideoCurrentPosition();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(watched, player.getVideoCurrentPosition());
        detail.pause().stop().destroy(); // the user leaves the episode

        HistoryActivity.startHistory(home);
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, nextActivity()).setup().get();
        MineTabActivityMimeHistoryBinding page = DataBindingUtil.getBinding(
                ((ViewGroup) history.findViewById(android.R.id.content)).getChildAt(0));
        page.viewPager.setCurrentItem(1); // the long-video tab (a guest's history is kept on the phone)
        AppStart.idleUntil("the episode in the history", () -> historyRow(history) != null);
        MineTabItemLongHistoryInfoBinding row = DataBindingUtil.getBinding(historyRow(history));
        assertEquals(watched / 1000, row.getMode().second);
        assertEquals(1410, row.getMode().duration);
    }

    @Test
    public void theDetailsIntroAndEpisodePopsOpenAndCloseByTouch() {
        Activity detail = mountainPostsDetail();

        tap(find(detail, detail.getString(R.string.detail_intro)));
        Dialog intro = shownPop("Letters carried over the pass, one village at a time.");
        tap(intro.findViewById(R.id.iv_pop_close));
        assertFalse(intro.isShowing());

        tap(find(detail, "2 episodes"));
        Dialog episodes = shownPop("2");
        tap((View) ScreenSteps.find(episodes.getWindow().getDecorView(), "2").getParent()); // episode 2's cell
        VideoPlayer player = find(detail.getWindow().getDecorView(), VideoPlayer.class);
        AppStart.idleUntil("episode 2 to play", () -> !episodes.isShowing()
                && player.getVideoDetailItem().getPlayUrl().endsWith("/lv02e2.mp4"));
    }

    @Test
    public void thePlayersControlsWorkByTouch() {
        Activity detail = mountainPostsDetail();
        tap((View) find(detail, "1").getParent()); // episode 1's cell
        VideoPlayer player = find(detail.getWindow().getDecorView(), VideoPlayer.class);
        AppStart.idleUntil("episode 1 to play", () -> player.getVideoDetailItem().getPlayUrl().endsWith("/lv02e1.mp4")
                && player.isVideoPlaying());
        View video = find((View) find(player, SurfaceView.class).getParent().getParent(), VideoPlayController.class);

        // small screen: the play box pauses and plays, a tap on the seek bar's middle seeks there
        CheckBox play = control(video, R.id.cb_video_play_in_small_screen);
        tap(play);
        AppStart.idleUntil("it to pause", () -> !player.isVideoPlaying());
        tap(play);
        AppStart.idleUntil("it to play again", player::isVideoPlaying);
        tap(control(video, R.id.ptb_video_play_timeline));
        assertEquals(player.getVideoTotalTime() / 2, player.getVideoCurrentPosition(), 5000);

        // full screen: lock and unlock, the next episode, the episode and speed panels, back
        tap(control(video, R.id.ibtn_set_fullscreen));
        AppStart.idleUntil("the video over the whole screen", () -> player.isFullScreenMode()
                && video.getHeight() == video.getRootView().getHeight());
        CheckBox lock = control(video, R.id.cb_video_lock);
        tap(lock);
        assertFalse(detail.findViewById(R.id.rl_play_controller).isShown());
        tap(control(video, R.id.cb_video_lock));
        assertFalse(lock.isChecked());
        tap(control(video, R.id.btn_next_video));
        AppStart.idleUntil("episode 2 to play", () -> player.getVideoDetailItem().getPlayUrl().endsWith("/lv02e2.mp4"));
        tap(control(video, R.id.tv_video_select));
        Dialog episodes = shownPop("1");
        tap((View) ScreenSteps.find(episodes.getWindow().getDecorView(), "1").getParent());
        AppStart.idleUntil("episode 1 to play", () -> player.getVideoDetailItem().getPlayUrl().endsWith("/lv02e1.mp4"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the panels take no tap within 0.5 s of the last
        tap(control(video, R.id.tv_video_multiple));
        Dialog speeds = shownPop("1.5 x");
        tap(ScreenSteps.find(speeds.getWindow().getDecorView(), "1.5 x"));
        assertEquals("1.5 x", ((TextView) detail.findViewById(R.id.tv_video_multiple)).getText().toString());
        tap(control(video, R.id.iv_back));
        assertFalse(player.isFullScreenMode());
    }

    /** From the long-video home, Mountain Post's card: its detail page, with its episodes and the first one's media. */
    private static Activity mountainPostsDetail() {
        Activity home = startLongVideoHome();
        ((View) find(home, "Mountain Post").getParent()).performClick(); // its card
        Activity detail = Robolectric.buildActivity(DetailActivity.class, nextActivity()).setup().get();
        VideoPlayer player = find(detail.getWindow().getDecorView(), VideoPlayer.class);
        AppStart.idleUntil("the episodes", () -> find(detail, "2 episodes") != null && player.getVideoDetailItem() != null);
        return detail;
    }

    /**
     * The player's control with the id, on the window that shows the player, once the player has
     * its controls (a new episode gets them once it plays) and they show: a tap on the video shows
     * them when they are hidden.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T control(View video, int id) {
        AppStart.idleUntil("the player's controls", () -> video.getRootView().findViewById(id) != null);
        if (!video.getRootView().findViewById(id).isShown()) {
            // a single tap: one that follows the last tap on the video within this time is a double tap
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout()));
            tap(video);
        }
        return (T) video.getRootView().findViewById(id);
    }

    /** The panel or pop shown last, once it shows the text laid out. */
    private static Dialog shownPop(String text) {
        AppStart.idleUntil("a pop with " + text, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ScreenSteps.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null
                && ScreenSteps.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).getWidth() > 0);
        return ShadowDialog.getLatestDialog();
    }

    /** A user's double tap on the view: two taps at its centre, 150 ms apart. */
    private static void doubleTap(View view) {
        tap(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        tap(view);
    }

    /** The long-video history's row of Mountain Post's episode 2, or null. */
    private static View historyRow(HistoryActivity history) {
        RecyclerView list = AppStart.find(history.getWindow().getDecorView(), RecyclerView.class,
                view -> view.getAdapter() instanceof LongHistoryAdapter);
        return list == null ? null : ScreenSteps.row(list, "Mountain Post  Snowed in");
    }

    @Test
    public void thePagesFilterFindsTheProgrammesOfItsType() {
        Activity home = startLongVideoHome();
        AppStart.idleUntil("the filter", () -> find(home, "\u2630").isShown());

        tap(find(home, "\u2630"));
        Activity category = Robolectric.buildActivity(CategoryActivity.class, nextActivity()).setup().get();
        AppStart.idleUntil("the programmes found", () -> find(category, "Harbour Lights") != null
                && find(category, "Mountain Post") != null);

        tap(find(home, "\u2039")); // back, at the other end of the title bar
        assertTrue(home.isFinishing());
    }

    @Test
    public void aSectionsArrowOpensItsCategoryWhoseYearNarrowsIt() {
        MainTabActivity main = startOnWifi().get();
        View home = ScreenSteps.openTab(main, "longvideo").getView();
        AppStart.idleUntil("the section", () -> scrolledTo(home, "Mountain Post"));
        RecyclerView list = AppStart.find(home, RecyclerView.class, view -> ScreenSteps.find(view, "Mountain Post") != null);
        ViewGroup title = (ViewGroup) ScreenSteps.find(list, "Series").getParent();

        tap(title.getChildAt(title.getChildCount() - 1)); // the arrow at its end
        Intent next = ScreenSteps.nextStarted(main);
        assertEquals("tv", next.getStringExtra("contentType"));
        Activity category = Robolectric.buildActivity(CategoryActivity.class, next).setup().get();
        AppStart.idleUntil("the series", () -> find(category, "Harbour Lights") != null
                && find(category, "Mountain Post") != null);
        tap(find(category, "2021")); // in the Year filter, under the Area filter
        AppStart.idleUntil("the series of 2021", () -> find(category, "Harbour Lights") == null
                && find(category, "Mountain Post") != null);
    }

    @Test
    public void theTabsSearchEntryOpensTheSearchPage() {
        MainTabActivity main = startOnWifi().get();
        Fragment tab = ScreenSteps.openTab(main, "longvideo");
        View entry = tab.getView().findViewById(R.id.long_search_bg_view);
        AppStart.idleUntil("the search entry", entry::isShown);

        tap(entry);
        Robolectric.buildActivity(MCSBridgeActivity.class, ScreenSteps.nextLink()).create();
        Intent page = nextActivity();
        assertEquals(SearchActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("longVideo", page.getStringExtra("from_key"));
        // the long-video dark words of the tab list (the catalogue's longHintWords)
        assertEquals(Arrays.asList("Harbour Lights", "Mountain Post"), page.getStringArrayListExtra("dark_word_key"));
        assertFalse(Robolectric.buildActivity(SearchActivity.class, page).setup().get().isFinishing());
    }

    @Test
    public void theTabsChannelEntryOpensTheChannelAndItsProgramme() {
        MainTabActivity main = startOnWifi().get();
        View home = ScreenSteps.openTab(main, "longvideo").getView();
        AppStart.idleUntil("the channel entry", () -> ScreenSteps.find(home, "Drama") != null);

        ((View) ScreenSteps.find(home, "Drama").getParent()).performClick(); // its icon and title
        Intent next = ScreenSteps.nextStarted(main);
        assertEquals("lv_drama", next.getStringExtra("linkValue"));
        Activity channel = Robolectric.buildActivity(LongVideoChannelActivity.class, next).setup().get();
        View page = channel.getWindow().getDecorView();
        AppStart.idleUntil("the channel's programme", () -> ScreenSteps.find(page, "Mountain Post") != null);
        assertNull(ScreenSteps.find(page, "Harbour Lights"));

        ((View) ScreenSteps.find(page, "Mountain Post").getParent()).performClick(); // its card
        Intent detail = ScreenSteps.nextStarted(channel);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("lv02", detail.getStringExtra("linkValue"));
    }

    @Test
    public void aWebLinkOpensItsPageWithItsUrl() throws UnsupportedEncodingException {
        Activity home = startLongVideoHome();
        String url = "https://pages.example/longvideo/festival.html?id=7";
        // a banner's or menu's link of type 12 (a web page), its value encoded as the server sends it
        PageNavigationUtils.startTargetPageByType(home, 12, URLEncoder.encode(url, "UTF-8"), "Festival", null, null);
        Robolectric.buildActivity(MCSBridgeActivity.class, ScreenSteps.nextLink()).create();
        Intent[] page = {null}; // the route's interceptors run on the router's threads
        AppStart.idleUntil("the web page", () -> (page[0] = nextActivity()) != null);
        assertEquals(HtmlDetailActivityN.class.getName(), page[0].getComponent().getClassName());
        HtmlDetailActivityN html = Robolectric.buildActivity(HtmlDetailActivityN.class, page[0]).setup().get();
        assertEquals(url, shadowOf((WebView) html.findViewById(R.id.web_detail)).getLastLoadedUrl());
    }

    /** From the app's start, on Wi-Fi, to the main tab. */
    private static ActivityController<MainTabActivity> startOnWifi() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        return AppStart.toMainTab();
    }

    /** From the app's start (on Wi-Fi) to the long-video home with its programmes. */
    private static Activity startLongVideoHome() {
        Application app = RuntimeEnvironment.getApplication();
        startOnWifi();
        PageNavigationUtils.startLongVideoActivity(app, "pagegroupchannel", null);
        Activity home = Robolectric.buildActivity(LongVideoMainPageGroupActivity.class, nextActivity()).setup().get();
        AppStart.idleUntil("the programmes", () -> scrolledTo(home.getWindow().getDecorView(), "Harbour Lights"));
        return home;
    }

    /**
     * Whether the page shows the text once the user has scrolled its list to the end: the
     * programmes lie under the menu and the banner.
     */
    private static boolean scrolledTo(View page, String text) {
        RecyclerView list = AppStart.find(page, RecyclerView.class, view -> view.isShown() && view.getLayoutManager() != null
                && view.getLayoutManager().canScrollVertically() && view.getAdapter() != null && view.getAdapter().getItemCount() > 0);
        if (list != null) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        }
        return ScreenSteps.find(page, text) != null;
    }

    private static Intent nextActivity() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static TextView find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), TextView.class, text);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        return find(view, type, null);
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
