package com.heytap.yoli.detail.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.browser.player.common.VideoPlayer2;
import com.heytap.mid_kit.common.preferences.AppSettings;
import com.heytap.player.PlayerHolder;
import com.heytap.player.helper.PlayerStates;
import com.heytap.player.widget.HeytapPlayerView;
import com.heytap.yoli.App;
import com.heytap.yoli.AppStart;
import com.heytap.yoli.ContentServerTestRunner;
import com.heytap.yoli.R;
import com.heytap.yoli.ScreenSteps;
import com.heytap.yoli.plugin.maintab.adapter.VideoListAdapterMultiItem;
import com.heytap.yoli.plugin.maintab.databinding.MainTabSmallVideoListItemBinding;
import com.heytap.yoli.plugin.maintab.databinding.MainTabVideoListItemBinding;
import com.heytap.yoli.plugin.maintabact.MainTabActivity;
import com.heytap.yoli.small.detail.ui.SmallVideoDetailActivityN;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A video's play from the app's start, through the player's service and its engine stand-in,
 * which gives the media's duration and keeps time on the looper's clock.
 */
@RunWith(ContentServerTestRunner.class)
@Config(application = App.class)
public class PlaybackServerTest {

    // a sandbox of its own: a page of another test left resumed would take the play's progress
    // notices first, and this page's awards ring would stay still
    @Test
    @Config(instrumentedPackages = "playbackclock")
    public void aVideoFromTheFeedPlaysOnTheClockItsControlsPauseAndSeekItAndAtItsEndTheFirstRelatedVideoFollows()
            throws Exception {
        ActivityController<MainTabActivity> start = AppStart.toMainTab();
        MainTabActivity screen = start.get();
        View root = screen.getWindow().getDecorView();
        AppStart.idleUntil("the first page", () -> AppStart.texts(root).contains("Cat meets cucumber"));
        RecyclerView list = AppStart.find(root, RecyclerView.class,
                view -> view.getAdapter() instanceof VideoListAdapterMultiItem);
        ((MainTabVideoListItemBinding) ((VideoListAdapterMultiItem.ViewHolder)
                list.findViewHolderForAdapterPosition(0)).getBinding()).shadowView.performClick();
        // the main tab goes to the back as on a device
        start.pause();
        PlaybackDetailActivityN detail = Robolectric.buildActivity(PlaybackDetailActivityN.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        start.stop();
        View page = detail.getWindow().getDecorView();
        VideoPlayer2 player = PlayerHolder.get();
        AppStart.idleUntil("the video to play", () -> PlayerStates.isPlaying(player) && player.getCurrentPosition() > 0);
        // the first video's length is the catalogue's, 31 s, which the start gives its media
        assertEquals(31_000, player.getDuration());
        // the position keeps the clock's pace, step by step, as the page's replies come in (the
        // player reads it once a second)
        long clock = SystemClock.uptimeMillis();
        long first = player.getCurrentPosition();
        for (int step = 0; step < 80; step++) {
            Thread.sleep(50);
            idle(100);
            assertEquals(first + SystemClock.uptimeMillis() - clock, player.getCurrentPosition(), 1000);
        }

        // the controls stay hidden until a tap on the playing video shows them; their button pauses,
        // and the place holds
        assertNull(AppStart.find(page, View.class, view -> view.getId() == R.id.player_ui_play_or_pause));
        control(detail, R.id.player_ui_play_or_pause).performClick();
        idle(1000);
        assertFalse(PlayerStates.isPlaying(player));
        long held = player.getCurrentPosition();
        idle(2000);
        assertEquals(held, player.getCurrentPosition());
        // the same button plays on from the place (the player reads the position once a second)
        control(detail, R.id.player_ui_play_or_pause).performClick();
        idle(1000);
        long resumed = player.getCurrentPosition();
        assertTrue(resumed > held && resumed < held + 2000);
        // the seek bar, pressed and let go at its middle, seeks there
        View bar = control(detail, R.id.player_ui_progress);
        touch(detail, bar, MotionEvent.ACTION_DOWN);
        touch(detail, bar, MotionEvent.ACTION_UP);
        idle(1000);
        assertEquals(15_500 + 500, player.getCurrentPosition(), 500);
        idle(14_000);

        // at the end the share view stands over the video, and the autoplay tip counts down to the
        // first related video, which then plays
        AppStart.idleUntil("the end", () -> player.getPlayerState() == 5);
        assertTrue(AppStart.texts(page).contains("Autoplay time next tip 5"));
        AppStart.idleUntil("the next video", () -> PlayerStates.isPlaying(player)
                && "https://media.example/videos/v02.mp4".equals(player.getPlayable().getPlayUrl()));
    }

    @Test
    public void onAMobileNetworkAVideoOpensWithTheMobileTipAndPlays() throws Exception {
        MainTabActivity screen = AppStart.toMainTab().get();
        shadowOf(screen.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertFalse(AppSettings.isMobileNetPlay());
        View root = screen.getWindow().getDecorView();
        AppStart.idleUntil("the first page", () -> AppStart.texts(root).contains("Cat meets cucumber"));
        RecyclerView list = AppStart.find(root, RecyclerView.class,
                view -> view.getAdapter() instanceof VideoListAdapterMultiItem);
        ((MainTabVideoListItemBinding) ((VideoListAdapterMultiItem.ViewHolder)
                list.findViewHolderForAdapterPosition(0)).getBinding()).shadowView.performClick();
        PlaybackDetailActivityN detail = Robolectric.buildActivity(PlaybackDetailActivityN.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();

        // the player's interceptor lets the play go on off Wi-Fi, with its tip on the mobile network
        VideoPlayer2 player = PlayerHolder.get();
        AppStart.idleUntil("the video to play", () -> PlayerStates.isPlaying(player) && player.getCurrentPosition() > 0);
        assertEquals(detail.getString(R.string.tips_mobile_environment_player_play), ScreenSteps.latestToast());
    }

    @Test
    public void aSmallVideoInThePagerStartsOverAtItsEnd() throws Exception {
        playSmallVideo();
        VideoPlayer2 player = PlayerHolder.get();
        // the tapped small video lasts the catalogue's 9 s
        AppStart.idleUntil("the video's last second", () -> player.getCurrentPosition() >= 8000);

        // small videos repeat (PlayerInitializer's small-video setting): the video goes on from its
        // start, and the pager stays on it
        AppStart.idleUntil("the video to start over", () -> player.getCurrentPosition() < 1500);
        assertTrue(PlayerStates.isPlaying(player));
        assertEquals("https://media.example/videos/s02.mp4", player.getPlayable().getPlayUrl());
    }

    @Test
    public void aTapOnAPlayingSmallVideoPausesAndPlaysItAndADoubleTapLikesIt() throws Exception {
        SmallVideoDetailActivityN detail = playSmallVideo();
        VideoPlayer2 player = PlayerHolder.get();
        View video = (View) player.getPlayerView();
        // the swipe guide, over the sandbox's first small video page, goes with a tap, and the
        // video plays on
        View guide = detail.findViewById(R.id.iv_guide);
        if (guide.getVisibility() == View.VISIBLE) {
            tap(detail, video);
            idle(500);
            assertEquals(View.GONE, guide.getVisibility());
            assertTrue(PlayerStates.isPlaying(player));
        }

        // a tap pauses it, and the place holds; a second tap plays on (the page waits out a double tap)
        tap(detail, video);
        idle(500);
        assertFalse(PlayerStates.isPlaying(player));
        long held = player.getCurrentPosition();
        idle(2000);
        assertEquals(held, player.getCurrentPosition());
        tap(detail, video);
        idle(1500);
        assertTrue(PlayerStates.isPlaying(player) && player.getCurrentPosition() > held);

        // a double tap likes it: the like button is selected, its count one higher, and the server
        // holds the like
        TextView count = video.findViewById(R.id.favorite_num);
        int shown = Integer.parseInt(count.getText().toString());
        Map<String, Integer> likes = ScreenSteps.server().state("likes", ConcurrentHashMap::new);
        int liked = likes.getOrDefault("s02", 0);
        tap(detail, video);
        tap(detail, video);
        AppStart.idleUntil("the like to reach the server", () -> likes.getOrDefault("s02", 0) == liked + 1);
        assertTrue(video.findViewById(R.id.favorite).isSelected());
        assertEquals(String.valueOf(shown + 1), count.getText().toString());
    }

    @Test
    public void aSmallVideosShareButtonOpensTheSharePanelAndItsCommentButtonTheComments() throws Exception {
        SmallVideoDetailActivityN detail = playSmallVideo();
        View video = (View) PlayerHolder.get().getPlayerView();
        View guide = detail.findViewById(R.id.iv_guide);
        if (guide.getVisibility() == View.VISIBLE) {
            tap(detail, video);
            idle(500);
        }
        ScreenSteps.tap(video.findViewById(R.id.share));
        AppStart.idleUntil("the share panel", () -> detail.getSupportFragmentManager().findFragmentByTag("transmit") != null);
        ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("transmit")).dismiss();
        idle(500);
        ScreenSteps.tap(video.findViewById(R.id.comment));
        AppStart.idleUntil("the comments", () -> detail.findViewById(R.id.comment_container).isShown());
    }

    /** The app's start to the small video tab, whose second small video then plays in its pager. */
    private static SmallVideoDetailActivityN playSmallVideo() {
        MainTabActivity screen = AppStart.toMainTab().get();
        View root = screen.getWindow().getDecorView();
        ViewGroup tabs = screen.findViewById(R.id.tab_content);
        AppStart.idleUntil("the small video tab", () -> AppStart.texts(tabs).contains("Small video"));
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (AppStart.texts(tabs.getChildAt(i)).contains("Small video")) {
                tabs.getChildAt(i).performClick();
            }
        }
        AppStart.idleUntil("the small videos", () -> AppStart.texts(root).contains("Latte art in ten seconds"));
        RecyclerView list = AppStart.find(root, RecyclerView.class,
                view -> view.getAdapter() instanceof VideoListAdapterMultiItem);
        ((MainTabSmallVideoListItemBinding) ((VideoListAdapterMultiItem.ViewHolder)
                list.findViewHolderForAdapterPosition(1)).getBinding()).frameContainer.performClick();
        SmallVideoDetailActivityN detail = Robolectric.buildActivity(SmallVideoDetailActivityN.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        VideoPlayer2 player = PlayerHolder.get();
        AppStart.idleUntil("the video to play", () -> PlayerStates.isPlaying(player) && player.getCurrentPosition() > 0);
        return detail;
    }

    /** The player's control with the id, shown by a tap on the video if it is hidden. */
    private static View control(Activity screen, int id) {
        View page = screen.getWindow().getDecorView();
        View control = AppStart.find(page, View.class, view -> view.getId() == id);
        if (control == null) {
            HeytapPlayerView video = AppStart.find(page, HeytapPlayerView.class, view -> true);
            tap(screen, video);
            idle(500); // the player waits out a double tap
            control = AppStart.find(page, View.class, view -> view.getId() == id);
        }
        assertNotNull("the player's controls show", control);
        return control;
    }

    /** A finger down and up at the middle of the view. */
    private static void tap(Activity screen, View view) {
        touch(screen, view, MotionEvent.ACTION_DOWN);
        touch(screen, view, MotionEvent.ACTION_UP);
    }

    /** A finger down or up at the middle of the view, given to the screen. */
    private static void touch(Activity screen, View view, int action) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action,
                at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
        screen.dispatchTouchEvent(event);
        event.recycle();
        idle(50);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
