package com.heytap.yoli.plugin.searchvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.heytap.yoli.App;
import com.heytap.yoli.AppStart;
import com.heytap.yoli.ContentServerTestRunner;
import com.heytap.yoli.R;
import com.heytap.yoli.ScreenSteps;
import com.heytap.yoli.plugin.maintabact.MainTabActivity;
import com.heytap.yoli.plugin.searchvideo.adapter.SearchResultAdapter;
import com.heytap.yoli.plugin.searchvideo.databinding.SearchVideoActivitySearchBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * Search from the home tab's search box, through the stand-in server: the catalogue's hot words
 * show, typing asks for suggestions (titles holding the word), a hot word searches (the videos of
 * its channel, a page of 10), the end of the list loads the rest, and a word that nothing holds
 * shows the no-result state.
 */
@RunWith(ContentServerTestRunner.class)
@Config(application = App.class)
public class SearchActivityServerTest {

    @Test
    public void hotWordsSuggestionsResultsAndMore() {
        MainTabActivity main = AppStart.toMainTab().get();
        AppStart.idleUntil("the home tab's search box", () -> main.findViewById(R.id.maintab_search_bg_view) != null
                && main.findViewById(R.id.maintab_search_bg_view).isShown());
        ScreenSteps.tap(main.findViewById(R.id.maintab_search_bg_view));
        Intent next = ScreenSteps.opened(main);
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, next).setup().get();
        SearchVideoActivitySearchBinding page = DataBindingUtil.getBinding(
                ((ViewGroup) search.findViewById(android.R.id.content)).getChildAt(0));
        assertNotNull(page);

        AppStart.idleUntil("the hot words", () -> page.recyclerThree.getAdapter().getItemCount() == 4);

        page.searchEdit.setText("cat");
        AppStart.idleUntil("the suggestions", () -> page.recyclerFive.getAdapter().getItemCount() == 2);
        assertEquals(1, page.getSearchStatus());

        // the clear button empties the input
        ScreenSteps.tap(page.backButton);
        AppStart.idleUntil("the input to empty", () -> page.searchEdit.getText().length() == 0);
        ScreenSteps.tapRow(page.recyclerThree, "Funny");
        SearchResultAdapter results = (SearchResultAdapter) page.recyclerFour.getAdapter();
        AppStart.idleUntil("the first page of results", () -> page.getSearchStatus() == 2);
        assertEquals(null, results.getItem(10));
        assertEquals("Cat meets cucumber", results.getItem(0).getTitle());
        // the results show on the page, under the search bar
        AppStart.idleUntil("the result rows", () -> page.recyclerFour.getChildCount() > 0);
        page.smartRefreshLayout.autoLoadMore();
        AppStart.idleUntil("the second page", () -> results.getItem(11) != null);
        assertEquals("Robot vacuum chases cat", results.getItem(11).getTitle());

        page.searchEdit.setText("zebra");
        search.onClickSearch(null);
        AppStart.idleUntil("the no-result state", () -> page.getSearchStatus() == 4);
    }
}
