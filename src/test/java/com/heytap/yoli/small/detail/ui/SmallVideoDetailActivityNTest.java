package com.heytap.yoli.small.detail.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.heytap.mid_kit.common.Constants.CommonConstantsEnum;
import com.heytap.mid_kit.common.image.ImageLoader2;
import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.yoli.App;
import com.heytap.yoli.R;
import com.heytap.yoli.init.AppInitializer;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo;
import com.heytap.yoli.pluginmanager.plugin_api.utils.IStyleServerType;
import com.heytap.yoli.small.detail.adapter.SmallVideoDetailAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * A small video picked on a topic page, opened as TopicFragment opens it, starts the detail page
 * with that video in its vertical pager. App's start, with
 * the privacy terms agreed, sets up the shared player that it plays through.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SmallVideoDetailActivityNTest {

    @Test
    public void topicSmallVideoOpensDetailPagerOnIt() {
        AppPrefs.putPrivacyFlag("privacyAgree"); // the splash's consent
        AppPrefs.putStateFlag(true);
        AppInitializer.instance.init();
        // The app sets up its image pipeline at start; the page's views draw through it. Its native
        // loader reads the library folder, which Robolectric leaves unset.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir =
                RuntimeEnvironment.getApplication().getCacheDir().getPath();
        ImageLoader2.getInstance(RuntimeEnvironment.getApplication());
        Activity topic = Robolectric.buildActivity(Activity.class).setup().get();
        FeedsVideoInterestInfo info = new FeedsVideoInterestInfo();
        info.setArticleId("v1");
        info.setStyleType(IStyleServerType.SMALL_VIDEO.getStyleType());
        ArrayList<FeedsVideoInterestInfo> list = new ArrayList<>();
        list.add(info);

        SmallVideoNavigator.jumpToSmallActivityNoDebug(topic, list,
                CommonConstantsEnum.ComfromTypeS.COMEFROMTYPES_TOPIC, 0, false,
                new SourcePageInfo("6002", 0, "-1", 3, 0));

        Intent started = shadowOf(topic).getNextStartedActivity();
        assertEquals(SmallVideoDetailActivityN.class.getName(), started.getComponent().getClassName());
        SmallVideoDetailActivityN page = Robolectric.buildActivity(SmallVideoDetailActivityN.class, started).setup().get();
        assertFalse(page.isFinishing());
        RecyclerView pager = page.findViewById(R.id.recyclerView);
        SmallVideoDetailAdapter adapter = (SmallVideoDetailAdapter) pager.getAdapter();
        assertEquals(1, adapter.getItemCount());
        assertEquals("v1", adapter.getItem(0).getArticleId());
        assertTrue(pager.findViewHolderForAdapterPosition(0) instanceof SmallVideoDetailAdapter.NormalViewHolder);
    }
}
