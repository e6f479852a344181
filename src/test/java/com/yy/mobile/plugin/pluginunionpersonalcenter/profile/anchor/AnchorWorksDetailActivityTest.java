/*
 * Sets the app context, starts the router with this plug-in's route map and fills a Darts registry
 * whose only entry serves AnchorWorksCore through Requests. The test then navigates from a plain
 * activity and replays the recorded intent into the works activity. Last, it checks the activity's
 * title and the request it made.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.anchor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.garvato.core.profile.AnchorWorksCore;
import com.garvato.core.profile.MergeWorksInfo;
import com.yy.android.sniper.api.darts.Darts;
import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.android.arouter.routes.ARouter$$PluginInitalizer$$pluginunionpersonalcenter;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.pluginunionpersonalcenter.R;
import com.yy.mobile.ui.utils.NavigationHelper;
import com.yy.mobile.ui.widget.SimpleTitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * A works row of the anchor's profile opens the works list through NavigationHelper; the list
 * takes the anchor and the works type from the route's extras, shows the type as its title and
 * asks for that anchor's replays of that type.
 */
@RunWith(RobolectricTestRunner.class)
public class AnchorWorksDetailActivityTest {

    /** The works service's request side, which goes to the live server; records the last ask. */
    static class Requests implements AnchorWorksCore {
        /**
         * Static, so the values written by the instance Darts creates can be read by the test,
         * which never holds that instance.
         */
        static long anchor;
        static int type;

        @Override
        public void requestAnchorWorks(long anchorId) {
        }

        @Override
        public void requestAnchorWorksNextPage(long anchorId) {
        }

        /**
         * Only this request is recorded; the other methods are empty, so calls to them leave the
         * fields as they were.
         */
        @Override
        public void requestAnchorRePlayWorks(long anchorId, int workType) {
            anchor = anchorId;
            type = workType;
        }

        @Override
        public void requestAnchorRePlayWorksNextPage(long anchorId, int workTyoe) {
        }
    }

    @Test
    public void worksRowOpensTheListOfThatAnchorAndType() {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        ARouter.init(RuntimeEnvironment.getApplication());
        ARouter.getInstance().addPluginRouteMap(new ARouter$$PluginInitalizer$$pluginunionpersonalcenter());
        // The registry maps AnchorWorksCore to a Darts built from Requests::new, so the activity's
        // replay request lands in the static fields above.
        DartsApi.init(Collections.singletonList(Collections.<Class, Darts>singletonMap(
                AnchorWorksCore.class, new Darts<AnchorWorksCore>(true, Requests::new))));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        // The works type travels as a string, String.valueOf(BASKETBALL). The test expects the
        // activity to turn it back into that int when it asks for replays.
        NavigationHelper.toAnchorWorksDetailActivity(from, 42L, String.valueOf(MergeWorksInfo.BASKETBALL));
        Intent started = shadowOf(from).getNextStartedActivity();
        // The intent recorded on the source activity is handed to buildActivity, so the works
        // activity gets the same extras the route put in.
        AnchorWorksDetailActivity works = Robolectric.buildActivity(AnchorWorksDetailActivity.class, started).setup().get();

        SimpleTitleBar title = works.findViewById(R.id.title_bar);
        // The expected title is the text shown for the BASKETBALL type.
        assertEquals("欢乐篮球", title.getCenterTitleTextView().getText().toString());
        assertEquals(42L, Requests.anchor);
        assertEquals(MergeWorksInfo.BASKETBALL, Requests.type);
    }
}
