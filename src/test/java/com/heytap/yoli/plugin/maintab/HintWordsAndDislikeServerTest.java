package com.heytap.yoli.plugin.maintab;

import static org.junit.Assert.assertNotNull;

import android.view.View;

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
import com.heytap.yoli.plugin.maintab.databinding.MainTabVideoListItemBinding;
import com.heytap.yoli.plugin.maintabact.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The home page from the app's start, through the stand-in server: the search bar shows the
 * catalogue's hint words, and "not interested" in a card with filter words posts the reason chosen.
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
    public void aDislikeIsPostedWithItsReason() throws Exception {
        MainTabActivity main = AppStart.toMainTab().get();
        View root = main.getWindow().getDecorView();
        AppStart.idleUntil("the first page", () -> AppStart.texts(root).contains("Cat meets cucumber"));
        RecyclerView feed = AppStart.find(root, RecyclerView.class,
                view -> view.getAdapter() instanceof VideoListAdapterMultiItem);
        MainTabVideoListItemBinding card = (MainTabVideoListItemBinding)
                ((VideoListAdapterMultiItem.ViewHolder) feed.findViewHolderForAdapterPosition(0)).getBinding();

        card.avatarImage.performClick(); // the card's share icon
        dialog(main, "transmit").getView().findViewById(R.id.no_interest).performClick();
        View reasons = dialog(main, "no_interest").getView();
        RecyclerView list = reasons.findViewById(R.id.recyclerView);
        assertNotNull(ScreenSteps.row(list, "Seen it before"));
        ScreenSteps.tapRow(list, "Not funny");
        reasons.findViewById(R.id.btn).performClick();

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
