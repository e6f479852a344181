package com.heytap.yoli.detail.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.heytap.browser.player.common.VideoPlayer2;
import com.heytap.mid_kit.common.preferences.AppSettings;
import com.heytap.player.PlayerHolder;
import com.heytap.player.helper.PlayerStates;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

/**
 * A video's play from the app's start, through the player's service and its engine stand-in,
 * which gives the media's duration and keeps time on the looper's clock.
 */
@RunWith(ContentServerTestRunner.class)
@Config(application = App.class)
public class PlaybackServerTest {

    @Test
    public void aVideoFromTheFeedPlaysPausesSeeksAndAtItsEndTheFirstRelatedVideoFollows() throws Exception {
        // the media at the first video's url lasts 10 s
        ShadowMediaMetadataRetriever.addMetadata("https://media.example/videos/v01.mp4",
                MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
        MainTabActivity screen = AppStart.toMainTab().get();
        View root = screen.getWindow().getDecorView();
        AppStart.idleUntil("the first page", () -> AppStart.texts(root).contains("Cat meets cucumber"));
        RecyclerView list = AppStart.find(root, RecyclerView.class,
                view -> view.getAdapter() instanceof VideoListAdapterMultiItem);
        ((MainTabVideoListItemBinding) ((VideoListAdapterMultiItem.ViewHolder)
                list.findViewHolderForAdapterPosition(0)).getBinding()).shadowView.performClick();
        PlaybackDetailActivityN detail = Robolectric.buildActivity(PlaybackDetailActivityN.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        View page = detail.getWindow().getDecorView();
        VideoPlayer2 player = PlayerHolder.get();
        AppStart.idleUntil("the video to play", () -> PlayerStates.isPlaying(player) && player.getCurrentPosition() > 0);
        assertEquals(10_000, player.getDuration());
        long start = player.getCurrentPosition();
        idle(2000);
        assertEquals(start + 2000, player.getCurrentPosition(), 200);

        // what the controls' buttons call (they show once a first frame is drawn, and the stand-in
        // draws none): a pause holds the place, and play goes on from it
        player.pause();
        idle(1000);
        long held = player.getCurrentPosition();
        idle(2000);
        assertEquals(held, player.getCurrentPosition());
        player.play();
        idle(1000);
        assertEquals(held + 1000, player.getCurrentPosition(), 200);
        player.seekTo(7000);
        idle(1000);
        assertEquals(8000, player.getCurrentPosition(), 200);

        // at the end the share view stands over the video, and the autoplay tip counts down to the
        // first related video, which then plays
        AppStart.idleUntil("the end", () -> player.getPlayerState() == 5);
        assertTrue(AppStart.texts(page).contains("Autoplay time next tip 5"));
        AppStart.idleUntil("the next video", () -> PlayerStates.isPlaying(player)
                && "https://media.example/videos/v02.mp4".equals(player.getPlayable().getPlayUrl()));
    }

    @Test
    public void onAMobileNetworkAVideoOpensWithTheMobileTipAndPlays() throws Exception {
        ShadowMediaMetadataRetriever.addMetadata("https://media.example/videos/v01.mp4",
                MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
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
        // the tapped small video lasts 3 s
        ShadowMediaMetadataRetriever.addMetadata("https://media.example/videos/s02.mp4",
                MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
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
        Robolectric.buildActivity(SmallVideoDetailActivityN.class, shadowOf(screen).getNextStartedActivity()).setup();
        VideoPlayer2 player = PlayerHolder.get();
        AppStart.idleUntil("the video to play", () -> PlayerStates.isPlaying(player) && player.getCurrentPosition() > 0);
        AppStart.idleUntil("the video's last second", () -> player.getCurrentPosition() >= 2000);

        // small videos repeat (PlayerInitializer's small-video setting): the video goes on from its
        // start, and the pager stays on it
        idle(1500);
        assertTrue(PlayerStates.isPlaying(player));
        assertTrue(player.getCurrentPosition() < 1500);
        assertEquals("https://media.example/videos/s02.mp4", player.getPlayable().getPlayUrl());
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
