/*
 * Runs the search page on a plain host activity. Image loading and the privacy and state flags are
 * set up, the app's initializer runs, the saved history is emptied, and the page is built from the
 * intent that startSearchActivity records. One word is searched, searched again through its chip,
 * and then cleared through the dialog's neutral button. The test waits on the history list's child
 * count and visibility, and finally checks that the saved words are empty.
 */
package com.heytap.yoli.plugin.searchvideo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.mid_kit.common.image.ImageLoader2;
import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.nearx.uikit.widget.dialog.AlertDialog;
import com.heytap.yoli.App;
import com.heytap.yoli.AppStart;
import com.heytap.yoli.ScreenSteps;
import com.heytap.yoli.init.AppInitializer;
import com.heytap.yoli.plugin.searchvideo.databinding.SearchVideoActivitySearchBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * The search page of the started App: a searched word shows in the history as typed, tapping it
 * searches it again, and the clear button empties the history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SearchActivityTest {

    @Test
    public void historyShowsSearchesAndClearsTheWords() {
        Application app = RuntimeEnvironment.getApplication();
        // The application's native library folder is set to an existing directory before the image
        // loader is created, as a device would have one.
        app.getApplicationInfo().nativeLibraryDir = app.getFilesDir().getPath();
        ImageLoader2.getInstance(app);
        // Both flags are written before init runs, so the initializer finds them already set.
        AppPrefs.putPrivacyFlag("privacyAgree");
        AppPrefs.putStateFlag(true);
        AppInitializer.instance.init();
        // Empties the saved words, so the history starts with no chip and the single chip counted
        // below is this search's.
        AppPrefs.putHisWords("");
        // opened as its startSearchActivity opens it
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        SearchActivity.startSearchActivity(home, new ArrayList<>(), "", true);
        // Robolectric only records the started intent; the page is built from it so that it gets
        // the extras startSearchActivity put on it.
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        SearchVideoActivitySearchBinding screen = DataBindingUtil.getBinding(
                ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0));
        TextView input = screen.searchEdit;

        input.setText("猫咪");
        // Tapping the search text submits the typed word, which adds it to the history list.
        screen.searchText.performClick();
        RecyclerView history = screen.recyclerTwo;
        AppStart.idleUntil("the history chip", () -> history.getChildCount() == 1);
        TextView chip = (TextView) history.getChildAt(0);
        assertEquals("猫咪", chip.getText().toString());

        input.setText("");
        // The chip refills the emptied input with its word, and the list still holds one chip, so
        // searching the same word again adds no duplicate.
        chip.performClick();
        assertEquals("猫咪", input.getText().toString());
        AppStart.idleUntil("the history chip", () -> history.getChildCount() == 1);
        assertEquals("猫咪", ((TextView) history.getChildAt(0)).getText().toString());

        ScreenSteps.tap(screen.titleTwo);
        AppStart.idleUntil("the clear dialog", () -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // Once cleared, the history list hides, and the stored words are the empty string.
        AppStart.idleUntil("the history to hide", () -> !history.isShown());
        assertEquals("", AppPrefs.getHisWords());
    }
}
