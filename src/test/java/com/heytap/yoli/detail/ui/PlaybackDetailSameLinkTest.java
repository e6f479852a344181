package com.heytap.yoli.detail.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.heytap.heytapplayer.RemoteHeytapPlayerService;
import com.heytap.mid_kit.common.image.ImageLoader2;
import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.yoli.App;
import com.heytap.yoli.detail.DetailJumper;
import com.heytap.yoli.init.AppInitializer;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo;
import com.heytap.yoli.pluginmanager.plugin_api.constants.ComeFromType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A link to the video already on the detail page keeps the page's video as it is. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class PlaybackDetailSameLinkTest {

    @Test
    public void aLinkToTheShownVideoKeepsItsInfo() {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().nativeLibraryDir = app.getFilesDir().getPath();
        ImageLoader2.getInstance(app);
        AppPrefs.putPrivacyFlag("privacyAgree");
        AppPrefs.putStateFlag(true);
        AppInitializer.instance.init();
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, RemoteHeytapPlayerService.class));
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        FeedsVideoInterestInfo info = new FeedsVideoInterestInfo();
        info.setArticleId("a1");
        info.setSource("s1");
        info.setTitle("Cat meets cucumber");
        info.setVideoUrl("http://127.0.0.1/a1.mp4");
        DetailJumper.jumpToNormalDetailActivity(feed, info, ComeFromType.COME_FROM_TYPE_HISTORY, false, false,
                new SourcePageInfo("page", 0, "m", 2, 0));
        ActivityController<PlaybackDetailActivityN> page = Robolectric.buildActivity(PlaybackDetailActivityN.class,
                shadowOf(feed).getNextStartedActivityForResult().intent).setup();

        Intent link = new Intent(app, PlaybackDetailActivityN.class)
                .putExtra("uri_data", "yoli://yoli.com/yoli/detail?id=a1&source=s1")
                .putExtra("from_deep_link", true);
        page.newIntent(link);

        assertEquals("Cat meets cucumber", page.get().getVideoInfo().getTitle());
    }
}
