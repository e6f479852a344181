package com.heytap.yoli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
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
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.time.Duration;

/**
 * Long video from the app's start through the stand-in server (the sample catalogue's
 * "longVideo"): the long-video home shows its page's programmes, a programme's detail shows its
 * episodes and hands the first episode's media file to the player, an episode chosen there plays
 * (a double tap pauses it) and its progress is kept in the long-video history, the page's
 * filter opens the category search, which finds the programmes of its type, and a web link opens
 * the app's web page on its url; on the long-video tab the page's channel menu opens its
 * channel, whose programme opens.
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
        AppStart.idleUntil("the episodes", () -> find(detail, "3") != null);
        assertNotNull(find(detail, "1"));
        assertNotNull(find(detail, "2"));
        VideoPlayer player = find(detail.getWindow().getDecorView(), VideoPlayer.class);
        assertEquals("https://media.example/longvideo/lv01e1.mp4", player.getVideoDetailItem().getPlayUrl());
        AppStart.idleUntil("its engine (the \"oppo\" source's) started on it", player::isInitVideoStart);
    }

    @Test
    public void aChosenEpisodePlaysAndItsProgressIsInTheHistory() {
        Activity home = startLongVideoHome();
        // (another programme than the test above opens: the app's history database outlives a test)
        ((View) find(home, "Mountain Post").getParent()).performClick();
        ActivityController<DetailActivity> detail = Robolectric.buildActivity(DetailActivity.class, nextActivity()).setup();
        AppStart.idleUntil("the episodes", () -> find(detail.get(), "2") != null);
        ((View) find(detail.get(), "2").getParent()).performClick(); // episode 2's cell
        VideoPlayer player = find(detail.get().getWindow().getDecorView(), VideoPlayer.class);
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

    /** A user's double tap on the view. */
    private static void doubleTap(View view) {
        long first = SystemClock.uptimeMillis();
        for (long down : new long[] {first, first + 150}) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        }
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

        find(home, "\u2630").performClick();
        Activity category = Robolectric.buildActivity(CategoryActivity.class, nextActivity()).setup().get();
        AppStart.idleUntil("the programmes found", () -> find(category, "Harbour Lights") != null
                && find(category, "Mountain Post") != null);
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
        Intent page = nextActivity();
        assertEquals(HtmlDetailActivityN.class.getName(), page.getComponent().getClassName());
        HtmlDetailActivityN html = Robolectric.buildActivity(HtmlDetailActivityN.class, page).setup().get();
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
        AppStart.idleUntil("the programmes", () -> find(home, "Harbour Lights") != null);
        return home;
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
