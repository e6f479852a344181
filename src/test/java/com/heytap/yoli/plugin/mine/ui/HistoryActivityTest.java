/*
 * Runs the app's initialisation by hand and stores one watched video in the history table. It then
 * opens HistoryActivity, checks the title in the video's row, and checks that a tap on the row
 * starts the playback detail page. The database insert runs on its own thread and is joined before
 * the page is built, so the page reads a table that already holds the row.
 */
package com.heytap.yoli.plugin.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.mid_kit.common.image.ImageLoader2;
import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.mid_kit.common.view.RecyclerViewWithTopLineKt2;
import com.heytap.yoli.App;
import com.heytap.yoli.AppStart;
import com.heytap.yoli.R;
import com.heytap.yoli.db.AppDatabase;
import com.heytap.yoli.detail.ui.PlaybackDetailActivityN;
import com.heytap.yoli.init.AppInitializer;
import com.heytap.yoli.plugin.mine.databinding.MineTabItemHistoryInfoBinding;
import com.heytap.yoli.plugin.mine.ui.history.HistoryActivity;
import com.heytap.yoli.pluginmanager.plugin_api.bean.HistoryMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The history page of the started App lists the watched videos; tapping one opens its detail page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class HistoryActivityTest {

    @Test
    public void watchedVideoIsListedAndOpensItsDetailPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Gives nativeLibraryDir an existing folder, the app's files directory, before anything
        // loads native code.
        app.getApplicationInfo().nativeLibraryDir = app.getFilesDir().getPath();
        ImageLoader2.getInstance(app);
        // The privacy consent and the state flag are set before init, so init runs as for a user
        // who has already agreed.
        AppPrefs.putPrivacyFlag("privacyAgree");
        AppPrefs.putStateFlag(true);
        AppInitializer.instance.init();
        HistoryMode watched = new HistoryMode("Watched video", null, "http://video.example/v1", 60, System.currentTimeMillis());
        watched.setVideoId("v1");
        watched.setArticleId("v1");
        // The insert runs off the main thread; join blocks until the row is written.
        Thread insert = new Thread(() -> AppDatabase.getInstance().historyDao().insertHistory(watched));
        insert.start();
        insert.join();

        HistoryActivity page = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        RecyclerView list = ((RecyclerViewWithTopLineKt2) page.findViewById(R.id.history_recycler)).getRecyclerView();
        // At least two children are needed: the date row comes first, then the video's row at
        // index 1.
        AppStart.idleUntil("the history rows", () -> list.getChildCount() >= 2);

        MineTabItemHistoryInfoBinding row = DataBindingUtil.getBinding(list.getChildAt(1)); // after its date
        assertEquals("Watched video", row.titleText.getText().toString());
        row.getRoot().performClick();
        // Under Robolectric the tap only records the intent, which is read back from the page's
        // shadow.
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(PlaybackDetailActivityN.class.getName(), started.getComponent().getClassName());
    }
}
