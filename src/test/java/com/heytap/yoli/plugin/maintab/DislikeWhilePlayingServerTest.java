package com.heytap.yoli.plugin.maintab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.player.PlayerHolder;
import com.heytap.player.helper.PlayerStates;
import com.heytap.yoli.App;
import com.heytap.yoli.AppStart;
import com.heytap.yoli.ContentServerTestRunner;
import com.heytap.yoli.R;
import com.heytap.yoli.ScreenSteps;
import com.heytap.yoli.plugin.maintab.adapter.VideoListAdapterMultiItem;
import com.heytap.yoli.plugin.maintab.databinding.MainTabVideoListItemBinding;
import com.heytap.yoli.plugin.maintabact.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * A video playing in the home feed plays on when another card of the feed is disliked.
 */
@RunWith(ContentServerTestRunner.class)
// a sandbox of its own: the dislike stays on the app's LiveDataBus for as long as its sandbox lives;
// a tall screen shows the first four cards at once
@Config(application = App.class, instrumentedPackages = "dislikedwhileplaying", qualifiers = "w360dp-h1600dp")
public class DislikeWhilePlayingServerTest {

    @Test
    public void dislikingAnotherCardLeavesThePlayingVideoPlaying() throws Exception {
        MainTabActivity main = AppStart.toMainTab().get();
        View root = main.getWindow().getDecorView();
        AppStart.idleUntil("the first page", () -> AppStart.texts(root).contains("Toddler versus puddle"));
        RecyclerView feed = AppStart.find(root, RecyclerView.class,
                view -> view.getAdapter() instanceof VideoListAdapterMultiItem);
        ScreenSteps.tap(card(feed, 0).playerView);
        AppStart.idleUntil("the first video to play", () -> PlayerStates.isPlaying(PlayerHolder.get()));

        // the fourth card has no filter words, so "not interested" takes it out at once
        ScreenSteps.tap(card(feed, 3).avatarImage); // the card's share icon
        AppStart.idleUntil("the transmit dialog", () -> find(main.getSupportFragmentManager(), "transmit") != null
                && find(main.getSupportFragmentManager(), "transmit").getView() != null);
        ScreenSteps.tap(find(main.getSupportFragmentManager(), "transmit").getView().findViewById(R.id.no_interest));
        AppStart.idleUntil("the card to leave", () -> !AppStart.texts(feed).contains("Toddler versus puddle"));

        assertTrue(PlayerStates.isPlaying(PlayerHolder.get()));
        assertEquals("https://media.example/videos/v01.mp4", PlayerHolder.get().getPlayable().getPlayUrl());
        assertNotNull(PlayerHolder.get().getPlayerView());
    }

    private static MainTabVideoListItemBinding card(RecyclerView feed, int position) {
        return (MainTabVideoListItemBinding)
                ((VideoListAdapterMultiItem.ViewHolder) feed.findViewHolderForAdapterPosition(position)).getBinding();
    }

    private static Fragment find(FragmentManager manager, String tag) {
        Fragment found = manager.findFragmentByTag(tag);
        for (int i = 0; found == null && i < manager.getFragments().size(); i++) {
            found = find(manager.getFragments().get(i).getChildFragmentManager(), tag);
        }
        return found;
    }
}
