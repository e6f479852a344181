package com.heytap.yoli.plugin.maintab;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.yoli.App;
import com.heytap.yoli.AppStart;
import com.heytap.yoli.ContentServerTestRunner;
import com.heytap.yoli.R;
import com.heytap.yoli.ScreenSteps;
import com.heytap.yoli.plugin.maintab.adapter.VideoListAdapterMultiItem;
import com.heytap.yoli.plugin.maintab.databinding.MainTabFragmentHomePageBinding;
import com.heytap.yoli.plugin.maintab.databinding.MainTabVideoListItemBinding;
import com.heytap.yoli.plugin.maintabact.MainTabActivity;
import com.heytap.yoli.plugin.searchvideo.HotSpotActivity;
import com.heytap.yoli.push.MCSBridgeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The home page from the app's start, through the stand-in server: the search bar shows the
 * catalogue's hint words, the title bar's left entrance opens the catalogue's hot spot, and "not
 * interested" in a card with filter words posts the reason chosen.
 */
@RunWith(ContentServerTestRunner.class)
// a sandbox of its own (a package of no classes): the dislike stays on the app's LiveDataBus
// ("delete_item", kept for a new observer) for as long as its sandbox lives, and would take that
// video out of the next tests' feeds
@Config(application = App.class, instrumentedPackages = "disliked")
public class HintWordsAndDislikeServerTest {

    @Test
    public void theSearchBarShowsAHintWord() {
        View root = AppStart.toMainTab().get().getWindow().getDecorView();
        AppStart.idleUntil("the hint word", () -> AppStart.texts(root).stream()
                .anyMatch(text -> text.contains("Goat on a trampoline")));
    }

    @Test
    public void theLeftEntranceOpensItsHotSpot() throws Exception {
        MainTabActivity main = AppStart.toMainTab().get();
        AppStart.idleUntil("the home page", () -> main.getCurrentTabFragment() != null
                && main.getCurrentTabFragment().getView() != null);
        MainTabFragmentHomePageBinding home = DataBindingUtil.getBinding(main.getCurrentTabFragment().getView());
        View entrance = home.titleLayout.iconLeftView;
        AppStart.idleUntil("the left entrance", entrance::isShown);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the screens started before
        }
        Thread.sleep(600); // the app takes no tap within half a second of the one before
        ScreenSteps.tap(entrance);
        AppStart.idleUntil("its link", () -> shadowOf(main).peekNextStartedActivity() != null);
        // the link opens the app's own page, as Android hands it on
        Robolectric.buildActivity(MCSBridgeActivity.class, shadowOf(main).getNextStartedActivity()).create();
        AppStart.idleUntil("the page", () -> shadowOf(main).peekNextStartedActivity() != null);
        HotSpotActivity hotSpot = Robolectric.buildActivity(HotSpotActivity.class, ScreenSteps.nextStarted(main))
                .setup().get();
        View page = hotSpot.getWindow().getDecorView();
        // its rows, as the list binds them (the later ones lie below the screen)
        AppStart.idleUntil("the hot spot's videos", () -> AppStart.texts(page).contains("Hot spots")
                && Arrays.asList("Wedding cake disaster", "Horse photobombs a selfie", "Night market food tour").stream()
                .allMatch(title -> ScreenSteps.row(AppStart.find(page, RecyclerView.class, list -> true), title) != null));
    }

    @Test
    public void aDislikeIsPostedWithItsReason() throws Exception {
        MainTabActivity main = AppStart.toMainTab().get();
        View root = main.getWindow().getDecorView();
        AppStart.idleUntil("the first page", () -> AppStart.texts(root).contains("Cat meets cucumber"));
        RecyclerView feed = AppStart.find(root, RecyclerView.class,
                view -> view.getAdapter() instanceof VideoListAdapterMultiItem);
        MainTabVideoListItemBinding card = (MainTabVideoListItemBinding)
                ((VideoListAdapterMultiItem.ViewHolder) feed.findViewHolderForAdapterPosition(0)).getBinding();

        ScreenSteps.tap(card.avatarImage); // the card's share icon
        ScreenSteps.tap(dialog(main, "transmit").getView().findViewById(R.id.no_interest));
        View reasons = dialog(main, "no_interest").getView();
        RecyclerView list = reasons.findViewById(R.id.recyclerView);
        assertNotNull(ScreenSteps.row(list, "Seen it before"));
        ScreenSteps.tapRow(list, "Not funny");
        ScreenSteps.tap(reasons.findViewById(R.id.btn));

        List<Map<String, String>> dislikes = ScreenSteps.server().state("dislikes", ArrayList::new);
        AppStart.idleUntil("the dislike with its reason", () -> dislikes.stream().anyMatch(dislike ->
                "v01".equals(dislike.get("docid")) && "Not funny".equals(dislike.get("reason"))));
    }

    /** The dialog shown with the tag (by the main tab or one of its pages), once it is shown. */
    private static DialogFragment dialog(MainTabActivity main, String tag) {
        AppStart.idleUntil("the " + tag + " dialog", () -> find(main.getSupportFragmentManager(), tag) != null
                && find(main.getSupportFragmentManager(), tag).getView() != null);
        return (DialogFragment) find(main.getSupportFragmentManager(), tag);
    }

    private static Fragment find(FragmentManager manager, String tag) {
        Fragment found = manager.findFragmentByTag(tag);
        for (int i = 0; found == null && i < manager.getFragments().size(); i++) {
            found = find(manager.getFragments().get(i).getChildFragmentManager(), tag);
        }
        return found;
    }
}
