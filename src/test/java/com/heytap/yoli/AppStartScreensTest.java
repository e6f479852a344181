/*
 * Builds three screens directly with Robolectric, each after a @Before step that records privacy
 * consent in AppPrefs and runs AppInitializer. The consent-gated init work is therefore done
 * before any screen exists. Each test checks one visible result: the fragment the channel page
 * places with its argument, the empty app list and build label with its switch dialog, and the url
 * the recharge web view loads.
 */
package com.heytap.yoli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.live.business_module.h5.H5Constants;
import com.heytap.live.business_module.h5.ui.PayHtmlActivity;
import com.heytap.longvideo.common.constants.ParamKeys;
import com.heytap.longvideo.core.ui.home.LongVideoChannelActivity;
import com.heytap.longvideo.core.ui.home.LongVideoChannelFragment;
import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.yoli.flutter.FlutterAppListActivity;
import com.heytap.yoli.init.AppInitializer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Screens that rest on what App starts once the privacy terms are agreed: the long-video channel
 * page (the long-video module), the Flutter Tap app list (the platform configured; its build
 * switch asks which build) and the live recharge page, opened with the url the live menu passes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AppStartScreensTest {

    /**
     * Uses the same three steps as AppTest and AppStartTest for a consented start: both flags are
     * set before init reads them.
     */
    @Before
    public void agreePrivacy() {
        AppPrefs.putPrivacyFlag("privacyAgree");
        AppPrefs.putStateFlag(true);
        AppInitializer.instance.init();
    }

    @Test
    public void longVideoChannelPageShowsTheChannelItIsGiven() {
        // The channel id goes in under ParamKeys.LINK_VALUE and is read back below from the
        // fragment's arguments under the key "linkValue".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LongVideoChannelActivity.class)
                .putExtra(ParamKeys.LINK_VALUE, "1001").putExtra(ParamKeys.TITLE, "Films");
        LongVideoChannelActivity page = Robolectric.buildActivity(LongVideoChannelActivity.class, intent).setup().get();
        Fragment channel = page.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        assertTrue(channel instanceof LongVideoChannelFragment);
        assertEquals("1001", channel.getArguments().getString("linkValue"));
        // The page is still open after setup with these extras.
        assertFalse(page.isFinishing());
    }

    @Test
    public void flutterAppListShowsNoAppsBeforeAnyInstall() {
        FlutterAppListActivity page = Robolectric.buildActivity(FlutterAppListActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.flutter_list);
        // Nothing has been installed in this test's sandbox, so the adapter holds zero rows.
        assertEquals(0, list.getAdapter().getItemCount());
        // Compared character for character, punctuation included.
        assertEquals("打包环境: Release分支,手动管理", ((TextView) page.findViewById(R.id.build_type)).getText().toString());
        // its switch offers the other build
        ScreenSteps.tap(page.findViewById(R.id.switch_build));
        // getLatestDialog returns the most recently created dialog, which here is the one the tap
        // opened.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rechargePageLoadsTheUrlTheLiveMenuPasses() {
        // Takes the url from the same H5Constants getter the live menu uses, so the test follows
        // any change to it.
        String url = H5Constants.Companion.getRechageH5();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayHtmlActivity.class).putExtra("KeyUrl", url);
        PayHtmlActivity page = Robolectric.buildActivity(PayHtmlActivity.class, intent).setup().get();
        // Runs the pending main-thread tasks so the page's load has happened before the web view
        // is read.
        ShadowLooper.idleMainLooper();
        WebView web = page.findViewById(R.id.web_detail);
        // Robolectric's shadow WebView keeps the last url passed to loadUrl.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }
}
