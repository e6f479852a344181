package com.heytap.yoli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.heytap.live.business_module.h5.ui.HtmlPageActivity;
import com.heytap.live.business_module.pay.ui.CustomPayActivity;
import com.heytap.login.LoginManager;
import com.heytap.login.UserInfo2;
import com.heytap.login.yoli.YoliLoginManager;
import com.heytap.mid_kit.common.image.ImageLoader2;
import com.heytap.yoli.detail.ui.ad.video.VideoAdvertActivity;
import com.heytap.yoli.mine.setting.developer.ConfigDetailActivity;
import com.heytap.yoli.mine.setting.developer.constants.DeveloperConfigKeys;
import com.heytap.yoli.mine.setting.developer.model.ConfigModel;
import com.heytap.yoli.plugin.searchvideo.SearchActivity;
import com.heytap.yoli.pluginmanager.plugin_api.bean.DarkwordEntranceInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.constants.PlaybackMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;

/**
 * Screens whose layouts were written for the build, opened as their callers open them: each holds
 * the views its code looks up, and its rows act.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class WrittenLayoutsTest {

    @Test
    public void screensShowTheirViewsAndTheirRowsAct() {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().nativeLibraryDir = new File(app.getFilesDir(), "lib").getPath();
        ImageLoader2.getInstance(app); // Fresco, for the players' covers
        YoliLoginManager.Companion.getInstance(); // the login config the screens' resume reads

        // the developer config detail shows the key and value it is given
        Intent detail = new Intent(app, ConfigDetailActivity.class)
                .putExtra(DeveloperConfigKeys.KEY_CONTENT, new ConfigModel("timeout", "30", false));
        ConfigDetailActivity config = Robolectric.buildActivity(ConfigDetailActivity.class, detail).setup().get();
        assertEquals("timeout:", ((TextView) config.findViewById(R.id.title)).getText().toString());
        assertEquals("30", ((TextView) config.findViewById(R.id.content)).getText().toString());

        // the video ad page: its back arrow (detail_back in the binding's container) leaves it
        Intent ad = new Intent(app, VideoAdvertActivity.class)
                .putExtra("video_info", new FeedsVideoInterestInfo())
                .putExtra("url", "https://localhost/ad")
                .putExtra("playback_mode", PlaybackMode.values()[0]);
        VideoAdvertActivity advert = Robolectric.buildActivity(VideoAdvertActivity.class, ad).setup().get();
        assertTrue(advert.findViewById(R.id.playback_detail_play).isShown());
        advert.findViewById(R.id.detail_back).performClick();
        assertTrue(advert.isFinishing());

        // the search page with the hot spot that the search route hands on (a tab of the main
        // page): the entry shows, and its tap (go2HotSpot) hands the tab on and leaves the search
        DarkwordEntranceInfo hot = new DarkwordEntranceInfo();
        hot.setCopywriter("今日热点");
        hot.setJumpType("tab");
        hot.setJumpValue("yoli://yoli.com/yoli/video");
        Intent search = new Intent(app, SearchActivity.class)
                .putStringArrayListExtra("dark_word_key", new ArrayList<>())
                .putExtra("dark_word_entrance_key", hot);
        SearchActivity searchPage = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        View entry = (View) ScreenSteps.find(searchPage.findViewById(android.R.id.content), "今日热点").getParent();
        entry.performClick();
        assertTrue(searchPage.isFinishing());

        // the live recharge page, for a signed-in user: its help icon opens the recharge tips page
        UserInfo2 user = LoginManager.getInstance().getUserInfoFromMem();
        int state = user.getUserCenterState();
        user.setUserCenterState(3);
        try {
            CustomPayActivity pay = Robolectric.buildActivity(CustomPayActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            View tip = pay.findViewById(com.heytap.live.R.id.pay_amount_tip);
            View help = ((ViewGroup) tip.getParent()).getChildAt(1); // the icon beside the amount tip
            help.performClick();
            Intent next = shadowOf(pay).getNextStartedActivity();
            assertEquals(HtmlPageActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            user.setUserCenterState(state);
        }
    }
}
