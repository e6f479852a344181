/*
 * Opens the topic page from a started app and checks its fragment, its list adapter and its back
 * button. The app's start runs first: the privacy and state flags are stored, then AppInitializer
 * sets the app up. The page is then built with the feed's extras. Its container must hold a
 * TopicFragment whose recycler uses TopicListAdapter, and a tap on the back icon must lead the
 * activity to finish.
 */
package com.heytap.yoli.feature.topic.ui;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.mid_kit.common.utils.TopicTool;
import com.heytap.yoli.App;
import com.heytap.yoli.AppStart;
import com.heytap.yoli.R;
import com.heytap.yoli.ScreenSteps;
import com.heytap.yoli.feature.topic.adapter.TopicListAdapter;
import com.heytap.yoli.init.AppInitializer;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A topic opened the way the feed opens one shows the topic page with its video list; its back button leaves. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class TopicActivityTest {

    @Test
    public void topicPageShowsItsListAndBackLeaves() {
        // A device always has a native library folder; Fresco's loader, which the app's start sets up, reads it.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir =
                RuntimeEnvironment.getApplication().getFilesDir().getPath();
        // Stored before init, so the app's start runs with the privacy agreement and state flags
        // already set.
        AppPrefs.putPrivacyFlag("privacyAgree");
        AppPrefs.putStateFlag(true);
        AppInitializer.instance.init();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicActivity.class);
        intent.putExtra("id", "t1");
        intent.putExtra("come_from", TopicTool.ComfromTypeTopic.COMEFROMTYPES_LISTBANNER);
        intent.putExtra("fromid", "tab1");
        intent.putExtra("source_pageinfo", new SourcePageInfo("6002", 0, "1002", -1, 0));

        TopicActivity activity = Robolectric.buildActivity(TopicActivity.class, intent).setup().get();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof TopicFragment);
        RecyclerView list = activity.findViewById(R.id.recycler);
        assertTrue(list.getAdapter() instanceof TopicListAdapter);
        // The back tap's handling may be queued, so its effect is awaited on the main looper
        // rather than checked at once.
        ScreenSteps.tap(activity.findViewById(R.id.iv_back));
        AppStart.idleUntil("the topic to close", activity::isFinishing);
    }
}
